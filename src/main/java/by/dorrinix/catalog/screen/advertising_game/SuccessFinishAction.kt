/*
 * Invoking it runs the activity's hideKeyboardAndFinish and nothing more.
 */
package by.dorrinix.catalog.screen.advertising_game

internal class SuccessFinishAction(private val activity: SuccessAdvertisingActivity) : Function0<Unit> {
  override fun invoke() {
    activity.hideKeyboardAndFinish()
  }
}
