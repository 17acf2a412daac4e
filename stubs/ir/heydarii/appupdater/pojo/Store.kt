// Stand-in for Store of the AndroidAppUpdater library (ir.heydarii.appupdater, not served by the
// registry): the stores an update can be had from, each with its app page (store app, then web).
package ir.heydarii.appupdater.pojo

enum class Store(internal val appUri: String, internal val storePackage: String, internal val webUri: String) {
    GOOGLE_PLAY("market://details?id=", "com.android.vending", "https://play.google.com/store/apps/details?id="),
    CAFE_BAZAAR("bazaar://details?id=", "com.farsitel.bazaar", "https://cafebazaar.ir/app/")
}
