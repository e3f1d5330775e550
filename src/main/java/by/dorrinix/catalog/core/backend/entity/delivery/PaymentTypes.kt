/*
 * Holds six optional payment-method flags that Gson reads from JSON and that pass between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel work as a pair: the
 * writer emits each flag in a fixed order, and the reader takes the same ints in the same order.
 * Adding, removing or reordering a field therefore means changing both sides together. Keys
 * supplies the JSON names, and credit is read from "by_parts".
 */
package by.dorrinix.catalog.core.backend.entity.delivery

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentTypes(
    @SerializedName(Keys.ONLINE) val online: Boolean?,
    @SerializedName(Keys.TERMINAL) val terminal: Boolean?,
    @SerializedName(Keys.CASH) val cash: Boolean?,
    @SerializedName(Keys.CASHLESS) val cashless: Boolean?,
    @SerializedName(Keys.RALDAVIA) val raldavia: Boolean?,
    @SerializedName(Keys.CREDIT) val credit: Boolean?
): Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PaymentTypes> = Creator()
    }

    class Creator : Parcelable.Creator<PaymentTypes> {
        /**
         * Reads must follow the write order: online, terminal, cash, cashless, raldavia, credit. Each
         * field is a presence int, then a value int only when present.
         */
        override fun createFromParcel(parcel: Parcel) =
            PaymentTypes(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<PaymentTypes?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    // Each value is written as a presence flag followed by the boolean as an int.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Example: true writes 1 then 1, false writes 1 then 0, and null writes a single 0, so one
        // record takes between 6 and 12 ints.
        online?.let { out.writeInt(1); out.writeInt(if (it) 1 else 0) } ?: out.writeInt(0)
        terminal?.let { out.writeInt(1); out.writeInt(if (it) 1 else 0) } ?: out.writeInt(0)
        cash?.let { out.writeInt(1); out.writeInt(if (it) 1 else 0) } ?: out.writeInt(0)
        cashless?.let { out.writeInt(1); out.writeInt(if (it) 1 else 0) } ?: out.writeInt(0)
        raldavia?.let { out.writeInt(1); out.writeInt(if (it) 1 else 0) } ?: out.writeInt(0)
        credit?.let { out.writeInt(1); out.writeInt(if (it) 1 else 0) } ?: out.writeInt(0)
    }

    object Keys {
        const val ONLINE = "online"
        const val TERMINAL = "terminal"
        const val CASHLESS = "cashless"
        const val RALDAVIA = "raldavia"
        const val CREDIT = "by_parts"
        const val CASH = "cash"
    }
}
