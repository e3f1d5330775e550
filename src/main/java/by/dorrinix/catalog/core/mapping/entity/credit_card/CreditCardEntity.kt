/*
 * Carries a payment card's display, expiry and verification details, and implements Parcelable so
 * Android can pass it between components. writeToParcel and the CREATOR's createFromParcel must
 * handle the fields in the same order. Booleans are stored as 1 or 0, and the optional card type
 * is written only after a presence flag.
 */
package by.dorrinix.catalog.core.mapping.entity.credit_card

import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.credit_card.CreditCard

data class CreditCardEntity(
    val id: String?,
    val isSelected: Boolean = false,
    val creditCardIcon: Int = 0,
    val creditCardBrand: String? = null,
    val brand: String? = null,
    val expMonth: Int = 0,
    val expYear: Int = 0,
    val expYearFull: Int = 0,
    val type: CreditCard.Type? = null,
    val verificationValueRequired: Boolean = false,
    val verificationValue: String? = null,
    val last4: String? = null
) : Parcelable {

    /**
     * A null type counts as not tellenix.
     */
    val isTellenix: Boolean
        get() {
            return type == CreditCard.Type.TELLENIX
        }

    override fun describeContents(): Int {
        // Only strings and ints are written, so no special contents such as file descriptors are
        // reported.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(creditCardIcon)
        parcel.writeString(creditCardBrand)
        parcel.writeString(brand)
        parcel.writeInt(expMonth)
        parcel.writeInt(expYear)
        parcel.writeInt(expYearFull)
        // A 1 or 0 flag comes before the type so that a null type reads back as null; a present
        // type is stored by its enum name.
        if (type != null) {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (verificationValueRequired) 1 else 0)
        parcel.writeString(verificationValue)
        parcel.writeString(last4)
    }

    companion object CREATOR : Parcelable.Creator<CreditCardEntity> {
        override fun createFromParcel(parcel: Parcel): CreditCardEntity {
            // Reads the values by position in the exact order writeToParcel wrote them. A type
            // flag of 0 gives null; any other flag reads the stored name and turns it back into
            // the enum with valueOf.
            return CreditCardEntity(
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() != 0) CreditCard.Type.valueOf(parcel.readString()!!) else null,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CreditCardEntity?> {
            // Returns an array of the requested size with every slot null.
            return arrayOfNulls(size)
        }
    }
}
