/*
 * Handles taps on the notification prompt and picks an action by the id given when the listener is
 * built. Accept either opens the notification settings screen or asks for the notification
 * permission. Decline, a background tap and any unknown id all just apply the default transition
 * to the activity. The activity's permissionHelper is read on each tap, so it must be set before
 * any tap arrives.
 */
package by.dorrinix.catalog.screen.notifications_for_lanrilia

import android.os.Build
import android.view.View
import by.dorrinix.catalog.core.notification.NotificationChannelHelper
import navigation.ActivityTransitions
import navigation.TransitionType

/**
 * Action ids for LanriLiaClickListener. Any other value behaves like DECLINE.
 */
internal const val ACCEPT = 0
internal const val DECLINE = 1
internal const val CLICK_ON_BACKGROUND = 2

class LanriLiaClickListener(
    val activity: NotificationsForLanriLiaActivity,
    private val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionId) {

            ACCEPT -> {
                // Notifications are on but the promotion check reports off, so the user is sent to
                // settings, where a single channel can be turned back on.
                if (NotificationChannelHelper.areNotificationsEnabled(activity) && !NotificationChannelHelper.isPromotionEnabled(activity)) {
                    activity.startActivity(NotificationChannelHelper.getNotificationSettingsIntent(activity))
                    ActivityTransitions.applyTransition(activity, TransitionType.DEFAULT)
                } else {
                    // On API 33+ a grant that is false, or a missing helper, both count as not
                    // granted. No transition is applied here; the requester's callbacks set in the
                    // activity dismiss the screen.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && activity.permissionHelper?.isGranted(activity) != true) {
                        activity.permissionHelper?.request(activity)
                    } else {
                        // Below API 33, or with the permission already granted, settings is the
                        // only way left to change delivery.
                        activity.startActivity(NotificationChannelHelper.getNotificationSettingsIntent(activity))
                        ActivityTransitions.applyTransition(activity, TransitionType.DEFAULT)
                    }
                }
            }

            DECLINE -> {
                ActivityTransitions.applyTransition(activity, TransitionType.DEFAULT)
            }

            CLICK_ON_BACKGROUND -> {
                ActivityTransitions.applyTransition(activity, TransitionType.DEFAULT)
            }

            else -> {
                ActivityTransitions.applyTransition(activity, TransitionType.DEFAULT)
            }
        }
    }
}
