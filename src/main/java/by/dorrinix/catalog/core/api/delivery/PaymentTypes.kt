/*
 * Describes which payment methods apply as seven optional flags, read from JSON and carried across
 * Android components as a Parcelable. The by_parts key fills the credit property. The parcel
 * layout is written by hand in writeToParcel and read back by CREATOR. The two must therefore list
 * the fields in the same order and use the same encoding, with a presence int first and then 1 or
 * 0 for the value.
 */
package by.dorrinix.catalog.core.api.delivery

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentTypes(
        @Json(name = "online") val online: Boolean?,
        @Json(name = "terminal") val terminal: Boolean?,
        @Json(name = "cash") val cash: Boolean?,
        @Json(name = "cashless") val cashless: Boolean?,
        @Json(name = "raldavia") val raldavia: Boolean?,
        @Json(name = "by_parts") val credit: Boolean?,
        @Json(name = "for_national_goods") val forNationalGoods: Boolean?
): Parcelable {
    /**
     * Each flag takes one int for presence and, only when present, a second int for its value, so
     * the parcel holds between 7 and 14 ints. For example, online true, terminal null and every
     * other flag false write 1, 1, then 0, then 1, 0 five times.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if(online == null)
        {
            out.writeInt(0)
        }
        else
        {
            out.writeInt(1)
            out.writeInt(if (online) 1 else 0)
        }

        if(terminal == null)
        {
            out.writeInt(0)
        }
        else
        {
            out.writeInt(1)
            out.writeInt(if (terminal) 1 else 0)
        }

        if(cash == null)
        {
            out.writeInt(0)
        }
        else
        {
            out.writeInt(1)
            out.writeInt(if (cash) 1 else 0)
        }

        if(cashless == null)
        {
            out.writeInt(0)
        }
        else
        {
            out.writeInt(1)
            out.writeInt(if (cashless) 1 else 0)
        }

        if(raldavia == null)
        {
            out.writeInt(0)
        }
        else
        {
            out.writeInt(1)
            out.writeInt(if (raldavia) 1 else 0)
        }

        if(credit == null)
        {
            out.writeInt(0)
        }
        else
        {
            out.writeInt(1)
            out.writeInt(if (credit) 1 else 0)
        }

        if(forNationalGoods == null)
        {
            out.writeInt(0)
        }
        else
        {
            out.writeInt(1)
            out.writeInt(if (forNationalGoods) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        // Reads the fields in the order writeToParcel writes them, a leading 0 marking null.
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentTypes> = object : Parcelable.Creator<PaymentTypes> {
            // Within each argument the presence int is read before the value, and the arguments
            // are evaluated top to bottom, which keeps the reads in step with writeToParcel. Any
            // nonzero value int decodes as true.
            override fun createFromParcel(parcel: Parcel): PaymentTypes =
                PaymentTypes(
                        online = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        terminal = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        cash = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        cashless = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        raldavia = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        credit = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        forNationalGoods = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )

            override fun newArray(size: Int): Array<PaymentTypes?> = arrayOfNulls(size)
        }
    }
}
