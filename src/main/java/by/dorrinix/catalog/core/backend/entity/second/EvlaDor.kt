/*
 * Holds one listing as Gson reads it from JSON under the keys given in @SerializedName, and passes
 * it between Android components as a Parcelable. The derived getters turn the nullable status,
 * permissions, delivery and closing data into plain booleans, with null counting as false.
 * writeToParcel and Creator.createFromParcel must handle the same fields in the same order, each
 * in the same encoding. nextUpTimerEnd fixes a deadline from nextUpSecondsLeft the first time it
 * is read, and isCanUp and isCanShowTime compare the current time against that deadline.
 */
package by.dorrinix.catalog.core.backend.entity.second

import kotlinx.parcelize.parcelableCreator
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.price.Price
import by.dorrinix.catalog.core.backend.entity.product.Product
import com.google.gson.annotations.SerializedName
import java.util.Date
import by.dorrinix.catalog.util.now

/**
 * Every field is nullable, so a key missing from the JSON leaves its field null rather than
 * failing the parse.
 */
class EvlaDor(
    @field:SerializedName("id") val id: Long?,
    @field:SerializedName("user") val user: User?,
    @field:SerializedName("product") val product: Product?,
    @field:SerializedName("status") val status: Status?,
    @field:SerializedName("location") val location: Location?,
    @field:SerializedName("condition") val condition: Int?,
    @field:SerializedName("price") val price: Price?,
    @field:SerializedName("last_up_at") val lastUpAt: Date?,
    @field:SerializedName("pay_on_delivery") val payOnDelivery: Boolean?,
    @field:SerializedName("next_up_seconds_left") val nextUpSecondsLeft: Long?,
    @field:SerializedName("belpost_ems_delivery") val belpostDelivery: BelpostDelivery?,
    @field:SerializedName("contact") val contact: Contact?,
    @field:SerializedName("photos") val photos: List<Photo>?,
    @field:SerializedName("description") val description: String?,
    @field:SerializedName("rejection_reason") val rejectionReason: StatusReason?,
    @field:SerializedName("correction_reason") val correctionReason: StatusReason?,
    @field:SerializedName("closed_by") val closedBy: ClosedBy?,
    @field:SerializedName("permissions") val permissions: Permissions?,
    @field:SerializedName("updated_at") val updatetAt: Date?,
    @field:SerializedName("created_at") val createdAt: Date?,
    @field:SerializedName("closed_at") val closedAt: Date?,
    @field:SerializedName("view_counters") val viewCounters: ViewCounters?
) : Parcelable {

    /**
     * Holds the deadline once it has been computed, for example T + 90000 ms when
     * nextUpSecondsLeft is 90 and the first read is at time T. A null nextUpSecondsLeft gives T
     * itself, so the timer has already run out. The cache is not written to the parcel, so a
     * rebuilt instance computes it afresh on its own first read.
     */
    private var cachedNextUpTimerEnd: Date? = null

    // Computed once, relative to the time of the first access.
    val nextUpTimerEnd: Date
        get() = cachedNextUpTimerEnd
            ?: Date(Date().time + (nextUpSecondsLeft ?: 0L) * 1000)
                .also { cachedNextUpTimerEnd = it }

    /**
     * Null when either user or its shop is missing.
     */
    val shopName: String?
        get() = user?.shop?.name

    val isCanEdit: Boolean
        get() = permissions?.edit ?: false

    val isCanClose: Boolean
        get() = permissions?.close ?: false

    val isCanOpen: Boolean
        get() = permissions?.open ?: false

    val isDeliveryAvailable: Boolean
        get() = belpostDelivery?.isAvailable ?: false

    /**
     * Elvis binds tighter than &&, so this reads isCanEdit && (isAvailable == false) && (schema
     * flag ?: false). A null belpostDelivery makes the middle test false, so delivery can be added
     * only when a delivery object exists and is marked unavailable.
     */
    val isCanAddDelivery: Boolean
        get() = isCanEdit
            && belpostDelivery?.isAvailable == false
            && product?.schema?.isDeliveryAvailable ?: false

    /**
     * The comparison with true means a null delivery, or a null isAvailable, yields false.
     */
    val isCanAddDeliveryRequest: Boolean
        get() = status == Status.APPROVED
            && belpostDelivery?.isAvailable == true

    val isOpen: Boolean
        get() = status == Status.APPROVED

    /**
     * True for pending, rejected and correction listings, and for closed listings whose closedBy
     * type is the system value.
     */
    val isCanShowStatus: Boolean
        get() = status == Status.PENDING
            || status == Status.REJECTED
            || status == Status.CORRECTION
            || isClosedBySystem
            || isClosedByModerator

    /**
     * Rejected listings count as closed here, together with CLOSED.
     */
    val isClosed: Boolean
        get() = status == Status.CLOSED || status == Status.REJECTED

    /**
     * closedBy.type is compared with the string constants in ClosedType.
     */
    val isClosedBySystem: Boolean
        get() = status == Status.CLOSED
            && closedBy?.type == ClosedType.SYSTEM

    val isClosedByUser: Boolean
        get() = status == Status.CLOSED
            && closedBy?.type == ClosedType.USER

    val isClosedByModerator: Boolean
        get() = status == Status.REJECTED

    /**
     * For an APPROVED listing exactly one of isCanUp and isCanShowTime is true: before the
     * deadline the remaining time is shown, and from the deadline on the listing can be raised.
     * For any other status both are false.
     */
    val isCanUp: Boolean
        get() = now().time >= nextUpTimerEnd.time && status == Status.APPROVED

    val isCanShowTime: Boolean
        get() = now().time < nextUpTimerEnd.time && status == Status.APPROVED

    /**
     * Returns an empty list when photos is null, and drops photos whose px1280url is null.
     */
    fun photosHighResolution(): List<Uri> {
        return photos.orEmpty().mapNotNull { it.px1280url }
    }

    /**
     * Returns false when user is null, whatever userId is.
     */
    fun isMine(userId: Long?) = user != null && user.id == userId

    /**
     * The rejection comment wins; the correction comment is used only when there is no rejection
     * reason or its comment is null. textStatus follows the same order.
     */
    fun commentStatus(): String? = rejectionReason?.comment ?: correctionReason?.comment

    fun textStatus(): String? = rejectionReason?.text ?: correctionReason?.text

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Most nullable fields are written as an int flag, 0 for null or 1 for present, followed by
     * the value. The Date fields use writeSerializable and description uses writeString, so they
     * are written without a flag.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(id)
        }
        if (user == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            user.writeToParcel(out, flags)
        }
        if (product == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            product.writeToParcel(out, flags)
        }
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Status is stored by its constant name and rebuilt with valueOf, so renaming a
            // constant makes older parcels unreadable.
            out.writeString(status.name)
        }
        if (location == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            location.writeToParcel(out, flags)
        }
        if (condition == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(condition)
        }
        if (price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            price.writeToParcel(out, flags)
        }
        out.writeSerializable(lastUpAt)
        if (payOnDelivery == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A present Boolean takes two ints, so false is written as 1 then 0.
            out.writeInt(if (payOnDelivery) 1 else 0)
        }
        if (nextUpSecondsLeft == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(nextUpSecondsLeft)
        }
        if (belpostDelivery == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            belpostDelivery.writeToParcel(out, flags)
        }
        if (contact == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            contact.writeToParcel(out, flags)
        }
        if (photos == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count comes first so the reader can size its list and know how many photos to
            // read.
            out.writeInt(photos.size)
            for (photo in photos) {
                photo.writeToParcel(out, flags)
            }
        }
        out.writeString(description)
        if (rejectionReason == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            rejectionReason.writeToParcel(out, flags)
        }
        if (correctionReason == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            correctionReason.writeToParcel(out, flags)
        }
        if (closedBy == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            closedBy.writeToParcel(out, flags)
        }
        if (permissions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            permissions.writeToParcel(out, flags)
        }
        out.writeSerializable(updatetAt)
        out.writeSerializable(createdAt)
        out.writeSerializable(closedAt)
        if (viewCounters == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            viewCounters.writeToParcel(out, flags)
        }
    }

    /**
     * The values that closedBy.type is compared against.
     */
    object ClosedType {
        const val USER = "user"
        const val MODERATOR = "acp_admin"
        const val SYSTEM = "system"
    }

    /**
     * Reads each field in the order writeToParcel wrote it. A 0 flag means no value follows, so
     * the next read starts on the next field.
     */
    class Creator : Parcelable.Creator<EvlaDor> {
        override fun createFromParcel(parcel: Parcel): EvlaDor {
            val id = if (parcel.readInt() == 0) null else parcel.readLong()
            val user = if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel)
            val product =
                if (parcel.readInt() == 0) null else Product.CREATOR.createFromParcel(parcel)
            // The !! holds as long as the writer follows flag 1 with a status name.
            val status =
                if (parcel.readInt() == 0) null else Status.valueOf(parcel.readString()!!)
            val location =
                if (parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(parcel)
            val condition = if (parcel.readInt() == 0) null else parcel.readInt()
            val price =
                if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel)
            val lastUpAt = parcel.readSerializable() as Date?
            val payOnDelivery = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val nextUpSecondsLeft = if (parcel.readInt() == 0) null else parcel.readLong()
            val belpostDelivery =
                if (parcel.readInt() == 0) null else parcelableCreator<BelpostDelivery>().createFromParcel(
                    parcel
                )
            val contact =
                if (parcel.readInt() == 0) null else Contact.CREATOR.createFromParcel(parcel)
            val photos = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<Photo>(size)
                repeat(size) {
                    list.add(Photo.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val description = parcel.readString()
            val rejectionReason =
                if (parcel.readInt() == 0) null else StatusReason.CREATOR.createFromParcel(
                    parcel
                )
            val correctionReason =
                if (parcel.readInt() == 0) null else StatusReason.CREATOR.createFromParcel(
                    parcel
                )
            val closedBy =
                if (parcel.readInt() == 0) null else ClosedBy.CREATOR.createFromParcel(parcel)
            val permissions =
                if (parcel.readInt() == 0) null else Permissions.CREATOR.createFromParcel(
                    parcel
                )
            val updatetAt = parcel.readSerializable() as Date?
            val createdAt = parcel.readSerializable() as Date?
            val closedAt = parcel.readSerializable() as Date?
            val viewCounters = if (parcel.readInt() == 0) null
            else ViewCounters.CREATOR.createFromParcel(parcel)
            return EvlaDor(
                id,
                user,
                product,
                status,
                location,
                condition,
                price,
                lastUpAt,
                payOnDelivery,
                nextUpSecondsLeft,
                belpostDelivery,
                contact,
                photos,
                description,
                rejectionReason,
                correctionReason,
                closedBy,
                permissions,
                updatetAt,
                createdAt,
                closedAt,
                viewCounters
            )
        }

        /**
         * Android calls this to make typed arrays when it unparcels collections of listings.
         */
        override fun newArray(size: Int): Array<EvlaDor?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EvlaDor> = Creator()
    }
}
