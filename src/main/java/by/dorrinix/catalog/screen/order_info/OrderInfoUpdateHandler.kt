/*
 * Finishes an order refresh once the order's credit card lookup returns. A success rebuilds the
 * captured CartOrderEntity with that card and hands it to the presenter with the warranty and
 * update flags. If the presenter asked for the payment dialog on load, it then opens that dialog.
 * The order, warranty and flags are fixed at construction, so the card is always applied to the
 * order this handler was built with.
 */
package by.dorrinix.catalog.screen.order_info

import u7.CreditCardEntity
import app.shop.model.ShopWarrantyEntity
import by.dorrinix.core.network.NetworkResult
import cart2.CartOrderEntity

class OrderInfoUpdateHandler(
    private val presenter: OrderInfoPresenter,
    private val cartOrderEntity: CartOrderEntity,
    private val shopWarrantyEntity: ShopWarrantyEntity?,
    private val isNeedToUpdate: Boolean,
    private val isScrollToTop: Boolean
) : Function1<NetworkResult<CreditCardEntity>, Unit> {

    override fun invoke(result: NetworkResult<CreditCardEntity>) {
        when (result) {
            is NetworkResult.Empty -> {
                // Empty shows the confirmation state and applies no order.
                presenter.viewState.showConfirmation()
            }

            is NetworkResult.Error -> {
                // On error the captured order is not applied; handleError alone decides what the
                // user sees.
                presenter.handleError(result.error)
            }

            is NetworkResult.Success -> {
                val creditCardEntity = result.value
                // Copies every field of the captured order by name, replacing only creditCard. A
                // constructor parameter left out of this list would take its default instead of
                // the order's value, so this list must stay in step with CartOrderEntity.
                val updated = with(cartOrderEntity) {
                    CartOrderEntity(
                        key = key,
                        encryptedKey = encryptedKey,
                        isActive = isActive,
                        isDelivered = isDelivered,
                        canAddShopFeedback = canAddShopFeedback,
                        canCancel = canCancel,
                        qrCode = qrCode,
                        orderCost = orderCost,
                        status = status,
                        modificationTime = modificationTime,
                        realConfirmationDeadlineTime = realConfirmationDeadlineTime,
                        confirmationDeadlineTime = confirmationDeadlineTime,
                        quantity = quantity,
                        shop = shop,
                        products = products,
                        statusChangeLog = statusChangeLog,
                        creditCard = creditCardEntity,
                        delivery = delivery,
                        deliveryType = deliveryType,
                        contact = contact,
                        paymentMethod = paymentMethod,
                        paymentStatus = paymentStatus,
                        preAuthorized = preAuthorized,
                        id = id,
                        actionLog = actionLog,
                        isNewFlow = isNewFlow,
                        prime = prime,
                        price = price,
                        comment = comment,
                        showChangePayment = showChangePayment,
                        creationTime = creationTime,
                        positions = positions,
                        pickupPoint = pickupPoint,
                        useLoyaltyPoints = useLoyaltyPoints,
                        tellenixCashback = tellenixCashback,
                        isMaxCashback = isMaxCashback,
                        payByTellenix = payByTellenix,
                        deliveryTimeSlot = deliveryTimeSlot,
                        deliveryTimeSlotText = deliveryTimeSlotText,
                        deliveryPromotion = deliveryPromotion,
                        creditInfo = creditInfo,
                        actionLogNew = actionLogNew,
                        cartCheckpoint = cartCheckpoint,
                        userContact = userContact,
                    )
                }
                // The rebuilt order is applied first, and the dialog below reads its id, key and
                // price from the same rebuilt object.
                presenter.applyOrder(updated, shopWarrantyEntity, isNeedToUpdate, isScrollToTop)
                // The flag is cleared before the id check, so a later refresh never reopens the
                // dialog. With an id of 0 or less, the flag is consumed and nothing is shown.
                if (presenter.showPaymentOnLoad) {
                    presenter.showPaymentOnLoad = false
                    val orderId = updated.id
                    if (orderId > 0L) {
                        presenter.viewState.showOrderDialog(
                            token = creditCardEntity.cardId ?: "",
                            orderUuid = updated.key,
                            orderId = orderId,
                            isModify = false,
                            raldaviaTerm = updated.price.raldaviaTerm
                        )
                    }
                }
            }
        }
    }
}
