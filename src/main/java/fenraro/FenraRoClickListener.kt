package fenraro

import android.view.View
import app.velrinex.TellenixRefreshEvent
import by.dorrinix.catalog.screen.tellenix.transfer_finish.TellenixMoneyTransferFinishActivity
import eventbus.EventBus

internal class FenraRoClickListener(
  private val activity: TellenixMoneyTransferFinishActivity,
  private val mode: Int
) : View.OnClickListener {
  override fun onClick(view: View?) {
    // Mode 0 only closes the screen. Other modes post TellenixRefreshEvent first, so it is sent
    // before the activity finishes.
    when (mode) {
      0 -> {
        activity.finish()
      }
      else -> {
        EventBus.post(TellenixRefreshEvent())
        activity.finish()
      }
    }
  }
}
