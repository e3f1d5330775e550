/*
 * Carries one card's id, CVV and selection flags, icon, brand and expiry through an Android
 * Parcel. writeToParcel and createFromParcel must handle the same eight fields in the same order,
 * or every later field is read into the wrong slot.
 */
package by.dorrinix.payment.core.mapping.entity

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
    val expYearFull: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardId)
        // Booleans are sent as ints, 1 for true and 0 for false, and the reader turns any nonzero
        // value back into true.
        parcel.writeInt(if (cvvRequired) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(creditCardIcon)
        parcel.writeString(creditCardBrand)
        parcel.writeInt(expMonth)
        parcel.writeInt(expYear)
        parcel.writeInt(expYearFull)
    }

    companion object CREATOR : Parcelable.Creator<CreditCardEntity> {
        /**
         * cardId is asserted non-null with !!, so a parcel holding a null string in that position
         * throws here.
         */
        override fun createFromParcel(parcel: Parcel): CreditCardEntity =
            CreditCardEntity(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )

        override fun newArray(size: Int): Array<CreditCardEntity?> = arrayOfNulls(size)
    }
}
