/*
 * Describes a monthly payment offer: an optional amount, an optional maximum term read from the
 * JSON key max_term into the property term, and optional installment periods. It is a Parcelable,
 * and writeToParcel and CREATOR must agree on the field order and on the presence flag in front of
 * each value.
 */
package by.dorrinix.catalog.core.api.credit

import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
class MonthlyPaymentInfo(
    @Json(name = "monthly_payment")
    @JvmField
    val monthlyPayment: PriceContainer?,
    @Json(name = "max_term")
    @JvmField
    val term: Int?,
    @Json(name = "installment")
    @JvmField
    val installment: CreditInstallmentTerms?
) : Parcelable {

    /**
     * Each field gets a 0 flag when null, or a 1 flag followed by its value; the amount and the
     * installments write themselves through their own writeToParcel. For no amount, term 36 and
     * installments [6], the parcel gets 0, 1, 36, 1, 1, 6.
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
        if (installment == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            installment.writeToParcel(out, i)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        // Reads each field behind its presence flag, in the order writeToParcel writes them.
        @JvmField
        val CREATOR: Parcelable.Creator<MonthlyPaymentInfo> = object : Parcelable.Creator<MonthlyPaymentInfo> {
            // Arguments are evaluated left to right, which keeps the reads in write order; the
            // installment list is rebuilt through CreditInstallmentTerms.CREATOR, which reads its
            // count and periods.
            override fun createFromParcel(parcel: Parcel) = MonthlyPaymentInfo(
                if (parcel.readInt() == 0) null else parcelableCreator<PriceContainer>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else CreditInstallmentTerms.CREATOR.createFromParcel(parcel)
            )
            override fun newArray(size: Int) = arrayOfNulls<MonthlyPaymentInfo>(size)
        }
    }
}
