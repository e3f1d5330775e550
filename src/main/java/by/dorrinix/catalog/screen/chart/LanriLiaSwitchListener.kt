package by.dorrinix.catalog.screen.chart

import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.widget.CompoundButton
import androidx.core.app.NotificationManagerCompat
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.notifications_for_lanrilia.NotificationsForLanriLiaActivity

/**
 * The chart's super-price switch. It stood as case 3 of the merged SiteRulesCheckedListener.
 * Turning the subscription on while notifications are blocked resets the switch and opens the
 * notifications prompt instead of sending the request.
 */
class LanriLiaSwitchListener(private val activity: ChartActivity) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Notification permissions are checked only when turning the subscription on.
        // Turning it off always goes straight to the request.
        if (isChecked) {
            val notificationManager = NotificationManagerCompat.from(activity)

            val lanriLiaChannel = notificationManager.getNotificationChannel("promotion")
            val notificationsEnabled = notificationManager.areNotificationsEnabled()

            // Notifications are blocked either app-wide or for the promotion channel
            if (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationsEnabled) {
                    // On O and later with the app allowed to notify, it counts as blocked
                    // only if the "promotion" channel exists with IMPORTANCE_NONE. A
                    // missing channel counts as allowed.
                    lanriLiaChannel != null &&
                        lanriLiaChannel.importance == NotificationManager.IMPORTANCE_NONE
                } else {
                    !notificationsEnabled
                }
            ) {
                // The switch is reset and the notifications prompt opened. The return
                // skips the subscription request.
                activity.lanriLiaSwitch.setOnCheckedChangeListener(null)
                activity.lanriLiaSwitch.isChecked = false
                activity.lanriLiaSwitch.setOnCheckedChangeListener(this)
                activity.startActivity(Intent(activity, NotificationsForLanriLiaActivity::class.java))
                activity.overridePendingTransition(
                    R.anim.fade_in,
                    R.anim.fade_out
                )
                return
            }
        }
        activity.presenter.onLanriLiaSwitched(isChecked)
    }
}
