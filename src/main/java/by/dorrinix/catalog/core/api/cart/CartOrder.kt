/*
 * Mirrors one cart order as received in JSON, with every mapped field nullable so that missing
 * keys still parse. Moshi reads and writes the annotated fields by their snake_case names. The two
 * ignored fields keep their defaults and are set only in code. The deadline getter turns the
 * relative process_time_left seconds into an absolute Date on first read and stores it in
 * confirmationDeadlineTime, so later reads agree even as time passes.
 */
package by.dorrinix.catalog.core.api.cart

import by.dorrinix.catalog.core.api.cart.status_log.CartOrderActionLog
import by.dorrinix.catalog.core.api.cart.status_log.CartOrderActionLogNew
import by.dorrinix.catalog.core.api.cart.status_log.CartOrderStatusChangeLog
import by.dorrinix.catalog.core.api.offer.Offer
import by.dorrinix.catalog.core.api.order.MasterCardOrderPromotion
import by.dorrinix.catalog.core.api.order.OrderPromocode
import by.dorrinix.catalog.core.api.order.OrderTotals
import by.dorrinix.catalog.core.api.price.PriceContainer
import by.dorrinix.catalog.core.api.shop.Shop
import by.dorrinix.catalog.core.api.user.UserCartContact
import by.dorrinix.catalog.core.api.user.UserCartDelivery
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import by.dorrinix.catalog.core.backend.entity.cart.CartOrderStatus
import java.util.Calendar
import java.util.Date

/**
 * The generated adapter skips the ignored parameters, which is why both have defaults. Because
 * confirmationDeadlineTime is a constructor var, it also takes part in equals, hashCode and copy.
 */
@JsonClass(generateAdapter = true)
data class CartOrder(
    @Json(name = "key")
    val key: String?,
    @Json(name = "status")
    val status: CartOrderStatus?,
    @Json(name = "created_at")
    val createdTime: Date?,
    @Json(name = "updated_at")
    val modificationTime: Date?,
    @Json(name = "process_deadline")
    val realConfirmationDeadlineTime: Date?,
    @Json(name = "process_time_left")
    val confirmationDeadlineLeftSeconds: Int?,
    @Json(name = "is_prime")
    val isPrime: Boolean?,
    @Json(name = "totals")
    val totals: OrderTotals?,
    @Json(name = "installment_info")
    val raldaviaPrice: RaldaviaOrderInfo?,
    @Json(name = "tellenix_info")
    val tallaZa: TallaZa?,
    @Json(name = "promotions")
    val promotions: MasterCardOrderPromotion?,
    @Json(name = "total_quantity")
    val totalQuantity: Int?,
    @Json(name = "comment")
    val comment: String?,
    @Json(name = "delivery")
    val delivery: UserCartDelivery?,
    @Json(name = "by_parts_info")
    val creditInfo: CartOrderCreditInfo?,
    @Json(name = "shop")
    val shop: Shop?,
    @Json(name = "positions")
    val offers: List<Offer>?,
    @Json(name = "contact")
    val contact: UserCartContact?,
    @Json(name = "status_change_log")
    val cartOrderStatusChangeLog: List<CartOrderStatusChangeLog>?,
    @Json(name = "action_log")
    val actionLog: List<CartOrderActionLog>?,
    @Json(name = "payment")
    val payment: OrderPayment?,
    @Json(name = "qr_code")
    val qrCode: QrCode?,
    @Json(name = "is_new_flow")
    val isNewFlow: Boolean?,
    @Json(name = "encrypted_order_key")
    val encryptedOrderKey: String?,
    @Json(name = "checkpoint")
    val checkpoint: CartOrderActionLogNew?,
    @Json(name = "promocode")
    val orderPromocode: OrderPromocode?,
    @Json(name = "order_cost")
    val orderCost: PriceContainer?,
    @Json(name = "order_price")
    val orderPrice: PriceContainer?,
    @Json(name = "order_discount")
    val orderDiscount: PriceContainer?,
    @Json(name = "delivered_order_cost")
    val deliveredOrderCost: PriceContainer?,
    @Json(name = "is_first")
    val isFirst: Boolean?,
    @Json(name = "revenue")
    val revenue: PriceContainer?,
    @Json(name = "permissions")
    val permissions: CartPermissions?,
    @Json(ignore = true)
    val actionLogNew: List<CartOrderActionLogNew>? = null,
    @Json(ignore = true)
    var confirmationDeadlineTime: Date? = null
) {
    /**
     * Deadline computed once from now plus the remaining seconds, then cached.
     */
    val confirmationDeadlineTimeSafe: Date
        get() {
            // Only the first read computes a value. A deadline that is already set, whether by
            // code or by an earlier read, is returned unchanged.
            if (confirmationDeadlineTime == null) {
                val calendar = Calendar.getInstance()
                // Null seconds count as zero, which gives the time of first read. For example,
                // with 90 seconds read at time T the result is T plus 90 seconds, and later reads
                // still return T plus 90.
                calendar.add(Calendar.SECOND, confirmationDeadlineLeftSeconds ?: 0)
                confirmationDeadlineTime = calendar.time
            }
            // The elvis is needed because a mutable property cannot be smart-cast to non-null. The
            // branch above has already assigned a value before this line is reached.
            return confirmationDeadlineTime ?: Date()
        }
}
