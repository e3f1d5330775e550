/*
 * Uses the same Parcel layout as MonthPaymentInfo, but term comes from JSON key max_term and the
 * price has no default. Each field is parceled as a presence int followed, when nonzero, by its
 * value.
 */
package by.dorrinix.catalog.core.backend.entity.credit

import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import com.google.gson.annotations.SerializedName
import parcelutils.ParcelWriter

class MonthlyPaymentInfo(
        @SerializedName("monthly_payment")
        val monthlyPayment: PriceContainer?,
        @SerializedName("max_term")
        val term: Int?
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The order is price, then term. createFromParcel depends on exactly this sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (monthlyPayment == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Writes the price inline without a class name, which matches the direct
            // PriceContainer.CREATOR call when reading.
            monthlyPayment.writeToParcel(out, flags)
        }
        if (term == null) {
            out.writeInt(0)
        } else {
            ParcelWriter.writeNullableInt(out, 1, term)
        }
    }

    class Creator : Parcelable.Creator<MonthlyPaymentInfo> {
        override fun createFromParcel(parcel: Parcel): MonthlyPaymentInfo {
            // A zero flag yields null without consuming a value. Otherwise the next int is taken
            // as the term.
            return MonthlyPaymentInfo(
                    monthlyPayment = if (parcel.readInt() == 0) null else PriceContainer.CREATOR.createFromParcel(parcel),
                    term = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MonthlyPaymentInfo?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * Exposed as a static field so Android can find the creator by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MonthlyPaymentInfo> = Creator()
    }
}
