/*
 * Carries a credit term and monthly payment text as a Parcelable, writing and reading its fields
 * in one fixed order.
 */
package app.credit3

import android.os.Parcel
import android.os.Parcelable

data class CreditInfoEntity(
    val term: Int?,
    val monthlyPayment: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether the term is present
        if (term == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(term)
        }
        out.writeString(monthlyPayment)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CreditInfoEntity> = object : Parcelable.Creator<CreditInfoEntity> {

            override fun createFromParcel(parcel: Parcel): CreditInfoEntity {
                // The presence flag is read first: 0 means no term, otherwise the next int is the
                // term. Term 12 is stored as 1 then 12 and null as a lone 0, so this order must
                // match writeToParcel.
                val term = if (parcel.readInt() == 0) null else parcel.readInt()
                val monthlyPayment = parcel.readString()
                return CreditInfoEntity(
                    term = term,
                    monthlyPayment = monthlyPayment
                )
            }

            override fun newArray(size: Int): Array<CreditInfoEntity?> = arrayOfNulls(size)
        }
    }
}
