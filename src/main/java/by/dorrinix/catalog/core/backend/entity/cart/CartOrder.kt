package by.dorrinix.catalog.core.backend.entity.cart

import by.dorrinix.catalog.core.backend.entity.cart.status_log.CartOrderActionLogNew
import by.dorrinix.catalog.core.backend.entity.offer.Offer
import by.dorrinix.catalog.core.backend.entity.order.MasterCardOrderPromotion
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import by.dorrinix.catalog.core.backend.entity.shop.Shop
import by.dorrinix.catalog.core.backend.entity.user.UserCartContact
import by.dorrinix.catalog.core.backend.entity.user.UserCartDelivery
import by.dorrinix.catalog.core.payment.centrifuge.events.EventData

import com.google.gson.annotations.SerializedName as b_2

import java.util.Calendar
import java.util.Date

data class CartOrder(
        @b_2("key")
        val key: String?,

        @b_2("status")
        val status: CartOrderStatus?,

        @b_2("process_deadline")
        val realConfirmationDeadlineTime: Date?,

        @b_2("process_time_left")
        val confirmationDeadlineLeftSeconds: Int?,

        @b_2("created_at")
        val createdTime: Date?,

        @b_2("updated_at")
        val modificationTime: Date?,

        @b_2("shop")
        val shop: Shop?,

        @b_2("positions")
        val offers: List<Offer>?,

        @b_2("contact")
        val contact: UserCartContact?,

        @b_2("delivery")
        val delivery: UserCartDelivery?,

        @b_2("comment")
        val comment: String?,

        @b_2("total_quantity")
        val totalQuantity: Int?,

        @b_2("status_change_log")
        val cartOrderStatusChangeLog: List<CartOrderStatusChangeLog>?,

        @b_2("action_log")
        val actionLog: List<CartOrderActionLog>?,

        @b_2("order_cost")
        val orderCost: PriceContainer?,

        @b_2("payment")
        val payment: OrderPayment?,

        @b_2("qr_code")
        val qrCode: QrCode?,

        @b_2("installment_info")
        val raldaviaPrice: RaldaviaOrderInfo?,

        @b_2("is_new_flow")
        val isNewFlow: Boolean?,

        @b_2("tellenix_info")
        val tallaZa: TallaZa?,

        @b_2("promotions")
        val promotions: MasterCardOrderPromotion?,

        @b_2("encrypted_order_key")
        val encryptedOrderKey: String?,

        @b_2("is_prime")
        val isPrime: Boolean?,

        @b_2("by_parts_info")
        val creditInfo: CartOrderCreditInfo?,

        @b_2("checkpoint")
        val checkpoint: CartOrderActionLogNew?,

        val actionLogNew: List<CartOrderActionLogNew>?,

        private var confirmationDeadlineTime: Date?
) : EventData {
    // Cash, terminal and cashless orders need a delivered status plus isNotFakeDelivered. Online
    // payments need a delivered status plus isDelivered.
    fun canAddProductReview(isDelivered: Boolean, isNotFakeDelivered: Boolean): Boolean {
        val canAdd: Boolean

        val isSuccessfulStatus = status?.isDelivered() == true

        canAdd = when {
            isSuccessfulStatus && (
                    payment?.type == "cash"
                    || payment?.type == "terminal"
                    || payment?.type == "cashless"
                    ) && isNotFakeDelivered -> {
                true
            }
            PaymentType.isOnlinePayment(payment?.type) && isSuccessfulStatus && isDelivered -> {
                true
            }
            // Only an explicit false counts as the old flow, where a delivered status alone is
            // enough. A null isNewFlow falls through to false.
            isNewFlow == false -> {
                isSuccessfulStatus
            }
            else -> {
                false
            }
        }

        return canAdd
    }

    // True only if some shop cancellation in the log still has no alternate reason. A null or
    // empty log gives false.
    fun canIndicateAlternateCancelReason(): Boolean {
        return cartOrderStatusChangeLog
                ?.firstOrNull { it.status == CartOrderStatus.CANCELED_SHOP && (it.alternateReason == null) } != null
    }

    // Lazily derives the deadline from the seconds left, counted from the first call
    fun getConfirmationDeadlineTime(): Date {
        // The date is cached in the private var, so every later call returns the first result.
        // Because the var is a constructor property, filling it in also changes equals and
        // hashCode.
        if (confirmationDeadlineTime == null) {
            val instance = Calendar.getInstance()
            // With 90 seconds left, a first call at 12:00:00 yields 12:01:30. Missing seconds give
            // the current time.
            instance.add(Calendar.SECOND, this.confirmationDeadlineLeftSeconds ?: 0)
            confirmationDeadlineTime = instance.time
        }

        return confirmationDeadlineTime ?: Date()
    }
}
