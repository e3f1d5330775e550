/*
 * Forwards each clicked link string unchanged to the activity presenter's onLinkClicked.
 */
package by.dorrinix.catalog.screen.advertising_game

internal class SubscribeLinkCallback(private val activity: SubscribeAdvertisingActivity) : Function1<String, Unit> {
  override fun invoke(link: String) {
    activity.presenter.onLinkClicked(link)
  }
}
