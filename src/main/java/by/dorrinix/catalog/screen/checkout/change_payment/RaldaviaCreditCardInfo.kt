/*
 * Holds an optional installment term and a monthly payment string for a card payment option, and
 * carries them between Android components through a Parcel. Equality, hashing and the text form
 * are written by hand over both fields. writeToParcel and CREATOR must use the same field order:
 * the payment string, then a presence flag, then the term when it is present.
 */
package by.dorrinix.catalog.screen.checkout.change_payment

import android.os.Parcel
import android.os.Parcelable

class RaldaviaCreditCardInfo(
    val term: Int?,
    val raldaviaMonthPayment: String?,
) : Parcelable {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RaldaviaCreditCardInfo) return false

        if (raldaviaMonthPayment != other.raldaviaMonthPayment) return false
        if (term != other.term) return false

        return true
    }

    override fun hashCode(): Int {
        var result = raldaviaMonthPayment?.hashCode() ?: 0
        // A null term counts as 0, so a null payment with term 12 hashes to 31 * 0 + 12 = 12.
        result = 31 * result + (term ?: 0)
        return result
    }

    override fun toString(): String {
        return "RaldaviaCreditCardInfo(raldaviaMonthPayment=$raldaviaMonthPayment, term=$term)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(raldaviaMonthPayment)
        // A presence flag precedes the term so that null survives the round trip
        if (term == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(term)
        }
    }

    companion object CREATOR : Parcelable.Creator<RaldaviaCreditCardInfo> {
        override fun createFromParcel(parcel: Parcel): RaldaviaCreditCardInfo {
            return RaldaviaCreditCardInfo(
                raldaviaMonthPayment = parcel.readString(),
                term = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RaldaviaCreditCardInfo?> {
            return arrayOfNulls(size)
        }
    }
}
