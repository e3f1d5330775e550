/*
 * Parcelable installment price from Gson, with amounts kept as strings and a nullable term. Both
 * parcel sides use one fixed order: amount, currency, term marker and term, then amountPerMonth.
 * Any field that is added or moved must change both sides.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RaldaviaPriceContainer(
    @SerializedName("amount")
    val amount: String?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("term")
    val term: Int?,
    @SerializedName("amount_per_month")
    val amountPerMonth: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel.writeString accepts null, so the string fields need no marker of their own.
        parcel.writeString(amount)
        parcel.writeString(currency)
        // A nullable term is preceded by a marker: 0 for null, 1 for present
        if (term == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(term)
        }
        parcel.writeString(amountPerMonth)
    }

    class Creator : Parcelable.Creator<RaldaviaPriceContainer> {
        /**
         * For term 12 the parcel holds 1 then 12, and for null only 0, so the last readString
         * lands on amountPerMonth.
         */
        override fun createFromParcel(parcel: Parcel) =
            RaldaviaPriceContainer(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )

        override fun newArray(size: Int) = arrayOfNulls<RaldaviaPriceContainer?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RaldaviaPriceContainer> = Creator()
    }
}
