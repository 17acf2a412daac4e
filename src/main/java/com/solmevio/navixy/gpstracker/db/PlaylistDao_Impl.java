/*
 * Carries out PlaylistDao against one RoomDatabase. Each public method first refuses to run inside
 * a suspending Room transaction. It then opens a blocking transaction and marks it successful as
 * its last step, so an exception rolls the whole call back. Statements are compiled once per DAO
 * and reused. The read lists the playlists, then queries each one's songs within the same
 * transaction. Nothing here switches threads, so callers must already be off the main thread.
 */
package com.solmevio.navixy.gpstracker.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps PlaylistEntity and SongEntity rows for PlaylistDao. Every value goes to SQLite as a bound
 * parameter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlaylistDao_Impl implements PlaylistDao {
  // All statements and transactions go through this database. beginTransaction nests inside any
  // transaction the caller already holds, and only the outermost end decides the commit.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlaylistEntity> __insertionAdapterOfPlaylistEntity;

  private final EntityInsertionAdapter<SongEntity> __insertionAdapterOfSongEntity;

  private final EntityDeletionOrUpdateAdapter<PlaylistEntity> __deletionAdapterOfPlaylistEntity;

  // A shared statement is compiled on its first acquire and reused while it is free; a caller that
  // finds it in use gets a new one.
  private final SharedSQLiteStatement __preparedStmtOfDeletePlaylistSongs;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSongFromPlaylist;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSongFromAllPlaylists;

  public PlaylistDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlaylistEntity = new EntityInsertionAdapter<PlaylistEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL, so SQLite gives the new row the next id.
        return "INSERT OR ABORT INTO `PlaylistEntity` (`playlist_id`,`playlist_name`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaylistEntity value) {
        stmt.bindLong(1, value.getPlayListId());
        stmt.bindString(2, value.getPlaylistName());
      }
    };
    this.__insertionAdapterOfSongEntity = new EntityInsertionAdapter<SongEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE meets the unique (playlist_creator_id, id) index. Adding song 42 to playlist
        // 3 when playlist 3 already has it deletes the old row and inserts the new one under a
        // fresh song_key, so the song sorts after the others in that playlist.
        return "INSERT OR REPLACE INTO `SongEntity` (`song_key`,`playlist_creator_id`,`id`,`title`,`artist_name`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SongEntity value) {
        // A songPrimaryKey of 0 becomes NULL through nullif, and SQLite picks the key; a nonzero
        // key that already exists replaces that row too.
        stmt.bindLong(1, value.getSongPrimaryKey());
        stmt.bindLong(2, value.getPlaylistCreatorId());
        stmt.bindLong(3, value.getId());
        stmt.bindString(4, value.getTitle());
        stmt.bindString(5, value.getArtistName());
      }
    };
    this.__deletionAdapterOfPlaylistEntity = new EntityDeletionOrUpdateAdapter<PlaylistEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PlaylistEntity` WHERE `playlist_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaylistEntity value) {
        // Only the id is bound, so any PlaylistEntity carrying the right playlist_id deletes the
        // row, whatever its name.
        stmt.bindLong(1, value.getPlayListId());
      }
    };
    this.__preparedStmtOfDeletePlaylistSongs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM SongEntity WHERE playlist_creator_id = ?";
      }
    };
    this.__preparedStmtOfDeleteSongFromPlaylist = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM SongEntity WHERE playlist_creator_id = ? AND id = ?";
      }
    };
    this.__preparedStmtOfDeleteSongFromAllPlaylists = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM SongEntity WHERE id = ?";
      }
    };
  }

  @Override
  public long createPlaylist(final PlaylistEntity playlistEntity) {
    // Throws IllegalStateException when called from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the new rowid, which is the generated playlist_id. A nonzero id
      // already in the table makes OR ABORT throw; setTransactionSuccessful is then skipped and
      // nothing is kept.
      long _result = __insertionAdapterOfPlaylistEntity.insertAndReturnId(playlistEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSongsToPlaylist(final List<SongEntity> songEntities) {
    __db.assertNotSuspendingTransaction();
    // The whole list goes in or none of it.
    __db.beginTransaction();
    try {
      // Binds and runs the statement once per entity; an empty list commits an empty transaction.
      __insertionAdapterOfSongEntity.insert(songEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PlaylistWithSongs> playlistsWithSongs() {
    __db.assertNotSuspendingTransaction();
    // One transaction, so no playlist is read with the songs of a later state.
    __db.beginTransaction();
    try {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PlaylistEntity", 0);
      final List<PlaylistEntity> _playlists = new ArrayList<PlaylistEntity>();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Columns are looked up by name; if either is missing, getColumnIndexOrThrow throws
        // IllegalArgumentException.
        final int _cursorIndexOfPlayListId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_id");
        final int _cursorIndexOfPlaylistName = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_name");
        while (_cursor.moveToNext()) {
          _playlists.add(new PlaylistEntity(_cursor.getLong(_cursorIndexOfPlayListId), _cursor.getString(_cursorIndexOfPlaylistName)));
        }
      } finally {
        // Closed before the song queries start, so only one cursor is open at a time; release
        // hands the query object back to Room's pool.
        _cursor.close();
        _statement.release();
      }
      final List<PlaylistWithSongs> _result = new ArrayList<PlaylistWithSongs>(_playlists.size());
      // Runs one song query per playlist, so two playlists make three queries in all, each inside
      // this transaction. A playlist with no songs gets an empty list.
      for (PlaylistEntity _playlist : _playlists) {
        _result.add(new PlaylistWithSongs(_playlist, songsOf(_playlist.getPlayListId())));
      }
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The songs of one playlist, in the order they were added.
   */
  private List<SongEntity> songsOf(final long playlistId) {
    // Opens no transaction of its own; its only caller, playlistsWithSongs, holds one around it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SongEntity WHERE playlist_creator_id = ? ORDER BY song_key", 1);
    _statement.bindLong(1, playlistId);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSongPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "song_key");
      final int _cursorIndexOfPlaylistCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_creator_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfArtistName = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_name");
      final List<SongEntity> _result = new ArrayList<SongEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new SongEntity(_cursor.getLong(_cursorIndexOfSongPrimaryKey),
            _cursor.getLong(_cursorIndexOfPlaylistCreatorId), _cursor.getLong(_cursorIndexOfId),
            _cursor.getString(_cursorIndexOfTitle), _cursor.getString(_cursorIndexOfArtistName)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deletePlaylists(final List<PlaylistEntity> playlistEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE once per entity, in list order. SongEntity declares no foreign key to this
      // table, so the playlist's songs stay until deletePlaylistSongs removes them.
      __deletionAdapterOfPlaylistEntity.handleMultiple(playlistEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePlaylistSongs(final long playlistId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePlaylistSongs.acquire();
    _stmt.bindLong(1, playlistId);
    executeDelete(__preparedStmtOfDeletePlaylistSongs, _stmt);
  }

  @Override
  public void deleteSongFromPlaylist(final long playlistId, final long songId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSongFromPlaylist.acquire();
    _stmt.bindLong(1, playlistId);
    _stmt.bindLong(2, songId);
    executeDelete(__preparedStmtOfDeleteSongFromPlaylist, _stmt);
  }

  @Override
  public void deleteSongFromAllPlaylists(final long songId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSongFromAllPlaylists.acquire();
    _stmt.bindLong(1, songId);
    executeDelete(__preparedStmtOfDeleteSongFromAllPlaylists, _stmt);
  }

  /**
   * Runs a bound DELETE in a transaction, then hands the statement back for reuse.
   */
  private void executeDelete(final SharedSQLiteStatement shared, final SupportSQLiteStatement _stmt) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of removed rows is dropped; ids that match no row delete nothing and raise no
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally, after the transaction ends, so the shared statement is free again
      // even when the delete throws.
      shared.release(_stmt);
    }
  }
}
