/*
 * Fetches a remote JSON update descriptor and, when its version code is above the installed one,
 * shows a dialog offering the update from Google Play or Cafe Bazaar. checkForUpdate starts the
 * fetch, and the listener receives the parsed model and calls showUpdateDialog with the same
 * context. That context must be a FragmentActivity, because the dialog is shown through its
 * fragment manager.
 */
package com.solmevio.navixy.gpstracker.util

import android.content.Context
import android.graphics.Typeface
import androidx.fragment.app.FragmentActivity
import com.solmevio.navixy.gpstracker.R
import dagger.hilt.android.qualifiers.ActivityContext
import ir.heydarii.appupdater.AppUpdaterDialog
import ir.heydarii.appupdater.pojo.Store
import ir.heydarii.appupdater.pojo.UpdaterStoreList
import org.json.JSONObject
import p32929.updaterlib.AppUpdater
import p32929.updaterlib.UpdateListener
import p32929.updaterlib.UpdateModel
import timber.log.Timber

object UpdateUtil {

    fun checkForUpdate(context: Context) {

        val updaterListener = object : UpdateListener {

            override fun onJsonDataReceived(appUpdaterModel: UpdateModel, jsonData: JSONObject) {
                val vCodeCurrent = AppUpdater.getCurrentVersionCode(context)
                // Only a strictly greater remote code shows the dialog: installed 12 against
                // remote 13 shows it, and 13 against 13 does nothing.
                if (vCodeCurrent < appUpdaterModel.versionCode) {
                    Timber.e("new update is available ------")
                    this@UpdateUtil.showUpdateDialog(context)
                }
            }

            override fun onError(error: String) {
                // A failure is only logged; the user sees nothing.
                Timber.e("error update check ------")
            }
        }

        val appUpdater = AppUpdater(context, ServerAddress.of("https://app-updates.example/updater.json"), updaterListener)
        // Starts the check, and its outcome arrives through updaterListener.
        appUpdater.execute()
    }

    internal fun showUpdateDialog(
        @ActivityContext context: Context,
    ) {

        // The font is loaded from assets on every call, and a missing file makes createFromAsset
        // throw.
        val font = Typeface.createFromAsset(context.assets, "fonts/iran_sans.ttf")
        val updaterStoreLists: MutableList<UpdaterStoreList> = mutableListOf()

        UpdaterStoreList(
            Store.GOOGLE_PLAY,
            context.getString(R.string.play),
            R.drawable.appupdater_ic_google_play,
            packageName = "com.solmevio.navixy.gpstracker"
        ).let { updaterStoreLists.add(it) }

        // Both store entries carry the same package name.
        UpdaterStoreList(
            Store.CAFE_BAZAAR,
            context.getString(R.string.bazaar),
            R.drawable.appupdater_ic_bazar,
            packageName = "com.solmevio.navixy.gpstracker"
        ).let { updaterStoreLists.add(it) }

        // The cast throws a ClassCastException when the context is not a FragmentActivity. The
        // dialog is added under the tag UPDATER.
        AppUpdaterDialog.getInstance(
            context.getString(R.string.library_title),
            context.getString(R.string.library_description),
            updaterStoreLists,
            false,
            font
        ).show((context as FragmentActivity).supportFragmentManager, "UPDATER")
    }
}
