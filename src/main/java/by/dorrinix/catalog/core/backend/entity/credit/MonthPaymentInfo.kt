/*
 * Holds an optional monthly payment price and an optional term read from JSON key term, and writes
 * both to a Parcel. Each field is stored as a presence int followed, when nonzero, by its value.
 */
package by.dorrinix.catalog.core.backend.entity.credit

import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import com.google.gson.annotations.SerializedName
import parcelutils.ParcelWriter

class MonthPaymentInfo(
        @SerializedName("monthly_payment")
        val monthlyPayment: PriceContainer? = null,
        @SerializedName("term")
        val term: Int?
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Price is written before term, and Creator reads in that same order. Reordering either side
     * would corrupt every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (monthlyPayment == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The price fields are written inline with no class name, so the reader calls
            // PriceContainer.CREATOR directly.
            monthlyPayment.writeToParcel(out, flags)
        }
        if (term == null) {
            out.writeInt(0)
        } else {
            ParcelWriter.writeNullableInt(out, 1, term)
        }
    }

    class Creator : Parcelable.Creator<MonthPaymentInfo> {
        override fun createFromParcel(parcel: Parcel): MonthPaymentInfo {
            // Each ternary reads the presence int first. A zero leaves the field null and skips
            // reading a value.
            return MonthPaymentInfo(
                    monthlyPayment = if (parcel.readInt() == 0) null else PriceContainer.CREATOR.createFromParcel(parcel),
                    term = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MonthPaymentInfo?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MonthPaymentInfo> = Creator()
    }
}
