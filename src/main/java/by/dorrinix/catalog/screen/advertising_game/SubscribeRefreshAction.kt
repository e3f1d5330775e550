/*
 * Each call runs the activity's onAgreeClick; it takes no arguments.
 */
package by.dorrinix.catalog.screen.advertising_game

internal class SubscribeRefreshAction(private val activity: SubscribeAdvertisingActivity) : Function0<Unit> {
  override fun invoke() {
    activity.onAgreeClick()
  }
}
