package by.dorrinix.catalog.screen.order_info

import app.shop.model.ShopWarrantyEntity
import cart2.CartOrderEntity

/**
 * Shows the order once the redirect has opened (posted by OrderInfoPresenter.onOrderLoaded with
 * REDIRECT_DELAY_MS); the presenter keeps it so onDestroy can remove it.
 */
class PendingRedirectTask(
    private val presenter: OrderInfoPresenter,
    private val cartOrderEntity: CartOrderEntity,
    private val shopWarrantyEntity: ShopWarrantyEntity?,
    private val postProductsEvent: Boolean,
    private val showPayment: Boolean
) : Runnable {

    override fun run() {
        presenter.pendingRedirectTask = null
        presenter.showOrderInfo(
            cartOrderEntity,
            shopWarrantyEntity,
            postProductsEvent,
            showPayment || presenter.isAuthorizing
        )
    }
}
