package by.dorrinix.catalog.screen.order_info

import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel
import by.dorrinix.catalog.core.api.tellenix.firebase.ForNationalGoods

/**
 * Goes on to load the cart positions with the national-goods settings read from the config.
 */
class NationalGoodsCallback(
    private val presenter: OrderInfoPresenter,
    private val model: CheckoutFlowStateModel,
    private val checkoutId: String?
) : (ForNationalGoods?) -> Unit {

    override fun invoke(goods: ForNationalGoods?) {
        presenter.loadCartPositions(model, checkoutId, goods)
    }
}
