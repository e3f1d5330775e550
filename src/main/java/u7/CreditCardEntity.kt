/*
 * Holds one saved payment card for display and selection, and carries it between Android
 * components as a Parcelable. writeToParcel and CREATOR must handle the same fields in the same
 * order, since a parcel stores no field names. copyWithSelected gives Java callers a copy with
 * only the selection changed.
 */
package u7

import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.credit_card.CreditCard

data class CreditCardEntity(@JvmField val id: String?,
                            @JvmField val isSelected: Boolean = false,
                            @JvmField val creditCardIcon: Int = 0,
                            @JvmField val creditCardBrand: String? = null,
                            @JvmField val brand: String? = null,
                            @JvmField val expMonth: Int = 0,
                            @JvmField val expYear: Int = 0,
                            @JvmField val expYearFull: Int = 0,
                            @JvmField val type: CreditCard.Type? = null,
                            @JvmField val verificationValueRequired: Boolean = false,
                            @JvmField val verificationValue: String? = null,
                            @JvmField val last4: String? = null) : Parcelable {

    /**
     * Alias so Java code can call isVerificationValueRequired() while the field keeps its
     * constructor name.
     */
    val isVerificationValueRequired: Boolean
        get() = verificationValueRequired

    /**
     * True only for the TELLENIX constant; a null type gives false.
     */
    val isTellenix: Boolean
        get() = type == CreditCard.Type.TELLENIX

    /** The card rows and the card transaction step read the id and selection under these names. */
    val cardId: String?
        get() = id
    val selected: Boolean
        get() = isSelected

    /**
     * Booleans go out as the ints 1 or 0 and are read back as != 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeInt(if (isSelected) 1 else 0)
        writeInt(creditCardIcon)
        writeString(creditCardBrand)
        writeString(brand)
        writeInt(expMonth)
        writeInt(expYear)
        writeInt(expYearFull)
        // For example, a card with no type writes only a 0 flag, and the reader, seeing 0, skips
        // readString, so the next int it reads is verificationValueRequired.
        if (type == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The enum is stored by name and restored with valueOf, which throws
            // IllegalArgumentException for a name that is not a CreditCard.Type constant.
            writeString(type.name)
        }
        writeInt(if (verificationValueRequired) 1 else 0)
        writeString(verificationValue)
        writeString(last4)
    }

    override fun describeContents(): Int = 0

    /**
     * Same shape as the generated data class string: every constructor field in declaration order,
     * with null printed as null.
     */
    override fun toString(): String {
        val stringBuilder = StringBuilder("CreditCardEntity(id=")
                .append(id)
                .append(", isSelected=")
                .append(isSelected)
                .append(", creditCardIcon=")
                .append(creditCardIcon)
                .append(", creditCardBrand=")
                .append(creditCardBrand)
                .append(", brand=")
                .append(brand)
                .append(", expMonth=")
                .append(expMonth)
                .append(", expYear=")
                .append(expYear)
                .append(", expYearFull=")
                .append(expYearFull)
                .append(", type=")
                .append(type)
                .append(", verificationValueRequired=")
                .append(verificationValueRequired)
                .append(", verificationValue=")
                .append(verificationValue)
                .append(", last4=")
                .append(last4)
        stringBuilder.append(')')
        return stringBuilder.toString()
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CreditCardEntity> {
            // Reads fields in the exact order writeToParcel wrote them; the positional arguments
            // map to the constructor in declaration order.
            override fun createFromParcel(parcel: Parcel): CreditCardEntity {
                return CreditCardEntity(
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        if (parcel.readInt() == 0) null else CreditCard.Type.valueOf(parcel.readString()!!),
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString())
            }

            // Elements start as null, as Parcelable.Creator allows.
            override fun newArray(size: Int): Array<CreditCardEntity?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun copyWithSelected(entity: CreditCardEntity, isSelected: Boolean) = entity.copy(isSelected = isSelected)
    }

}
