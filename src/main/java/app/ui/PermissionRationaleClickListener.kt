package app.ui

import android.view.View

/**
 * The rationale snackbar's action: asks [target], the permission requester, for its permission
 * through the system dialog (case 25 of the merged ClickDispatcher).
 */
class PermissionRationaleClickListener(val target: Any?) : View.OnClickListener {

    override fun onClick(v: View?) {
        val requester = target as PermissionRequester; requester.launcher.launch(requester.permission)
    }
}
