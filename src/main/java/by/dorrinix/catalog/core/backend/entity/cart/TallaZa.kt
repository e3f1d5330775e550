/*
 * Cashback and loyalty-point data parsed by Gson and passed between components as a Parcel.
 * writeToParcel and Creator.createFromParcel use a hand-written layout. The percentage comes first
 * as an int, then each nullable field as a presence int, followed by its value only when it is
 * present. Reading must consume the same ints in the same order, or every later field shifts.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import com.google.gson.annotations.SerializedName

data class TallaZa(
        @SerializedName("cashback_percentage")
        val cashbackPercentage: Int,
        @SerializedName("cashback")
        val cashback: PriceContainer?,
        @SerializedName("use_loyalty_points")
        val useLoyaltyPoints: Boolean?,
        @SerializedName("is_high_cashback")
        val highCashback: Boolean?,
        @SerializedName("is_max_cashback")
        val isMaxCashback: Boolean?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TallaZa> = Creator()
    }

    /**
     * The suppression covers the if/else-if chains that decode the nullable Booleans.
     */
    @Suppress("CascadeIf")
    class Creator : Parcelable.Creator<TallaZa> {
        override fun createFromParcel(parcel: Parcel): TallaZa {
            val cashbackPercentage = parcel.readInt()
            // A 0 marker means cashback was null and nothing else was written for it. Otherwise
            // PriceContainer reads its own fields.
            val cashback = if (parcel.readInt() == 0)
                null else PriceContainer.CREATOR.createFromParcel(parcel)
            // A present Boolean takes two ints and a null takes one. For example, true is written
            // as 1, 1 and read back as true, while null is a single 0.
            val useLoyaltyPoints = if (parcel.readInt() == 0)
                null
            else if (parcel.readInt() != 0) true else false
            // Fills the highCashback property, the fourth constructor argument.
            val highLoyaltyPoints = if (parcel.readInt() == 0)
                null
            else if (parcel.readInt() != 0) true else false
            val isMaxCashback = if (parcel.readInt() == 0)
                null
            else if (parcel.readInt() != 0) true else false
            return TallaZa(cashbackPercentage, cashback,
                useLoyaltyPoints, highLoyaltyPoints, isMaxCashback)
        }

        override fun newArray(i: Int): Array<TallaZa?> {
            return arrayOfNulls(i)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeInt(cashbackPercentage)
        // The marker is written before the value, in the same order the reader expects.
        if (cashback == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            cashback.writeToParcel(out, i)
        }
        if (useLoyaltyPoints == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (useLoyaltyPoints) 1 else 0)
        }
        if (highCashback == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (highCashback) 1 else 0)
        }
        if (isMaxCashback == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isMaxCashback) 1 else 0)
        }
    }

}
