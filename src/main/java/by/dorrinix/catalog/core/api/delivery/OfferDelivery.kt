/*
 * Carries an optional delivery price and period that are read from the JSON keys delivery_price
 * and time and passed between Android components as a Parcelable with a hand-written parcel
 * layout.
 */
package by.dorrinix.catalog.core.api.delivery

import android.os.Parcel
import android.os.Parcelable

import by.dorrinix.catalog.core.api.price.PriceContainer
import kotlinx.parcelize.parcelableCreator

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OfferDelivery(
        @Json(name = "delivery_price") val price: PriceContainer?,
        @Json(name = "time") val period: Int?
): Parcelable {
    /**
     * Each field is written as a presence flag, followed by its value only when the field is
     * present. For example, a null price and a period of 3 give 0, 1, 3, while a present price
     * gives 1 followed by whatever PriceContainer writes. Changing the field order here needs the
     * same change in CREATOR.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if(price == null)
        {
            out.writeInt(0)
        }
        else
        {
            out.writeInt(1)
            price.writeToParcel(out, flags)
        }

        if(period == null)
        {
            out.writeInt(0)
        }
        else
        {
            out.writeInt(1)
            out.writeInt(period)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        // Reads the fields in the order writeToParcel writes them, a leading 0 marking null.
        @JvmField
        val CREATOR: Parcelable.Creator<OfferDelivery> = object : Parcelable.Creator<OfferDelivery> {
            override fun createFromParcel(parcel: Parcel): OfferDelivery =
                OfferDelivery(
                        price = if (parcel.readInt() == 0) null else parcelableCreator<PriceContainer>().createFromParcel(parcel),
                        period = if (parcel.readInt() == 0) null else parcel.readInt()
                )

            override fun newArray(size: Int): Array<OfferDelivery?> = arrayOfNulls(size)
        }
    }
}
