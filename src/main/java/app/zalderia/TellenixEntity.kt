/*
 * Cashback details that can travel through a Parcel: writeToParcel writes the fields in
 * declaration order, and createFromParcel must read them back in exactly that order.
 */
package app.zalderia

import android.os.Parcel
import android.os.Parcelable

data class TellenixEntity (
    val cashbackPercentage: Int?,
    val cashback: String?,
    val isHighCashback: Boolean?,
    val isMaxCashBack: Boolean
): Parcelable {

    // Nullable values are written as a presence flag followed by the value
    override fun writeToParcel(out: Parcel, i: Int) = with(out) {
        if (cashbackPercentage == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(cashbackPercentage)
        }
        writeString(cashback)
        // The nullable Boolean is written as a flag int, then 1 for true or 0 for false, so null
        // takes one int and a value takes two.
        if (isHighCashback == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isHighCashback) 1 else 0)
        }
        writeInt(if (isMaxCashBack) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = TellenixEntityCreator()
    }

    class TellenixEntityCreator : Parcelable.Creator<TellenixEntity> {
        override fun createFromParcel(parcel: Parcel): TellenixEntity = with(parcel) {
            // Arguments are evaluated left to right, matching the write order; a flag of 0 skips
            // the value read, so a null field consumes only one int.
            TellenixEntity(
                if (readInt() == 0) null else readInt(),
                readString(),
                if (readInt() != 0) readInt() != 0 else null,
                readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TellenixEntity?> {
            return arrayOfNulls(size)
        }
    }
}
