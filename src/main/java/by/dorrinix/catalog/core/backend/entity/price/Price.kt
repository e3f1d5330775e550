/*
 * Holds a price as a PriceAmount plus a currency code string, written to and read from a Parcel
 * with the amount first and the currency second. empty() builds a zero amount in BYN using the
 * constants in Currency.
 */
package by.dorrinix.catalog.core.backend.entity.price

import android.os.Parcel
import android.os.Parcelable

data class Price(

        val amount: PriceAmount = PriceAmount(0, 0),

        val currency: String

) : Parcelable {

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<Price> {

            // The amount is written with no null marker, so it is read directly. The currency is
            // never null when written, and !! makes a null read throw.
            override fun createFromParcel(inParcele: Parcel) = Price(
                    // field amount
                    amount = PriceAmount.CREATOR.createFromParcel(inParcele),
                    // field currency
                    currency = inParcele.readString()!!
            )

            override fun newArray(length: Int) = arrayOfNulls<Price?>(length)
        }

        fun empty() = Price(
                currency = Currency.BYN
        )
    }

    override fun describeContents() = 0

    override fun writeToParcel(outParcel: Parcel, flags: Int) {

        // field amount
        this.amount.let { parcele ->

            parcele.writeToParcel(outParcel, flags)
        }

        // field currency
        outParcel.writeString(this.currency)
    }

    object Currency {

        const val BYN: String = "BYN"
        const val BYR: String = "BYR"
    }
}
