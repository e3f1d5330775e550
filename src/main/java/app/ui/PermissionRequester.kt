/*
 * Wraps one runtime permission request. It registers a result launcher with the caller during
 * construction. request() then either runs onGranted at once, shows a Snackbar rationale or
 * launches the system prompt. The factory methods choose the permission. The prompt's result goes
 * to PermissionResultCallback and the Snackbar action to PermissionRationaleClickListener, both of
 * which receive this instance.
 */
package app.ui

import android.Manifest
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat.checkSelfPermission
import androidx.fragment.app.Fragment
import by.dorrinix.catalog.R
import com.google.android.material.snackbar.Snackbar

class PermissionRequester(
    caller: ActivityResultCaller,
    val onGranted: (() -> Unit)?,
    val permission: String,
    val rationale: String,
    val onDenied: (() -> Unit)?,
) {
    companion object PermissionRequesterFactory {
        fun createForActivity(
            activity: ComponentActivity,
            onGranted: (() -> Unit)?,
            rationale: String,
        ): PermissionRequester {
            // The activity serves as both context and result caller, and no denial callback is
            // passed.
            return createForStorage(activity, activity, onGranted, rationale, null)
        }

        fun createForCamera(caller: ActivityResultCaller, onGranted: (() -> Unit)?, rationale: String, onDenied: (() -> Unit)?): PermissionRequester {
            return PermissionRequester(
                caller,
                onGranted,
                Manifest.permission.CAMERA,
                rationale,
                onDenied
            )
        }

        fun createForFragment(
            fragment: Fragment, onGranted: (() -> Unit)?, rationale: String, onDenied: (() -> Unit)?
        ): PermissionRequester {
            // requireContext throws if the fragment is not yet attached.
            return createForStorage(fragment.requireContext(), fragment, onGranted, rationale, onDenied)
        }

        /**
         * On Android 13 and later this asks for READ_MEDIA_IMAGES. Before that it asks for
         * WRITE_EXTERNAL_STORAGE until that is granted, and then for READ_EXTERNAL_STORAGE.
         */
        fun createForStorage(context: Context, caller: ActivityResultCaller, onGranted: (() -> Unit)?, rationale: String, onDenied: (() -> Unit)?): PermissionRequester {
            return if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PermissionRequester(caller, onGranted, READ_MEDIA_IMAGES, rationale, onDenied)
            } else {
                val permission = if (checkSelfPermission(context, WRITE_EXTERNAL_STORAGE) == PERMISSION_GRANTED) {
                    READ_EXTERNAL_STORAGE
                } else {
                    WRITE_EXTERNAL_STORAGE
                }
                PermissionRequester(caller, onGranted, permission, rationale, onDenied)
            }
        }
    }

    /**
     * The Activity Result API requires registration before the activity or fragment is started, so
     * instances must be created early, such as during onCreate.
     */
    val launcher: ActivityResultLauncher<String> =
        caller.registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback(this))

    fun request(activity: ComponentActivity) {
        // When the permission is already held, the callback runs directly and no prompt or
        // rationale is shown.
        if (isGranted(activity)) {
            onGranted?.invoke()
            return
        }
        if (shouldShowRationale(activity)) {
            // The Snackbar is attached to the activity's content view. If that view is missing,
            // nothing is shown and no request is made.
            activity.findViewById<View>(android.R.id.content)?.let { view ->
                with(Snackbar.make(view, rationale, Snackbar.LENGTH_LONG)) {
                    // Inside with(), context and this refer to the Snackbar, so the requester is
                    // passed as this@PermissionRequester.
                    setAction(context.getText(R.string.label_permission_action), PermissionRationaleClickListener(this@PermissionRequester))
                    show()
                }
            }
        } else {
            // The system prompt is launched directly only when the platform says no rationale is
            // due.
            launcher.launch(permission)
        }
    }

    fun isGranted(context: Context): Boolean {
        return checkSelfPermission(context, permission) == PERMISSION_GRANTED
    }

    /**
     * The platform usually returns true after the user has denied the permission once, and then
     * request() shows the rationale.
     */
    fun shouldShowRationale(activity: Activity): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    }
}
