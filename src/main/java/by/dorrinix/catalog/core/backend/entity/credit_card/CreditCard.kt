/*
 * Holds a saved payment card that Gson builds from JSON through the SerializedName keys, and lets
 * the card travel between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel form a pair that must handle the fields in the same order. String
 * fields go through writeString and readString directly. Each other nullable field is stored as an
 * int presence flag, followed by its value only when the flag is 1. The CREATOR field in the
 * companion object is how the framework finds that reader.
 */
package by.dorrinix.catalog.core.backend.entity.credit_card

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CreditCard(
    @SerializedName("id") val id: String,
    @SerializedName("brand") val brand: String?,
    @SerializedName("sub_brand") val subBrand: String?,
    @SerializedName("type") val type: Type?,
    @SerializedName("product") val product: String?,
    @SerializedName("first_1") val first1: String?,
    @SerializedName("last_4") val last4: String?,
    @SerializedName("exp_month") val expMonth: Int?,
    @SerializedName("exp_year") val expYear: Int?,
    @SerializedName("is_expired") val isExpired: Boolean?,
    @SerializedName("verification_value_required") val verificationValueRequired: Boolean?,
    @SerializedName("is_last_used") val isLastUsed: Boolean?
) : Parcelable
{
    // False when type is null, as well as for any other type; isRaldavia below works the same way.
    val isTelleNix: Boolean
        get() = type == Type.TELLENIX

    val isRaldavia: Boolean
        get() = type == Type.RALDAVIA

    // No file descriptors are written, so no content flags are reported.
    override fun describeContents(): Int
    {
        return 0
    }

    // Example: expMonth null writes a single 0, while expMonth 7 writes 1 and then 7. Changing the
    // order here without changing createFromParcel shifts every later read.
    override fun writeToParcel(out: Parcel, flags: Int)
    {
        // Nullable values are written as a 0/1 presence flag followed by the value
        out.writeString(id)
        out.writeString(brand)
        out.writeString(subBrand)
        // The type is stored by its enum constant name, because the reader rebuilds it with
        // Type.valueOf.
        if (type == null)
        {
            out.writeInt(0)
        } else
        {
            out.writeInt(1)
            out.writeString(type.name)
        }
        out.writeString(product)
        out.writeString(first1)
        out.writeString(last4)
        if (expMonth == null)
        {
            out.writeInt(0)
        } else
        {
            out.writeInt(1)
            out.writeInt(expMonth)
        }
        if (expYear == null)
        {
            out.writeInt(0)
        } else
        {
            out.writeInt(1)
            out.writeInt(expYear)
        }
        if (isExpired == null)
        {
            out.writeInt(0)
        } else
        {
            out.writeInt(1)
            // Inside the presence flag a Boolean becomes 1 or 0, so isExpired false writes 1 and
            // then 0, and reads back as false.
            out.writeInt(if (isExpired) 1 else 0)
        }
        if (verificationValueRequired == null)
        {
            out.writeInt(0)
        } else
        {
            out.writeInt(1)
            out.writeInt(if (verificationValueRequired) 1 else 0)
        }
        if (isLastUsed == null)
        {
            out.writeInt(0)
        } else
        {
            out.writeInt(1)
            out.writeInt(if (isLastUsed) 1 else 0)
        }
    }

    // Gson maps the lowercase JSON strings to these constants through SerializedName, while
    // parcels use the constant names instead.
    enum class Type
    {
        @SerializedName("regular")
        REGULAR,

        @SerializedName("raldavia")
        RALDAVIA,

        @SerializedName("tellenix")
        TELLENIX
    }

    class Creator : Parcelable.Creator<CreditCard>
    {
        /**
         * Each ternary reads its flag before its value, in the same order writeToParcel writes
         * them. The id uses !! because the writer always stores the non-null id.
         */
        override fun createFromParcel(parcel: Parcel): CreditCard
        {
            return CreditCard(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Type.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CreditCard?>
        {
            return arrayOfNulls(size)
        }
    }

    companion object
    {
        // JvmField exposes CREATOR as a plain static field, which is the form the Parcelable
        // machinery looks up.
        @JvmField
        val CREATOR: Parcelable.Creator<CreditCard> = Creator()
    }
}
