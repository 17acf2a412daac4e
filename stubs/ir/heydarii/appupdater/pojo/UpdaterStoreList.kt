// Stand-in for UpdaterStoreList of the AndroidAppUpdater library (ir.heydarii.appupdater, not
// served by the registry): one store row of the update dialog (store, its title and icon, and the
// package whose page it opens).
package ir.heydarii.appupdater.pojo

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdaterStoreList(
    val store: Store,
    val title: String,
    @DrawableRes val icon: Int,
    val packageName: String
) : Parcelable
