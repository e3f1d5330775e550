/*
 * Each call runs the activity's hideKeyboardAndFinish; it takes no arguments.
 */
package by.dorrinix.catalog.screen.advertising_game

internal class SuccessCloseAction(private val activity: SuccessAdvertisingActivity) : Function0<Unit> {
  override fun invoke() {
    activity.hideKeyboardAndFinish()
  }
}
