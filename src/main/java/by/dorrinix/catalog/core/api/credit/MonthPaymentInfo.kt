/*
 * Carries an optional monthly payment amount and an optional term, read from the monthly_payment
 * and term JSON keys. Android can pass it between components as a Parcelable. Only monthlyPayment
 * has a default, so callers may leave it out, but term must always be passed to the constructor.
 */
package by.dorrinix.catalog.core.api.credit

import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
class MonthPaymentInfo(
    @Json(name = "monthly_payment")
    @JvmField
    val monthlyPayment: PriceContainer? = null,
    @Json(name = "term")
    @JvmField
    val term: Int?
) : Parcelable {

    /**
     * Each field is preceded by a presence flag: 0 means null and nothing follows, while 1 means
     * the value follows. With no payment and a term of 24, the parcel gets 0, 1, 24.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        if (monthlyPayment == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            monthlyPayment.writeToParcel(out, i)
        }
        if (term == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(term)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        // Reads each field behind its presence flag, in the order writeToParcel writes them.
        @JvmField
        val CREATOR: Parcelable.Creator<MonthPaymentInfo> = object : Parcelable.Creator<MonthPaymentInfo> {
            // Kotlin evaluates the arguments left to right, so the flags and values are consumed
            // in the same order they were written.
            override fun createFromParcel(parcel: Parcel) = MonthPaymentInfo(
                if (parcel.readInt() == 0) null else parcelableCreator<PriceContainer>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
            override fun newArray(size: Int) = arrayOfNulls<MonthPaymentInfo>(size)
        }
    }
}
