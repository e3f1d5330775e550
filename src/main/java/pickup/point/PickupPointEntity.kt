/*
 * Holds one pickup point's location, delivery terms, address, payment types, schedule, phones and
 * comment, and lets it be passed through an Android Parcel. writeToParcel and
 * PickupPointEntityCreator must keep the same field order, because a Parcel stores values by
 * position and the reader takes them back in sequence. Each nullable int and each nested
 * parcelable is preceded by an int flag that is 0 for null, and the reader reads the value only
 * when the flag is non-zero. The shorter constructor leaves name, town, address, townId,
 * storeTerm, workweek, phones and comment null.
 */
package pickup.point

import android.os.Parcel
import android.os.Parcelable
import parcelutils.ParcelWriter
import by.dorrinix.catalog.core.backend.entity.delivery.PaymentTypes
import by.dorrinix.catalog.core.backend.entity.shop.Workweek

data class PickupPointEntity(
    val id: Long,
    val name: String?,
    val latitude: Double,
    val longitude: Double,
    val deliveryPrice: String?,
    val deliveryDays: Int?,
    val town: String?,
    val address: String?,
    val townId: Int?,
    val payments: PaymentTypes?,
    val storeTerm: Int?,
    val workweek: Workweek?,
    val phones: List<String?>?,
    val comment: String?
) : Parcelable {

    constructor(
        id: Long,
        latitude: Double,
        longitude: Double,
        deliveryPrice: String?,
        deliveryDays: Int?,
        payments: PaymentTypes?
    ) : this(
        id,
        null,
        latitude,
        longitude,
        deliveryPrice,
        deliveryDays,
        null,
        null,
        null,
        payments,
        null,
        null,
        null,
        null
    )

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a single mismatch shifts
     * every value read after it.
     */
    class PickupPointEntityCreator : Parcelable.Creator<PickupPointEntity?> {
        override fun createFromParcel(parcel: Parcel): PickupPointEntity {
            // For a nullable field, a deliveryDays of 5 is read back as a non-zero flag and then
            // 5, while a 0 flag gives null and no further value is read for that field.
            return PickupPointEntity(
                parcel.readLong(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else PaymentTypes.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) Workweek.CREATOR.createFromParcel(parcel) else null,
                parcel.createStringArrayList(),
                parcel.readString()
            )
        }

        // Returns i null slots for the Parcelable framework to fill.
        override fun newArray(i: Int): Array<PickupPointEntity?> {
            return arrayOfNulls(i)
        }
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(deliveryPrice)
        // A 0 here makes createFromParcel return null without reading a value; the non-null branch
        // passes flag 1 to ParcelWriter along with the value.
        if (deliveryDays == null) {
            parcel.writeInt(0)
        } else {
            ParcelWriter.writeNullableInt(
                parcel,
                1,
                deliveryDays.toInt()
            )
        }
        parcel.writeString(town)
        parcel.writeString(address)
        if (townId == null) {
            parcel.writeInt(0)
        } else {
            ParcelWriter.writeNullableInt(parcel, 1, townId.toInt())
        }
        if (payments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes its own fields right after the flag, and
            // PaymentTypes.CREATOR reads them back from that same position.
            payments.writeToParcel(parcel, flags)
        }
        if (storeTerm == null) {
            parcel.writeInt(0)
        } else {
            ParcelWriter.writeNullableInt(parcel, 1, storeTerm.toInt())
        }
        if (workweek == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            workweek.writeToParcel(parcel, flags)
        }
        // writeStringList stores a null list as length -1, and createStringArrayList turns that
        // back into null.
        parcel.writeStringList(phones)
        parcel.writeString(comment)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickupPointEntity?> = PickupPointEntityCreator()
    }
}
