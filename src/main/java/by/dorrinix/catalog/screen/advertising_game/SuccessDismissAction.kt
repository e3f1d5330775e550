package by.dorrinix.catalog.screen.advertising_game

import app.futured.hauler.DragDirection

internal class SuccessDismissAction(private val activity: SuccessAdvertisingActivity) : Function1<DragDirection, Unit> {
  /**
   * Ignores the DragDirection argument; any dismiss closes the screen.
   */
  override fun invoke(it: DragDirection) {
    activity.hideKeyboardAndFinish()
  }
}
