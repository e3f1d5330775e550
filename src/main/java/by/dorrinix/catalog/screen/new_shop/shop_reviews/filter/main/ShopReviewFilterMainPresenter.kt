/*
 * Keeps the main filter view in step with a shared ShopReviewFilter. It subscribes to the filter
 * on the first view attach and unsubscribes on destroy. Every attach, every count change and every
 * explicit call to refreshView sends the full filter state to the view in one showFilter call.
 */
package by.dorrinix.catalog.screen.new_shop.shop_reviews.filter.main

import by.dorrinix.catalog.core.backend.entity.filter.ShopReviewFilter
import by.dorrinix.catalog.core.backend.entity.filter.Subscriber
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import moxy.InjectViewState

@InjectViewState
class ShopReviewFilterMainPresenter(val filter: ShopReviewFilter) : BaseMvpPresenter<ShopReviewFilterMainView>(), Subscriber {

    /**
     * Subscribing only on the first attach, and unsubscribing in onDestroy, registers the
     * presenter once for its whole life.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        filter.addSubscriber(this)
    }

    override fun onDestroy() {
        filter.removeSubscriber(this)
        super.onDestroy()
    }

    /**
     * Each attach refreshes, so a recreated view gets the current filter even if nothing changed
     * while it was detached.
     */
    override fun attachView(view: ShopReviewFilterMainView?) {
        super.attachView(view)
        refreshView()
    }

    fun refreshView() {
        // Sends order, selected ratings, reply flag and review count together, so the view never
        // shows a partial update.
        viewState.showFilter(filter.getOrder(), filter.rating, filter.hasShopReply(), filter.getReviewsCount())
    }

    /**
     * Called by the filter as a Subscriber when the count changes, and redraws with the new count.
     */
    override fun filterCountChanged(count: Int) {
        super.filterCountChanged(count)
        refreshView()
    }
}
