/*
 * Handles clicks on the success screen's buttons, choosing behaviour by the actionId given at
 * construction. Every path ends by hiding the keyboard and finishing, except the branch that
 * requests notification permission.
 */
package by.dorrinix.catalog.screen.advertising_game

import android.os.Build
import android.view.View
import by.dorrinix.catalog.core.notification.NotificationChannelHelper

// actionId selects which of the screen's buttons this listener serves
internal class SuccessClickListener(
    private val activity: SuccessAdvertisingActivity,
    private val actionId: Int
) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (actionId) {
      0 -> closeScreen()
      1 -> closeScreen()
      2 -> {
        activity.startActivity(NotificationChannelHelper.getNotificationSettingsIntent(activity))
        closeScreen()
      }
      3 -> closeScreen()
      4 -> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          // On Android 13 and later, when no rationale is due, the permission is requested and the
          // screen stays open. A null permissionRequester also returns here without doing
          // anything. Otherwise notification settings open.
          if (activity.permissionRequester?.shouldShowRationale(activity) != true) {
            activity.permissionRequester?.request(activity)
            return
          }
        }
        activity.startActivity(NotificationChannelHelper.getNotificationSettingsIntent(activity))
        closeScreen()
      }
      else -> closeScreen()
    }
  }

  private fun closeScreen() = activity.hideKeyboardAndFinish()
}
