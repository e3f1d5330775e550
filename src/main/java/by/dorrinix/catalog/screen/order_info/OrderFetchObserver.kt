package by.dorrinix.catalog.screen.order_info

import app.shop.model.ShopWarrantyEntity
import by.dorrinix.core.network.NetworkResult
import u7.CreditCardEntity
import cart2.CartOrderEntity
import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Receives the order card's fetch (OrderInfoPresenter.fetchOrderThenRefresh): the card found is
 * kept as the selected card and shown as the order's card; on failure the order is displayed with
 * the card built from its id alone.
 */
class OrderFetchObserver(
    private val presenter: OrderInfoPresenter,
    private val cartOrderEntity: CartOrderEntity,
    private val shopWarrantyEntity: ShopWarrantyEntity?,
    private val showStoreInfo: Boolean,
    private val withPayment: Boolean
) : Consumer<NetworkResult<Any>> {

    override fun accept(result: NetworkResult<Any>) {
        when (result) {
            is NetworkResult.Success -> {
                val card = result.value as? CreditCardEntity
                presenter.selectedCard = card
                val order = if (card != null) cartOrderEntity.copy(creditCard = card) else cartOrderEntity
                presenter.onOrderLoaded(order, shopWarrantyEntity, showStoreInfo, withPayment)
            }
            is NetworkResult.Error -> {
                Timber.e(result.error)
                presenter.onOrderLoaded(cartOrderEntity, shopWarrantyEntity, showStoreInfo, withPayment)
            }
            else -> Unit
        }
    }
}
