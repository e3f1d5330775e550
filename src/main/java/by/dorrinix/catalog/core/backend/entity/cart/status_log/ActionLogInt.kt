/*
 * Wraps a Date as one kind of action-log value and writes it to a Parcel as a Serializable.
 */
package by.dorrinix.catalog.core.backend.entity.cart.status_log

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class ActionLogInt(val value: Date) : ActionLogValue, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActionLogInt> {
            override fun createFromParcel(parcel: Parcel): ActionLogInt {
                val readSerializable = parcel.readSerializable()
                // readSerializable returns a plain Serializable, so a cast is needed; the cast
                // fails if this slot holds null or anything other than a Date.
                return ActionLogInt(readSerializable as Date)
            }

            override fun newArray(size: Int): Array<ActionLogInt?> {
                return arrayOfNulls(size)
            }
        }
    }
}
