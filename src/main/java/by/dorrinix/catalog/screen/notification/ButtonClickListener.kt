/*
 * Handles the accept, decline and outside-tap clicks of RequestNotificationActivity, choosing the
 * branch from the action code given at construction.
 */
package by.dorrinix.catalog.screen.notification

import android.os.Build
import android.view.View
import by.dorrinix.catalog.core.notification.NotificationChannelHelper

class ButtonClickListener(
    private val activity: RequestNotificationActivity,
    private val action: Int
) : View.OnClickListener {

    // 0: accept button, 1: decline button, other: tap outside the sheet
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The system permission prompt is requested only on Android 13 or later, and only
                // while the permission is neither granted nor flagged for rationale. In every
                // other case, accept opens the notification settings and closes the sheet. If
                // permissionHelper is null, the `!= true` checks still pass and the safe call to
                // request does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    activity.permissionHelper?.shouldShowRationale(activity) != true &&
                    activity.permissionHelper?.isGranted(activity) != true
                ) {
                    activity.permissionHelper?.request(activity)
                } else {
                    activity.startActivity(NotificationChannelHelper.getNotificationSettingsIntent(activity))
                    activity.slideOutAndFinish()
                }
            }
            // Decline and an outside tap both close the sheet the same animated way.
            1 -> activity.slideOutAndFinish()
            else -> activity.slideOutAndFinish()
        }
    }
}
