/*
 * Describes one delivery option as a price container plus a period taken from the JSON "time"
 * field, and parcels both as nullable values. Each value is written as an int presence flag
 * followed by the value, and the Creator reads them back in the same order.
 */
package by.dorrinix.catalog.core.backend.entity.offer

import android.os.Parcel
import android.os.Parcelable

import by.dorrinix.catalog.core.backend.entity.price.PriceContainer

import com.google.gson.annotations.SerializedName

data class OfferDelivery(
    @SerializedName("delivery_price") val price: PriceContainer?,
    @SerializedName("time") val period: Int?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            price.writeToParcel(out, flags)
        }

        if (period == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(period)
        }
    }

    class Creator : Parcelable.Creator<OfferDelivery> {
        override fun createFromParcel(parcel: Parcel): OfferDelivery {
            // Arguments are evaluated left to right, so the price flag and price are read before
            // the period flag, matching the write order.
            return OfferDelivery(
                if (parcel.readInt() == 0) null else PriceContainer.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<OfferDelivery?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OfferDelivery> = Creator()
    }
}
