/*
 * Holds the full state of one cart order as an immutable Parcelable, answers a few payment and
 * cancellation questions from that state, and writes its own parcel format by hand. writeToParcel
 * and CREATOR.createFromParcel must visit the fields in exactly the same order. Lists go as a size
 * int followed by each element, nullable objects and enums as a 0/1 presence int followed by the
 * value, booleans as ints, and dates as serializables. isAutoCancelable combines createdTime, the
 * payment fields and the second-to-last actionLog entry into one yes/no. Any new field has to go
 * in at the same position in both methods.
 */
package cart2

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import u7.CreditCardEntity
import app.model.delivery.TimeSlotEntity
import app.order.product.OrderDeliveryContactEntity
import app.order.product.OrderDeliveryEntity
import app.order.product.OrderProductEntity
import app.order.product.OrderTotalPrice
import app.shop.model.ShopEntity
import by.dorrinix.catalog.core.backend.entity.cart.CartOrderStatus
import by.dorrinix.catalog.core.backend.entity.cart.OrderActionLogStatus
import by.dorrinix.catalog.core.backend.entity.cart.PaymentStatus
import by.dorrinix.catalog.core.backend.entity.cart.status_log.CartOrderActionLogNew
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import by.dorrinix.catalog.core.backend.entity.offer.Offer
import by.dorrinix.catalog.core.backend.entity.order.OrderDeliveryPromotion
import by.dorrinix.catalog.core.backend.entity.user.UserCartContact
import pickup.point.PickupPointEntity
import org.threeten.bp.LocalDateTime
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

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
	val deliveryType: DeliveryType?,
	val contact: OrderDeliveryContactEntity,
	val paymentType: String?,
	val paymentStatus: PaymentStatus?,
	val preAuthorized: Boolean,
	val paymentTerminalId: Long,
	val actionLog: List<CartOrderActionLogEntity>,
	val isNewFlow: Boolean,
	val isPrime: Boolean,
	val price: OrderTotalPrice,
	val orderComment: String?,
	val needToShowChangePayment: Boolean,
	val createdTime: Date?,
	val positions: List<Offer>,
	val pickupPointEntity: PickupPointEntity?,
	val useLoyaltyPoints: Boolean?,
	val tellenixCashback: String?,
	val isMaxCashback: Boolean,
	val payByTellenix: Boolean?,
	val timeSlot: TimeSlotEntity?,
	val timeSlotText: String?,
	val deliveryPromotion: OrderDeliveryPromotion?,
	val creditInfo: CartOrderCreditEntity?,
	val actionLogNew: List<CartOrderActionLogNew>,
	val checkpoint: CartOrderActionLogNew?,
	val rawContact: UserCartContact?
): Parcelable {

	/**
	 * Takes the code of the final actionLog entry. Kotlin's last() throws NoSuchElementException
	 * on an empty list, so this getter needs a non-empty actionLog.
	 */
	val actionLogStatus: OrderActionLogStatus?
		get() = actionLog.last().code

	fun isByPartsPending(): Boolean {
		// True only for active "by_parts" orders whose credit status is missing or isNotAccepted.
		// A null creditInfo counts as missing, so it also gives true. The right side of the ||
		// runs only when creditInfo is non-null, which lets the smart cast drop the ?.
		return paymentType == "by_parts"
			&& isActive
			&& (creditInfo?.creditPaymentStatus == null || creditInfo.creditPaymentStatus.isNotAccepted)
	}

	fun isCreditApproved(): Boolean {
		// The null check lets the second operand use creditInfo without ?. through a smart cast on
		// the val. A null creditInfo therefore gives false.
		return creditInfo?.creditPaymentStatus != null
			&& creditInfo.creditPaymentStatus.isApprovedOrCompleted
	}

	/**
	 * Uses reference equality, so this matches only when status is the very same EXPIRED instance.
	 */
	fun isExpired(): Boolean = status === CartOrderStatus.EXPIRED

	fun isAutoCancelable(): Boolean {
		var cancellable = false
		// An order without a creation time never qualifies.
		val created = createdTime ?: return false
		// Picks the entry just before the last one; with 0 or 1 entries it is null. Example: a log
		// of [NEW, X] has size 2, so index 0 is read and the value is NEW.
		val previousActionLogStatus = if (actionLog.size > 1) actionLog[actionLog.size - 2].code else null
		if (preAuthorized || isPrime) {
			// Rebuilds the java.util.Date as a threeten LocalDateTime through Calendar fields in
			// the default time zone. Milliseconds are dropped.
			val cal = Calendar.getInstance()
			cal.time = created
			val nowTime = LocalDateTime.now()
			// Calendar.MONTH is zero-based while LocalDateTime months start at 1, hence the +1.
			// This local createdTime is a Duration and shadows the property of the same name.
			val createdTime = org.threeten.bp.Duration.between(LocalDateTime.of(
				cal[Calendar.YEAR],
				cal[Calendar.MONTH] + 1,
				cal[Calendar.DAY_OF_MONTH],
				cal[Calendar.HOUR_OF_DAY],
				cal[Calendar.MINUTE],
				cal[Calendar.SECOND]), nowTime)
			// toDays() truncates, so any age under 24 hours gives 0 and passes. Example: 23h59m
			// gives 0 and passes, 24h gives 1 and fails. A creation time in the future gives a
			// negative value and also passes. "by_parts" orders are excluded here whatever their
			// status.
			if (createdTime.toDays() <= 0 && paymentType != "by_parts") {
				// a new order whose payment failed or is still authorizing, or an order cancelled
				// by the system or the bank right after creation or a failed authorization
				if ((status == CartOrderStatus.NEW && (paymentStatus == PaymentStatus.AUTH_FAILED || paymentStatus == PaymentStatus.AUTHORIZING))
					|| ((status == CartOrderStatus.SYSTEM_CANCELED || status == CartOrderStatus.BANK_CANCELED)
					&& (previousActionLogStatus == OrderActionLogStatus.NEW || previousActionLogStatus == OrderActionLogStatus.PAYMENT_STATUS_AUTHORIZATION_FAILED))) {
					cancellable = true
				}
			}
		}
		return cancellable
	}

	/**
	 * Returning 0 declares that no file descriptors are written.
	 */
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// key is read back with readString() as String, so it must stay non-null for the cast to
		// succeed.
		parcel.writeString(key)
		parcel.writeString(encryptedKey)

		// Booleans are stored as 1/0 ints, and the reader treats any non-zero value as true.
		parcel.writeInt(if (isActive) 1 else 0)
		parcel.writeInt(if (isDelivered) 1 else 0)
		parcel.writeInt(if (canAddShopFeedback) 1 else 0)
		parcel.writeInt(if (canCancel) 1 else 0)

		parcel.writeString(qrCode)
		parcel.writeString(orderCost)

		// status serializes itself, and CartOrderStatus.CREATOR reads the same bytes back at the
		// matching position.
		status.writeToParcel(parcel, flags)
		// These Dates travel as Java serialization and are cast back to Date on read.
		parcel.writeSerializable(modificationTime)
		parcel.writeSerializable(realConfirmationDeadlineTime)
		parcel.writeSerializable(confirmationDeadlineTime)
		parcel.writeInt(quantity)
		shop.writeToParcel(parcel, flags)

		// The count comes first so the reader can presize its ArrayList and read exactly that many
		// elements.
		parcel.writeInt(products.size)
		products.forEach { parcelable ->
			parcelable.writeToParcel(parcel, flags)
		}
		parcel.writeInt(statusChangeLog.size)
		statusChangeLog.forEach { parcelable ->
			parcelable.writeToParcel(parcel, flags)
		}
		creditCard.writeToParcel(parcel, flags)
		delivery.writeToParcel(parcel, flags)
		parcel.apply {
			// The enum goes as a presence flag plus its name. On read, valueOf throws
			// IllegalArgumentException if the name is not a constant of DeliveryType.
			if (deliveryType == null) writeInt(0)
			else {
				writeInt(1)
				writeString(deliveryType.name)
			}
		}

		contact.writeToParcel(parcel, flags)
		parcel.writeString(paymentType)
		parcel.apply {
			// Same flag-plus-name layout as deliveryType, read back through PaymentStatus.valueOf.
			if (paymentStatus == null) writeInt(0)
			else {
				writeInt(1)
				writeString(paymentStatus.name)
			}
		}

		parcel.writeInt(if (preAuthorized) 1 else 0)
		parcel.writeLong(paymentTerminalId)
		parcel.writeInt(actionLog.size)
		actionLog.forEach { parcelable ->
			parcelable.writeToParcel(parcel, flags)
		}
		parcel.writeInt(if (isNewFlow) 1 else 0)
		parcel.writeInt(if (isPrime) 1 else 0)
		price.writeToParcel(parcel, flags)
		parcel.writeString(orderComment)
		parcel.writeInt(if (needToShowChangePayment) 1 else 0)
		// createdTime may be null, and the reader casts the result to Date? to allow for that.
		parcel.writeSerializable(createdTime)
		parcel.writeInt(positions.size)
		positions.forEach { parcelable ->
			parcelable.writeToParcel(parcel, flags)
		}
		parcel.apply {
			// The presence flag comes first. On read, 0 yields null without consuming any
			// PickupPointEntity data.
			if (pickupPointEntity == null) writeInt(0)
			else {
				writeInt(1)
				pickupPointEntity.writeToParcel(parcel, flags)
			}
		}
		parcel.apply {
			// A nullable Boolean takes two ints, a presence flag and then the value, so null,
			// false and true stay distinct. Example: true is written as 1,1 and null as just 0.
			if (useLoyaltyPoints == null) writeInt(0)
			else {
				writeInt(1)
				writeInt(if (useLoyaltyPoints) 1 else 0)
			}
		}
		parcel.writeString(tellenixCashback)
		parcel.writeInt(if (isMaxCashback) 1 else 0)
		parcel.apply {
			if (payByTellenix == null) writeInt(0)
			else {
				writeInt(1)
				writeInt(if (payByTellenix) 1 else 0)
			}
		}
		parcel.apply {
			if (timeSlot == null) writeInt(0)
			else {
				writeInt(1)
				timeSlot.writeToParcel(parcel, flags)
			}
		}

		parcel.writeString(timeSlotText)
		parcel.apply {
			// On read, this object is rebuilt with kotlinx.parcelize's parcelableCreator instead
			// of a CREATOR field. Both sides still use the same flag layout.
			if (deliveryPromotion == null) writeInt(0)
			else {
				writeInt(1)
				deliveryPromotion.writeToParcel(parcel, flags)
			}
		}
		parcel.apply {
			if (creditInfo == null) writeInt(0)
			else {
				writeInt(1)
				creditInfo.writeToParcel(parcel, flags)
			}
		}
		// actionLogNew and checkpoint share the CartOrderActionLogNew format, so they use the same
		// CREATOR on read.
		parcel.writeInt(actionLogNew.size)
		actionLogNew.forEach { parcelable ->
			parcelable.writeToParcel(parcel, flags)
		}
		parcel.apply {
			if (checkpoint == null) writeInt(0)
			else {
				writeInt(1)
				checkpoint.writeToParcel(parcel, flags)
			}
		}
		parcel.apply {
			if (rawContact == null) writeInt(0)
			else {
				writeInt(1)
				rawContact.writeToParcel(parcel, flags)
			}
		}

	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<CartOrderEntity> = object : Parcelable.Creator<CartOrderEntity> {
			override fun createFromParcel(parcel: Parcel): CartOrderEntity {
				// Named arguments are evaluated in the order written, so this list must follow
				// writeToParcel field for field. A swap would shift every later read.
				return CartOrderEntity(
					key = parcel.readString() as String,
					encryptedKey = parcel.readString(),
					isActive = parcel.readInt() != 0,
					isDelivered = parcel.readInt() != 0,
					canAddShopFeedback = parcel.readInt() != 0,
					canCancel = parcel.readInt() != 0,
					qrCode = parcel.readString(),
					orderCost = parcel.readString(),
					status = CartOrderStatus.CREATOR.createFromParcel(parcel),
					modificationTime = parcel.readSerializable() as Date,
					realConfirmationDeadlineTime = parcel.readSerializable() as Date,
					confirmationDeadlineTime = parcel.readSerializable() as Date,
					quantity = parcel.readInt(),
					shop = ShopEntity.CREATOR.createFromParcel(parcel) as ShopEntity,
					products = parcel.readInt().let { size ->
						ArrayList<OrderProductEntity>(size).apply {
							// Reads exactly the size written earlier, consuming each element's
							// bytes in turn.
							repeat(size) {
								add(OrderProductEntity.CREATOR.createFromParcel(parcel))
							}
						}
					},
					statusChangeLog = parcel.readInt().let { size ->
						ArrayList<CartOrderStatusEntity>(size).apply {
							repeat(size) {
								add(CartOrderStatusEntity.CREATOR.createFromParcel(parcel))
							}
						}
					},
					creditCard = CreditCardEntity.CREATOR.createFromParcel(parcel),
					delivery = OrderDeliveryEntity.CREATOR.createFromParcel(parcel),
					deliveryType = if (parcel.readInt() == 0) null else DeliveryType.valueOf(parcel.readString() as String),
					contact = OrderDeliveryContactEntity.CREATOR.createFromParcel(parcel),
					paymentType = parcel.readString(),
					paymentStatus = if (parcel.readInt() == 0) null else PaymentStatus.valueOf(parcel.readString() as String),
					preAuthorized = parcel.readInt() != 0, paymentTerminalId = parcel.readLong(),
					actionLog = parcel.readInt().let { size ->
						ArrayList<CartOrderActionLogEntity>(size).apply {
							repeat(size) {
								add(CartOrderActionLogEntity.CREATOR.createFromParcel(parcel))
							}
						}
					},
					isNewFlow = parcel.readInt() != 0,
					isPrime = parcel.readInt() != 0,
					price = OrderTotalPrice.CREATOR.createFromParcel(parcel),
					orderComment = parcel.readString(),
					needToShowChangePayment = parcel.readInt() != 0,
					createdTime = parcel.readSerializable() as Date?,
					positions = parcel.readInt().let { size ->
						ArrayList<Offer>(size).apply {
							repeat(size) {
								add(Offer.CREATOR.createFromParcel(parcel))
							}
						}
					},
					pickupPointEntity = if (parcel.readInt() == 0) null else PickupPointEntity.CREATOR.createFromParcel(parcel),
					useLoyaltyPoints = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
					tellenixCashback = parcel.readString(),
					isMaxCashback = parcel.readInt() != 0,
					payByTellenix = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
					timeSlot = if (parcel.readInt() == 0) null else TimeSlotEntity.CREATOR.createFromParcel(parcel),
					timeSlotText = parcel.readString(),
					deliveryPromotion = if (parcel.readInt() == 0) null else parcelableCreator<OrderDeliveryPromotion>().createFromParcel(parcel),
					creditInfo = if (parcel.readInt() == 0) null else CartOrderCreditEntity.CREATOR.createFromParcel(parcel),
					actionLogNew = parcel.readInt().let { size ->
						ArrayList<CartOrderActionLogNew>(size).apply {
							repeat(size) {
								add(CartOrderActionLogNew.CREATOR.createFromParcel(parcel))
							}
						}
					},
					checkpoint = if (parcel.readInt() == 0) null else CartOrderActionLogNew.CREATOR.createFromParcel(parcel),
					rawContact = if (parcel.readInt() == 0) null else UserCartContact.CREATOR.createFromParcel(parcel)

				)
			}

			// Returns an array of the requested length with every slot null, for Parcel to fill.
			override fun newArray(size: Int): Array<CartOrderEntity?> {
				return arrayOfNulls(size)
			}
		}
	}
}
