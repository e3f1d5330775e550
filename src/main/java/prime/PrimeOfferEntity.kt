/*
 * Holds a prime offer's delivery and payment flags plus an optional courier price and timeslot,
 * and lets Android pass it between components as a Parcel. writeToParcel stores six values in a
 * fixed order, and the CREATOR's createFromParcel reads them back in that same order.
 */
package prime

import android.os.Parcel
import android.os.Parcelable

data class PrimeOfferEntity(
    val isPrime: Boolean,
    val courierDeliveryAvailable: Boolean,
    val isOnlinePayment: Boolean,
    val courierPrice: String? = null,
    val courierTimeslot: String? = null,
    val pickupPointDeliveryAvailable: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Booleans are written as 1 or 0, and createFromParcel treats any nonzero int as true, so
        // the order of writes here must match its reads.
        out.writeInt(if (isPrime) 1 else 0)
        out.writeInt(if (courierDeliveryAvailable) 1 else 0)
        out.writeInt(if (isOnlinePayment) 1 else 0)
        out.writeString(courierPrice)
        out.writeString(courierTimeslot)
        out.writeInt(if (pickupPointDeliveryAvailable) 1 else 0)
    }

    class PrimeOfferEntityCreator : Parcelable.Creator<PrimeOfferEntity> {
        override fun createFromParcel(parcel: Parcel): PrimeOfferEntity =
            PrimeOfferEntity(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<PrimeOfferEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrimeOfferEntity> = PrimeOfferEntityCreator()
    }
}
