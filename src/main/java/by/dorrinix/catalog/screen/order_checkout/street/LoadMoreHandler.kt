/*
 * On regained connectivity, retries street loading: re-sends the current query if the initial load
 * was skipped, otherwise requests the page after the current one.
 */
package by.dorrinix.catalog.screen.order_checkout.street

import connectivity.NetworkEvent

class LoadMoreHandler(private val presenter: SearchStreetPresenter) : (NetworkEvent) -> Unit {
    override fun invoke(event: NetworkEvent) {
        if (event.isConnected && (presenter.skipInitialLoad || presenter.hasLoadError)) {
            if (presenter.skipInitialLoad) presenter.searchObservable.accept(presenter.query)
            else presenter.loadPage(presenter.page.current + 1)
        }
    }
}
