/*
 * Passes a link string straight to the presenter's onLinkClicked and does nothing else with it.
 */
package by.dorrinix.catalog.screen.advertising_game

internal class SubscribeLinkHandler(private val activity: SubscribeAdvertisingActivity) : Function1<String, Unit> {
  override fun invoke(link: String) {
    activity.presenter.onLinkClicked(link)
  }
}
