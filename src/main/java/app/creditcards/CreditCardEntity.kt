/*
 * Holds one card's display and expiry fields and flattens them into an Android Parcel; the Parcel
 * constructor, reached through CREATOR, reads them back in the same order writeToParcel writes
 * them.
 */
package app.creditcards

import android.os.Parcel
import android.os.Parcelable

data class CreditCardEntity(
    val cardId: String,
    val cvvRequired: Boolean,
    val isSelected: Boolean,
    val creditCardIcon: Int,
    val creditCardBrand: String?,
    val expMonth: Int,
    val expYear: Int,
    val expYearFull: Int,
) : Parcelable {

    /**
     * Reads must follow writeToParcel field for field, or values land in the wrong properties; a
     * null cardId makes !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardId)
        // Booleans travel as 1 or 0 and are restored by testing != 0.
        parcel.writeInt(if (cvvRequired) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(creditCardIcon)
        parcel.writeString(creditCardBrand)
        parcel.writeInt(expMonth)
        parcel.writeInt(expYear)
        parcel.writeInt(expYearFull)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CreditCardEntity> {
        override fun createFromParcel(parcel: Parcel): CreditCardEntity = CreditCardEntity(parcel)

        override fun newArray(size: Int): Array<CreditCardEntity?> = arrayOfNulls(size)
    }
}
