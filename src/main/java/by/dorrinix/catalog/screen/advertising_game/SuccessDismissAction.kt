package by.dorrinix.catalog.screen.advertising_game

import app.futured.hauler.DragDirection as a_2

internal class SuccessDismissAction(private val activity: SuccessAdvertisingActivity) : Function1<a_2, Unit> {
  /**
   * Ignores the a_2 argument; any dismiss closes the screen.
   */
  override fun invoke(it: a_2) {
    activity.hideKeyboardAndFinish()
  }
}
