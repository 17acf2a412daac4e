// Stand-in for the ExcuseMe library (com.araujo.jordan.excuseme, not served by the registry):
// asks Android's own runtime-permission API for the permissions and reports which were granted.
package com.araujo.jordan.excuseme

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class ExcuseMe private constructor(private val activity: FragmentActivity) {

    /** The outcome of a request: the permissions the user has granted. */
    class PermissionStatus(val granted: List<String>)

    /**
     * Reports at once when every permission is already granted; otherwise asks the system
     * through a headless fragment and reports the user's answer.
     */
    fun permissionFor(vararg permission: String, completion: (PermissionStatus) -> Unit) {
        /**
         * Only granted permissions are reported here; ExcuseMe's PermissionStatus also lists the
         * denied ones.
         */
        if (permission.all { isGranted(it) }) {
            completion(PermissionStatus(permission.toList()))
            return
        }
        val request = PermissionRequestFragment()
        request.permissions = arrayOf(*permission)
        request.completion = completion
        activity.supportFragmentManager.beginTransaction().add(request, TAG).commitNow()
    }

    private fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    /** Launches the system request from its onCreate and removes itself when answered. */
    class PermissionRequestFragment : Fragment() {
        var permissions: Array<String> = emptyArray()
        var completion: ((PermissionStatus) -> Unit)? = null

        private val launcher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
                completion?.invoke(PermissionStatus(result.filterValues { it }.keys.toList()))
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // recreated without its caller (configuration change): nothing left to answer
            if (completion == null) {
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                return
            }
            if (savedInstanceState == null) launcher.launch(permissions)
        }
    }

    companion object {
        private const val TAG = "ExcuseMe"

        /**
         * Only a Fragment is accepted in this stub; ExcuseMe can also be asked from an activity.
         */
        fun couldYouGive(fragment: Fragment) = ExcuseMe(fragment.requireActivity())
    }
}
