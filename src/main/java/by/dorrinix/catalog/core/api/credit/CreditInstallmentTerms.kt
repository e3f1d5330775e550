/*
 * Holds a list of installment periods that Android can pass between components as a Parcelable.
 * writeToParcel writes the list length followed by each period, so CREATOR can rebuild the same
 * list. Equality and hashing depend on the periods list alone.
 */
package by.dorrinix.catalog.core.api.credit

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CreditInstallmentTerms(@JvmField val periods: List<@JvmSuppressWildcards Int>) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CreditInstallmentTerms) {
            return false
        }
        return periods == other.periods
    }

    override fun hashCode(): Int = periods.hashCode()

    override fun toString(): String = "CreditInstallmentTerms(periods=$periods)"

    /**
     * For periods [3, 6, 12] the parcel receives 3, 3, 6, 12.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeInt(periods.size)
        for (period in periods) {
            out.writeInt(period)
        }
    }

    companion object {
        // Reads what writeToParcel writes: the count, then each period.
        @JvmField
        val CREATOR: Parcelable.Creator<CreditInstallmentTerms> = object : Parcelable.Creator<CreditInstallmentTerms> {
            // List(n) calls the lambda n times in index order, so each readInt consumes the next
            // period in the order they were written.
            override fun createFromParcel(parcel: Parcel) = CreditInstallmentTerms(List(parcel.readInt()) { parcel.readInt() })
            override fun newArray(size: Int) = arrayOfNulls<CreditInstallmentTerms>(size)
        }
    }
}
