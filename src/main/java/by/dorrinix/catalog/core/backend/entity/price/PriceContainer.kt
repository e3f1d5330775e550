/*
 * Carries a price as raw amount and currency strings, both of which may be null, as filled by Gson
 * through the serialized names, and passes them through a Parcel.
 */
package by.dorrinix.catalog.core.backend.entity.price

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PriceContainer(

        @field:SerializedName("amount")
        val amount: String?,

        @field:SerializedName("currency")
        val currency: String?

) : Parcelable {

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<PriceContainer> {

            // Reads the amount and then the currency, matching writeToParcel. Parcel's string
            // methods carry null, so a missing value comes back as null.
            override fun createFromParcel(inParcele: Parcel) = PriceContainer(
                    // field amount
                    amount = inParcele.readString(),
                    // field currency
                    currency = inParcele.readString()
            )

            override fun newArray(length: Int) = arrayOfNulls<PriceContainer?>(length)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(outParcel: Parcel, flags: Int) {

        // field amount
        outParcel.writeString(this.amount)

        // field currency
        outParcel.writeString(this.currency)
    }
}
