// Stand-in for AppUpdaterDialog of the AndroidAppUpdater library (ir.heydarii.appupdater, not
// served by the registry): a dialog with a title, a description and one row per store; a row
// opens the app's page in that store (its app, else the web page). A forced update cannot be
// cancelled.
package ir.heydarii.appupdater

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import ir.heydarii.appupdater.pojo.UpdaterStoreList

class AppUpdaterDialog : DialogFragment() {

    private var typeface: Typeface? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        isCancelable = !args.getBoolean(ARG_FORCE)
        val context = requireContext()
        val pad = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
        }
        root.addView(text(args.getString(ARG_TITLE)).apply { textSize = 18f; gravity = Gravity.CENTER })
        root.addView(text(args.getString(ARG_DESCRIPTION)).apply { setPadding(0, pad, 0, pad) })
        args.getParcelableArrayList<UpdaterStoreList>(ARG_STORES).orEmpty().forEach { item ->
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(0, pad / 2, 0, pad / 2)
                setOnClickListener { openStore(item) }
            }
            val iconSize = (40 * resources.displayMetrics.density).toInt()
            row.addView(ImageView(context).apply { setImageResource(item.icon) }, LinearLayout.LayoutParams(iconSize, iconSize))
            row.addView(text(item.title).apply { setPadding(pad, 0, pad, 0) })
            root.addView(row)
        }
        return root
    }

    private fun text(value: String?) = TextView(requireContext()).apply {
        text = value
        typeface?.let { setTypeface(it) }
    }

    private fun openStore(item: UpdaterStoreList) {
        val store = item.store
        try {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(store.appUri + item.packageName)).setPackage(store.storePackage)
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(store.webUri + item.packageName)))
        }
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_DESCRIPTION = "description"
        private const val ARG_STORES = "stores"
        private const val ARG_FORCE = "force"

        fun getInstance(
            title: String,
            description: String,
            storeList: List<UpdaterStoreList>,
            isForce: Boolean,
            typeface: Typeface?
        ) = AppUpdaterDialog().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_DESCRIPTION, description)
                putParcelableArrayList(ARG_STORES, ArrayList(storeList))
                putBoolean(ARG_FORCE, isForce)
            }
            this.typeface = typeface
        }
    }
}
