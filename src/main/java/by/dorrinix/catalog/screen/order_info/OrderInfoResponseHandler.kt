/*
 * Handles the result of loading cart positions for the order info screen. Empty shows loading, and
 * Error hides it. Validation and conflict errors post a cart analytics event and mark the order
 * cancelled, and other errors go to the presenter's checkout error handling. Success cuts the cart
 * down to the presenter's order shop and to positions still in the checkout state, rebuilds the
 * full order, stores it in restoreOrderCreationState, posts the analytics event and hides the
 * banner.
 */
package by.dorrinix.catalog.screen.order_info

import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import by.dorrinix.catalog.core.exception.backend.ValidationException
import by.dorrinix.catalog.screen.cart_order_details.cancel.ConflictException
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel
import by.dorrinix.core.network.NetworkResult
import cart.CartAnalyticsEvent
import eventbus.EventBus
import orders.CartPositionEntity
import price.util.PriceUtils
import app.shop.model.ShopEntity

class OrderInfoResponseHandler(
    private val presenter: OrderInfoPresenter,
    private val checkoutFlowStateModel: CheckoutFlowStateModel,
    private val cashbackPercent: String?
) : (NetworkResult<List<CartPositionEntity>>) -> Unit {

    override fun invoke(result: NetworkResult<List<CartPositionEntity>>) {
        when (result) {
            is NetworkResult.Empty -> presenter.viewState.setLoading(true)
            is NetworkResult.Error -> {
                presenter.viewState.setLoading(false)
                val error = result.error
                when (error) {
                    is ValidationException,
                    is ConflictException -> {
                        EventBus.post(CartAnalyticsEvent())
                        presenter.viewState.onOrderCancelled()
                    }
                    else -> presenter.handleCheckoutError(error)
                }
            }
            is NetworkResult.Success -> map(result.value)
        }
    }

    private fun map(data: List<CartPositionEntity>) {
        // indexOfFirst gives -1 when no entry matches, and the cart is then null; if the
        // presenter's order or shop is null, an entry whose shopId is also null still matches.
        val idx = data
            .indexOfFirst { it.shopId == presenter.order?.shop?.shopId }
        val shopCartPos = if (idx > -1) data[idx] else null

        // Only the positions that are still part of the checkout are kept
        val positions = shopCartPos
            ?.positions
            ?.filter {
                // When the checkout state has no positions list the index falls back to -1, so
                // every cart position is dropped.
                val cpIdx = checkoutFlowStateModel.positions
                    ?.indexOfFirst { cp -> cp.positionId == it.positionId }
                    ?: -1

                cpIdx > -1
            }
            .orEmpty()
        // A missing quantity counts as 1; for example, quantities 2, null and 3 give 6, and an
        // empty list gives 0.
        val quantity = positions.sumOf { it.quantity ?: 1 }
        val sum = PriceUtils.sumPrices(positions.map { it.totalPrice?.amount })
        // With no matching shop entry the cart stays null, so the order gets a null cart and a
        // ShopEntity whose fields are all null.
        val cart = shopCartPos?.copy(totalQuantity = quantity, totalPrice = sum, positions = positions)

        val fullOrder = presenter.fullOrderMapper
            .toFullOrder(cashbackPercent, checkoutFlowStateModel)
            .let { order ->
                val deliveryType = order.deliveryType
                // Courier info is kept only for COURIER delivery and pickup point info only for
                // PICKUP_POINT, so any other type clears both. The shop is rebuilt from the
                // filtered cart's fields.
                order.copy(
                    cart = cart,
                    deliveryType = deliveryType,
                    courierInfo = order.courierInfo.takeIf { deliveryType == DeliveryType.COURIER },
                    pickupPointInfo = order.pickupPointInfo.takeIf { deliveryType == DeliveryType.PICKUP_POINT },
                    shop = ShopEntity(
                        shopId = cart?.shopId,
                        logo = cart?.shopLogo,
                        name = cart?.shopName,
                        workweek = cart?.shopWorkweek,
                        url = cart?.shopUrl
                    )
                )
            }

        presenter.restoreOrderCreationState.update(fullOrder)

        EventBus.post(CartAnalyticsEvent())

        presenter.viewState.hideBanner()
    }
}
