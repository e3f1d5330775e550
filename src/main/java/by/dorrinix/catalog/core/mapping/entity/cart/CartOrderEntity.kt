/*
 * Holds one cart order for display and passes it between Android components as a Parcelable. The
 * status helpers read status, paymentStatus, preAuthorized, createdTime and the action log to
 * classify the order. writeToParcel flattens every field in one fixed sequence, and the CREATOR's
 * createFromParcel rebuilds the order by reading that same sequence. The two sides must stay in
 * lockstep: if a field is added, removed or moved on one side only, every later value is read from
 * the wrong position.
 */
package by.dorrinix.catalog.core.mapping.entity.cart

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import by.dorrinix.catalog.core.backend.entity.cart.CartOrderStatus
import by.dorrinix.catalog.core.backend.entity.cart.OrderActionLogStatus
import by.dorrinix.catalog.core.backend.entity.cart.PaymentStatus
import by.dorrinix.catalog.core.backend.entity.cart.PaymentType
import by.dorrinix.catalog.core.backend.entity.offer.Offer
import by.dorrinix.catalog.core.backend.entity.order.OrderDeliveryPromotion
import by.dorrinix.catalog.core.mapping.entity.credit_card.CreditCardEntity
import app.order.product.OrderDeliveryContactEntity
import by.dorrinix.catalog.core.mapping.entity.order.OrderDeliveryEntity
import by.dorrinix.catalog.core.mapping.entity.order.OrderProductEntity
import by.dorrinix.catalog.core.mapping.entity.order.OrderTotalPriceEntity
import by.dorrinix.catalog.core.mapping.entity.pickup_points.PickupPointEntity
import by.dorrinix.catalog.core.mapping.entity.shop.ShopEntity

import java.util.Calendar
import java.util.Date

import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZonedDateTime

/**
 * Carries 35 read-only constructor properties, so equals, hashCode and copy from the data class
 * cover all of them.
 */
data class CartOrderEntity(
    val key: String,
    val encryptedKey: String?,
    val isActive: Boolean,
    val isDelivered: Boolean,
    val canAddShopFeedback: Boolean,
    val canCancel: Boolean,
    val qrCode: String?,
    val orderCost: String?,
    val status: CartOrderStatus,
    val modificationTime: Date,
    val realConfirmationDeadlineTime: Date,
    val confirmationDeadlineTime: Date,
    val quantity: Int,
    val shop: ShopEntity,
    val products: List<OrderProductEntity>,
    val statusChangeLog: List<CartOrderStatusEntity>,
    val creditCard: CreditCardEntity,
    val delivery: OrderDeliveryEntity,
    val contact: OrderDeliveryContactEntity,
    val paymentType: PaymentType?,
    val paymentStatus: PaymentStatus?,
    val preAuthorized: Boolean,
    val paymentTerminalId: Long,
    val actionLog: List<CartOrderActionLogEntity>,
    val isNewFlow: Boolean,
    val price: OrderTotalPriceEntity,
    val orderComment: String?,
    val needToShowChangePayment: Boolean,
    val createdTime: Date?,
    val positions: List<Offer>,
    val pickupPointEntity: PickupPointEntity?,
    val useLoyaltyPoints: Boolean?,
    val tellenixCashback: String?,
    val payByTellenix: Boolean?,
    val deliveryPromotion: OrderDeliveryPromotion?
) : Parcelable {

    /**
     * Returns true only when all of these hold: createdTime is set, the order is pre-authorized
     * and it passes the duration check. It must also be either a NEW order whose payment is
     * AUTH_FAILED or AUTHORIZING, or a SYSTEM_CANCELED order whose previous action was NEW or
     * PAYMENT_STATUS_AUTHORIZATION_FAILED.
     */
    fun isPaymentTimedOut(): Boolean {
        // Without a creation time there is nothing to measure from, so the answer is false.
        val createdTime = createdTime ?: return false
        // The previous action is the second-to-last log entry: for a log [A, B, C] it is B. With
        // zero or one entries it is null, so the SYSTEM_CANCELED branch below can never match.
        val prevOrderAction = if (actionLog.size > 1) {
            actionLog[actionLog.size - 2].code
        } else {
            null
        }

        // Orders that were not pre-authorized are never reported as timed out, whatever their
        // status.
        if (!preAuthorized) return false

        // Convert the creation date to a local date-time through its calendar fields
        val calendar = Calendar.getInstance()
        // Calendar.getInstance uses the default time zone, so the fields read below are the
        // wall-clock time of createdTime in that zone.
        calendar.time = createdTime
        val now = ZonedDateTime.now()
        // Calendar.MONTH is zero-based, hence the +1: a March date gives 2, which becomes 3 for
        // LocalDate.
        val createdDate = LocalDate.of(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        // Only hour, minute and second are copied, so any milliseconds in createdTime are dropped.
        val createdTimeOfDay = LocalTime.of(
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            calendar.get(Calendar.SECOND)
        )

        // Duration.between runs from the rebuilt local creation time to the current ZonedDateTime.
        // The value of r() on that duration must be zero or less before the status test is
        // evaluated at all.
        return Duration.between(LocalDateTime.of(createdDate, createdTimeOfDay), now).r() <= 0L &&
            run {
                // && binds tighter than ||, so this reads as (NEW and payment AUTH_FAILED or
                // AUTHORIZING) or (SYSTEM_CANCELED and previous action NEW or
                // PAYMENT_STATUS_AUTHORIZATION_FAILED). A null paymentStatus fails the first half.
                status == CartOrderStatus.NEW &&
                    (paymentStatus == PaymentStatus.AUTH_FAILED || paymentStatus == PaymentStatus.AUTHORIZING) ||
                    status == CartOrderStatus.SYSTEM_CANCELED &&
                    (prevOrderAction == OrderActionLogStatus.NEW || prevOrderAction == OrderActionLogStatus.PAYMENT_STATUS_AUTHORIZATION_FAILED)
            }
    }

    /**
     * Requires a non-empty actionLog, because List.last() throws NoSuchElementException on an
     * empty list.
     */
    fun getLastActionStatus(): OrderActionLogStatus = actionLog.last().code

    /**
     * Groups the four cancellation statuses; EXPIRED is not among them and is checked on its own
     * by isExpired.
     */
    fun isCanceled(): Boolean = status == CartOrderStatus.CANCELED_USER
        || status == CartOrderStatus.CANCELED_SHOP
        || status == CartOrderStatus.MODERATOR_CANCELED
        || status == CartOrderStatus.SYSTEM_CANCELED

    fun isExpired(): Boolean = status == CartOrderStatus.EXPIRED

    /**
     * No file descriptors are written, so the contents mask is 0.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes fields in exactly the order createFromParcel reads them. Booleans become ints 1 or 0,
     * enums their name and dates go through Java serialization. Lists become a count followed by
     * each element, and nullable non-string values a presence flag followed by the value only when
     * present.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(encryptedKey)
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeInt(if (isDelivered) 1 else 0)
        parcel.writeInt(if (canAddShopFeedback) 1 else 0)
        parcel.writeInt(if (canCancel) 1 else 0)
        parcel.writeString(qrCode)
        parcel.writeString(orderCost)
        // The status is stored by name, so a parcel whose name matches no current CartOrderStatus
        // constant fails in valueOf on reading.
        parcel.writeString(status.name)
        parcel.writeSerializable(modificationTime)
        parcel.writeSerializable(realConfirmationDeadlineTime)
        parcel.writeSerializable(confirmationDeadlineTime)
        parcel.writeInt(quantity)
        // Nested parcelables are written inline with flags 0 and read back by their own CREATOR,
        // so their layout becomes part of this one.
        shop.writeToParcel(parcel, 0)
        parcel.writeInt(products.size)
        products.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeInt(statusChangeLog.size)
        statusChangeLog.forEach { it.writeToParcel(parcel, 0) }
        creditCard.writeToParcel(parcel, 0)
        delivery.writeToParcel(parcel, 0)
        contact.writeToParcel(parcel, 0)
        // Presence flag 1 followed by the name, or a lone 0 for null; the reader checks the flag
        // before it reads any string.
        paymentType?.let {
            parcel.writeInt(1 /* true */)
            parcel.writeString(it.name)
        } ?: run {
            parcel.writeInt(0 /* null */)
        }
        paymentStatus?.let {
            parcel.writeInt(1 /* true */)
            parcel.writeString(it.name)
        } ?: run {
            parcel.writeInt(0 /* null */)
        }
        parcel.writeInt(if (preAuthorized) 1 else 0)
        parcel.writeLong(paymentTerminalId)
        parcel.writeInt(actionLog.size)
        actionLog.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeInt(if (isNewFlow) 1 else 0)
        price.writeToParcel(parcel, 0)
        parcel.writeString(orderComment)
        parcel.writeInt(if (needToShowChangePayment) 1 else 0)
        // Parcel writes a null Serializable as a marker that readSerializable turns back into
        // null, so createdTime needs no separate presence flag.
        parcel.writeSerializable(createdTime)
        parcel.writeInt(positions.size)
        positions.forEach { it.writeToParcel(parcel, 0) }
        pickupPointEntity?.let {
            parcel.writeInt(1 /* true */)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0 /* null */)
        }
        // A nullable Boolean takes up to two ints, the flag and then the value. True is written as
        // 1,1, false as 1,0 and null as a single 0.
        useLoyaltyPoints?.let {
            parcel.writeInt(1 /* true */)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0 /* null */)
        }
        // Strings need no flag because writeString and readString carry null themselves.
        parcel.writeString(tellenixCashback)
        payByTellenix?.let {
            parcel.writeInt(1 /* true */)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0 /* null */)
        }
        deliveryPromotion?.let {
            parcel.writeInt(1 /* true */)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0 /* null */)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CartOrderEntity> =
            object : Parcelable.Creator<CartOrderEntity> {
                override fun createFromParcel(parcel: Parcel): CartOrderEntity {
                    // key must have been written non-null; !! throws if the string read back is
                    // null.
                    val key: String = parcel.readString()!!
                    val encryptedKey: String? = parcel.readString()
                    val isActive: Boolean = parcel.readInt() != 0
                    val isDelivered: Boolean = parcel.readInt() != 0
                    val canAddShopFeedback: Boolean = parcel.readInt() != 0
                    val canCancel: Boolean = parcel.readInt() != 0
                    val qrCode: String? = parcel.readString()
                    val orderCost: String? = parcel.readString()
                    // valueOf throws IllegalArgumentException if the stored name matches no
                    // constant.
                    val status: CartOrderStatus = CartOrderStatus.valueOf(parcel.readString()!!)
                    val modificationTime: Date = parcel.readSerializable() as Date
                    val realConfirmationDeadlineTime: Date = parcel.readSerializable() as Date
                    val confirmationDeadlineTime: Date = parcel.readSerializable() as Date
                    val quantity: Int = parcel.readInt()
                    val shop: ShopEntity = ShopEntity.CREATOR.createFromParcel(parcel)
                    val productsCount: Int = parcel.readInt()
                    // MutableList(count) calls the creator count times in index order, consuming
                    // exactly the elements written after the count.
                    val products: MutableList<OrderProductEntity> =
                        MutableList(productsCount) {
                            OrderProductEntity.CREATOR.createFromParcel(parcel)
                        }
                    val statusChangeLogCount: Int = parcel.readInt()
                    val statusChangeLog: MutableList<CartOrderStatusEntity> =
                        MutableList(statusChangeLogCount) {
                            CartOrderStatusEntity.CREATOR.createFromParcel(parcel)
                        }
                    val creditCard: CreditCardEntity =
                        CreditCardEntity.CREATOR.createFromParcel(parcel)
                    val delivery: OrderDeliveryEntity =
                        OrderDeliveryEntity.CREATOR.createFromParcel(parcel)
                    val contact: OrderDeliveryContactEntity =
                        OrderDeliveryContactEntity.CREATOR.createFromParcel(parcel)
                    // Reads the presence flag first; a name string follows only when the flag is
                    // nonzero.
                    val paymentType: PaymentType? =
                        if (parcel.readInt() == 0) null else PaymentType.valueOf(parcel.readString()!!)
                    val paymentStatus: PaymentStatus? =
                        if (parcel.readInt() == 0) null else PaymentStatus.valueOf(parcel.readString()!!)
                    val preAuthorized: Boolean = parcel.readInt() != 0
                    val paymentTerminalId: Long = parcel.readLong()
                    val actionLogCount: Int = parcel.readInt()
                    val actionLog: MutableList<CartOrderActionLogEntity> = MutableList(actionLogCount) {
                        // parcelableCreator fetches the class's CREATOR, filling the same role as
                        // the explicit CREATOR calls elsewhere in this reader.
                        parcelableCreator<CartOrderActionLogEntity>().createFromParcel(parcel)
                    }
                    val isNewFlow: Boolean = parcel.readInt() != 0
                    val price: OrderTotalPriceEntity =
                        OrderTotalPriceEntity.CREATOR.createFromParcel(parcel)
                    val orderComment: String? = parcel.readString()
                    val needToShowChangePayment: Boolean = parcel.readInt() != 0
                    // The cast is to a nullable Date, so a null written for createdTime reads back
                    // as null.
                    val createdTime: Date? = parcel.readSerializable() as Date?
                    val positionsCount: Int = parcel.readInt()
                    val positions: MutableList<Offer> = MutableList(positionsCount) {
                        Offer.CREATOR.createFromParcel(parcel)
                    }
                    val pickupPointEntity: PickupPointEntity? =
                        if (parcel.readInt() == 0) null else PickupPointEntity.CREATOR.createFromParcel(
                            parcel
                        )
                    // Mirrors the writer: a 0 flag means null, otherwise a second int holds the
                    // value.
                    val useLoyaltyPoints: Boolean? =
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0
                    val tellenixCashback: String? = parcel.readString()
                    val payByTellenix: Boolean? =
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0
                    val deliveryPromotion: OrderDeliveryPromotion? =
                        if (parcel.readInt() == 0) null else parcelableCreator<OrderDeliveryPromotion>().createFromParcel(
                            parcel
                        )
                    // Values are passed by name, so the constructor's parameter order doesn't
                    // matter; only the read sequence above has to match the writer.
                    return CartOrderEntity(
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
                        creditCard = creditCard,
                        delivery = delivery,
                        contact = contact,
                        paymentType = paymentType,
                        paymentStatus = paymentStatus,
                        preAuthorized = preAuthorized,
                        paymentTerminalId = paymentTerminalId,
                        actionLog = actionLog,
                        isNewFlow = isNewFlow,
                        price = price,
                        orderComment = orderComment,
                        needToShowChangePayment = needToShowChangePayment,
                        createdTime = createdTime,
                        positions = positions,
                        pickupPointEntity = pickupPointEntity,
                        useLoyaltyPoints = useLoyaltyPoints,
                        tellenixCashback = tellenixCashback,
                        payByTellenix = payByTellenix,
                        deliveryPromotion = deliveryPromotion
                    )
                }

                // Returns an array of nulls of the requested size, as the Parcelable.Creator
                // contract expects.
                override fun newArray(size: Int): Array<CartOrderEntity?> = kotlin.arrayOfNulls(size)
            }
    }
}
