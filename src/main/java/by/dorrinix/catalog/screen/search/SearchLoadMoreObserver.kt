package by.dorrinix.catalog.screen.search

import paging.NetworkEvent

// Load next page if user reaches end of list or retry loading after error.
class SearchLoadMoreObserver(private val presenter: SearchPresenter) : (NetworkEvent) -> Unit {
	override fun invoke(event: NetworkEvent) {
		if (event.isEndReached) {
			// Acts only at the list end while an error or load-more flag is set. An error retries
			// the failed request instead of advancing the page.
			if (presenter.hasError || presenter.isLoadingMore) {
				if (presenter.hasError) {
					presenter.retryLoad()
				} else {
					presenter.loadPage(presenter.page.current + 1)
				}
			}
		}
	}
}
