/*
 * Shows the playlist and share dialogs in a plain AppCompatActivity, with the app's Koin modules
 * providing the Room-backed PlaylistDao, and checks what each dialog's confirmation leaves in the
 * database. Dialogs are shown and confirmed on the main looper, and database reads go through one
 * worker thread. The reads are polled because the dialogs' view models write in the background.
 * Koin is started before each test if it is not already running and stopped after each one, so
 * every test gets a fresh graph. An in-test ContentProvider serves the device playlists that the
 * import dialog reads.
 */
package com.solmevio.navixy.gpstracker.dialogs

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.solmevio.navixy.gpstracker.R
import com.solmevio.navixy.gpstracker.db.MusicDatabase
import com.solmevio.navixy.gpstracker.db.PlaylistDao
import com.solmevio.navixy.gpstracker.db.PlaylistEntity
import com.solmevio.navixy.gpstracker.db.PlaylistWithSongs
import com.solmevio.navixy.gpstracker.mainModule
import com.solmevio.navixy.gpstracker.model.Song
import com.solmevio.navixy.gpstracker.viewModules
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

/** The dialogs shown in an activity, over the Koin graph the app starts. */
@RunWith(RobolectricTestRunner::class)
class MusicDialogsTest {
    /**
     * The ids 1 and 2 are what the create test expects back in order.
     */
    private val songs = listOf(Song(1, "One", "First"), Song(2, "Two", "Second"))
    /**
     * Room rejects queries on the main thread, so every database call in the test runs here.
     */
    private val worker = Executors.newSingleThreadExecutor()
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        // stopKoin after each test clears the global context, so in practice this starts a new
        // graph every time. The check only avoids starting twice.
        if (GlobalContext.getOrNull() == null) {
            startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(mainModule, viewModules) }
        }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup() creates the activity, because Material dialogs need a
        // Material theme to inflate.
        controller.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar)
        activity = controller.setup().get()
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * This resolves from the current global context on each access, so it always follows the graph
     * the latest setUp started.
     */
    private val dao: PlaylistDao get() = GlobalContext.get().get()

    /** Room works off the main thread. */
    private fun <T> db(block: PlaylistDao.() -> T): T = worker.submit<T> { dao.block() }.get()

    private fun show(dialog: DialogFragment): AlertDialog {
        dialog.show(activity.supportFragmentManager, null)
        // Idling runs the fragment transaction, so the dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog.dialog as AlertDialog
    }

    private fun confirm(dialog: AlertDialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The playlists once [until] holds for them, waiting for the view model's background work. */
    private fun playlistsWhen(until: (List<PlaylistWithSongs>) -> Boolean): List<PlaylistWithSongs> {
        // It tries 100 times with 20 ms between tries, about 2 s in all. After that it returns the
        // last read anyway, so the assertion fails and shows the actual rows.
        repeat(100) {
            val playlists = db { playlistsWithSongs() }
            if (until(playlists)) return playlists
            Thread.sleep(20)
        }
        return db { playlistsWithSongs() }
    }

    private fun List<PlaylistWithSongs>.names() = map { it.playlistEntity.playlistName }

    @Test
    fun createMakesOnePlaylistOfTheNameWithTheSongs() {
        val dialog = show(CreatePlaylistDialog.create(songs))
        dialog.findViewById<EditText>(R.id.actionNewPlaylist)!!.setText("Road trip")
        confirm(dialog)

        // The wait is for the songs and not just the playlist row, since the songs may be written
        // after the row.
        val playlists = playlistsWhen { it.any { p -> p.songs.size == 2 } }
        assertEquals(listOf("Road trip"), playlists.names())
        assertEquals(listOf(1L, 2L), playlists[0].songs.map { it.id })
    }

    @Test
    fun importCopiesTheDevicePlaylistsWithTheirSongs() {
        // The provider is registered under the "media" authority, so the import's MediaStore
        // queries land here.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        confirm(show(ImportPlaylistDialog()))

        val playlists = playlistsWhen { it.size == 2 && it[0].songs.size == 2 }
        assertEquals(listOf("Morning", "Evening"), playlists.names())
        assertEquals(listOf(listOf("One", "Two"), emptyList()), playlists.map { p -> p.songs.map { it.title } })
    }

    @Test
    fun deleteRemovesOnePlaylistThenSeveralWithTheirSongs() {
        // Each playlist gets both songs, keyed to its own new id.
        listOf("A", "B", "C").forEach { name ->
            db { createPlaylist(PlaylistEntity(playlistName = name)).let { id -> insertSongsToPlaylist(songs.map { it.toSongEntity(id) }) } }
        }
        val entities = db { playlistsWithSongs() }.map { it.playlistEntity }

        // The single-entity form deletes one playlist, and the list form below deletes the rest.
        confirm(show(DeletePlaylistDialog.create(entities[0])))
        assertEquals(listOf("B", "C"), playlistsWhen { it.size == 2 }.names())

        confirm(show(DeletePlaylistDialog.create(entities.drop(1))))
        assertEquals(emptyList<String>(), playlistsWhen { it.isEmpty() }.names())
        // no song of the deleted playlists is left behind
        val songRows = worker.submit<Int> {
            // This raw query reads the song table directly, so songs left without a playlist would
            // still be counted.
            GlobalContext.get().get<MusicDatabase>().query("SELECT * FROM SongEntity", null).use { it.count }
        }.get()
        assertEquals(0, songRows)
    }

    @Test
    fun shareTextChoiceCarriesTitleByArtist() {
        val dialog = show(SongShareDialog.create(Song(5, "Title", "Artist")))
        val list = dialog.listView
        // The second row, index 1, is the text choice. Clicking it takes a view the adapter really
        // made.
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1)

        val chooser = shadowOf(activity).nextStartedActivity
        // The chooser wraps the share intent, so the text is read from the intent inside
        // EXTRA_INTENT.
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("Title by Artist"))
    }

    /** MediaStore with two playlists: Morning (songs One, Two) and an empty Evening. */
    class FakeMediaStore : ContentProvider() {
        override fun onCreate() = true

        /**
         * The columns are whatever the caller asked for, so each row's values must follow the
         * importer's projection order. Any other URI gets an empty cursor.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val cursor = MatrixCursor(projection)
            val segments = uri.pathSegments
            when {
                segments.last() == "playlists" -> {
                    cursor.addRow(arrayOf<Any>(7L, "Morning"))
                    cursor.addRow(arrayOf<Any>(8L, "Evening"))
                }
                // Only playlist 7's member list has songs, so playlist 8 imports empty.
                segments.last() == "members" && segments[segments.size - 2] == "7" -> {
                    cursor.addRow(arrayOf<Any>(1L, "One", "First"))
                    cursor.addRow(arrayOf<Any>(2L, "Two", "Second"))
                }
            }
            return cursor
        }

        /**
         * Nothing is written, and every write reports that nothing changed.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
