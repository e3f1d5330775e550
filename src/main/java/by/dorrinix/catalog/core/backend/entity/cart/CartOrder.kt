/*
 * A Gson-mapped cart order from the backend, which can also be passed along as event data. Besides
 * the mapped fields it answers two questions: whether the buyer may review the products, and
 * whether a shop cancellation still lacks an alternate reason. It also works out the confirmation
 * deadline once and caches it in its only mutable field.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import by.dorrinix.catalog.core.backend.entity.cart.status_log.CartOrderActionLogNew
import by.dorrinix.catalog.core.backend.entity.offer.Offer
import by.dorrinix.catalog.core.backend.entity.order.MasterCardOrderPromotion
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import by.dorrinix.catalog.core.backend.entity.shop.Shop
import by.dorrinix.catalog.core.backend.entity.user.UserCartContact
import by.dorrinix.catalog.core.backend.entity.user.UserCartDelivery
import by.dorrinix.catalog.core.payment.centrifuge.events.EventData

import com.google.gson.annotations.SerializedName

import java.util.Calendar
import java.util.Date

data class CartOrder(
        @SerializedName("key")
        val key: String?,

        @SerializedName("status")
        val status: CartOrderStatus?,

        @SerializedName("process_deadline")
        val realConfirmationDeadlineTime: Date?,

        @SerializedName("process_time_left")
        val confirmationDeadlineLeftSeconds: Int?,

        @SerializedName("created_at")
        val createdTime: Date?,

        @SerializedName("updated_at")
        val modificationTime: Date?,

        @SerializedName("shop")
        val shop: Shop?,

        @SerializedName("positions")
        val offers: List<Offer>?,

        @SerializedName("contact")
        val contact: UserCartContact?,

        @SerializedName("delivery")
        val delivery: UserCartDelivery?,

        @SerializedName("comment")
        val comment: String?,

        @SerializedName("total_quantity")
        val totalQuantity: Int?,

        @SerializedName("status_change_log")
        val cartOrderStatusChangeLog: List<CartOrderStatusChangeLog>?,

        @SerializedName("action_log")
        val actionLog: List<CartOrderActionLog>?,

        @SerializedName("order_cost")
        val orderCost: PriceContainer?,

        @SerializedName("payment")
        val payment: OrderPayment?,

        @SerializedName("qr_code")
        val qrCode: QrCode?,

        @SerializedName("installment_info")
        val raldaviaPrice: RaldaviaOrderInfo?,

        @SerializedName("is_new_flow")
        val isNewFlow: Boolean?,

        @SerializedName("tellenix_info")
        val tallaZa: TallaZa?,

        @SerializedName("promotions")
        val promotions: MasterCardOrderPromotion?,

        @SerializedName("encrypted_order_key")
        val encryptedOrderKey: String?,

        @SerializedName("is_prime")
        val isPrime: Boolean?,

        @SerializedName("by_parts_info")
        val creditInfo: CartOrderCreditInfo?,

        @SerializedName("checkpoint")
        val checkpoint: CartOrderActionLogNew?,

        val actionLogNew: List<CartOrderActionLogNew>?,

        private var confirmationDeadlineTime: Date?
) : EventData {
    // Three cases allow a review, and each needs a delivered status. Offline payments (cash,
    // terminal, cashless) also need isNotFakeDelivered. Online payments, as PaymentType decides,
    // also need the isDelivered argument. Old-flow orders need nothing else. For example, a
    // delivered order with a null payment type and a null isNewFlow gets false.
    fun canAddProductReview(isDelivered: Boolean, isNotFakeDelivered: Boolean): Boolean {
        val canAdd: Boolean

        // A null status counts as not delivered.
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
            // Only an explicit false matches here, so a null isNewFlow falls through to false.
            isNewFlow == false -> {
                isSuccessfulStatus
            }
            else -> {
                false
            }
        }

        return canAdd
    }

    fun canIndicateAlternateCancelReason(): Boolean {
        // This is true when any CANCELED_SHOP entry has no alternate reason yet. A null or empty
        // log gives false.
        return cartOrderStatusChangeLog
                ?.firstOrNull { it.status == CartOrderStatus.CANCELED_SHOP && (it.alternateReason == null) } != null
    }

    // Lazily derives the deadline from the seconds left, counted from the first call
    fun getConfirmationDeadlineTime(): Date {
        // Once set, the same Date comes back on every call. With 90 seconds left and a first call
        // at 12:00:00, every later call returns 12:01:30. Null seconds count as zero, which gives
        // the time of the first call.
        if (confirmationDeadlineTime == null) {
            val instance = Calendar.getInstance()
            instance.add(Calendar.SECOND, this.confirmationDeadlineLeftSeconds ?: 0)
            confirmationDeadlineTime = instance.time
        }

        // After the assignment above the value is not null, so the Date() fallback only satisfies
        // the non-null return type.
        return confirmationDeadlineTime ?: Date()
    }
}
