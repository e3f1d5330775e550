/*
 * Holds stock count, payment types and delivery data that Gson maps from JSON keys, and passes
 * them between Android components in a Parcel. writeToParcel and Creator.createFromParcel must
 * handle quantityLeft, paymentTypes and delivery in the same order, each behind an int flag.
 * Changing one side without the other shifts every later read.
 */
package by.dorrinix.catalog.core.backend.entity.prime

import android.os.Parcel
import android.os.Parcelable

import by.dorrinix.catalog.core.backend.entity.delivery.PaymentTypes

import com.google.gson.annotations.SerializedName

data class PrimeInfo(
    @SerializedName("quantity_left") val quantityLeft: Int?,
    @SerializedName("payment_types") val paymentTypes: PaymentTypes?,
    @SerializedName("delivery") val delivery: PrimeDelivery?
) : Parcelable {

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (quantityLeft == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(quantityLeft)
        }
        if (paymentTypes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Nested objects are written inline, so PaymentTypes.CREATOR on the read side must
            // consume exactly what this call writes, or delivery is read from the wrong position.
            paymentTypes.writeToParcel(out, flags)
        }
        if (delivery == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            delivery.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PrimeInfo> = Creator()

    }

    class Creator : Parcelable.Creator<PrimeInfo> {
        /**
         * Each flag is read before its value. For quantityLeft 5 the parcel holds 1 then 5, and
         * for null it holds only 0, so no second int is read.
         */
        override fun createFromParcel(parcel: Parcel) = PrimeInfo(
            quantityLeft = if (parcel.readInt() == 0) null else parcel.readInt(),
            paymentTypes = if (parcel.readInt() == 0) null else PaymentTypes.CREATOR.createFromParcel(parcel),
            delivery = if (parcel.readInt() != 0) PrimeDelivery.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int): Array<PrimeInfo?> {
            return arrayOfNulls(size)
        }
    }

}
