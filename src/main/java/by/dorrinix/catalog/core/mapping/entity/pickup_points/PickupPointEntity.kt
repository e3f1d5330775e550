/*
 * Describes a pickup point (position, delivery cost and days, address, payment types, storage
 * term, working week, phones) and makes it Parcelable. Fields are written in declaration order and
 * read back in that same order by CREATOR.createFromParcel. Nullable Int values and the nested
 * PaymentTypes and Workweek objects each get a presence flag first. The nested objects are written
 * inline and rebuilt through their own CREATOR objects.
 */
package by.dorrinix.catalog.core.mapping.entity.pickup_points

import android.os.Parcel
import android.os.Parcelable

import by.dorrinix.catalog.core.backend.entity.delivery.PaymentTypes
import by.dorrinix.catalog.core.backend.entity.shop.Workweek

data class PickupPointEntity(
    val id: Long,
    val name: String? = null,
    val latitude: Double,
    val longitude: Double,
    val deliveryPrice: String?,
    val deliveryDays: Int?,
    val town: String? = null,
    val address: String? = null,
    val townId: Int? = null,
    val payments: PaymentTypes?,
    val storeTerm: Int? = null,
    val workweek: Workweek? = null,
    val phones: List<String>? = null,
    val comment: String? = null
) : Parcelable {

    /**
     * id, latitude and longitude are non-null primitives and are written without flags. Every
     * other write must keep the same position as its read in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(deliveryPrice)
        if (deliveryDays != null) {
            parcel.writeInt(1)
            parcel.writeInt(deliveryDays)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(town)
        parcel.writeString(address)
        if (townId != null) {
            parcel.writeInt(1)
            parcel.writeInt(townId)
        } else {
            parcel.writeInt(0)
        }
        // Flag 1 is followed by the PaymentTypes fields written inline, with no class name, so the
        // reader rebuilds them through PaymentTypes.CREATOR.
        if (payments != null) {
            parcel.writeInt(1)
            payments.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (storeTerm != null) {
            parcel.writeInt(1)
            parcel.writeInt(storeTerm)
        } else {
            parcel.writeInt(0)
        }
        if (workweek != null) {
            parcel.writeInt(1)
            workweek.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // writeStringList marks a null list with length -1, and createStringArrayList turns that
        // back into null. An empty list therefore comes back as an empty ArrayList, not null.
        parcel.writeStringList(phones)
        parcel.writeString(comment)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PickupPointEntity> {
        /**
         * Arguments are read left to right in write order. For example, if townId was null, the
         * reader takes flag 0 and skips the value, so the next readInt is the payments flag.
         */
        override fun createFromParcel(parcel: Parcel): PickupPointEntity = PickupPointEntity(
            parcel.readLong(),
            parcel.readString(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else PaymentTypes.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else Workweek.CREATOR.createFromParcel(parcel),
            parcel.createStringArrayList(),
            parcel.readString()
        )

        /**
         * Creates an array of the requested size with every slot null, for Parcel to fill when it
         * reads arrays of this type.
         */
        override fun newArray(size: Int): Array<PickupPointEntity?> = arrayOfNulls(size)
    }
}
