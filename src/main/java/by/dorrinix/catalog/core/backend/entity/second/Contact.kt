/*
 * Holds a name, phone list and call-time list from JSON, all nullable, and moves them through a
 * Parcel. writeToParcel and CREATOR must keep the same field order, or the fields read back
 * shifted.
 */
package by.dorrinix.catalog.core.backend.entity.second

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Contact(
    @SerializedName("name") val name: String?,
    @SerializedName("phones") val phones: List<String?>?,
    @SerializedName("call_time") val callTime: List<Int>?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Contact> {
            override fun createFromParcel(parcel: Parcel): Contact {
                val name = parcel.readString()
                // createStringArrayList reads what writeStringList wrote, and returns null where
                // the list was null.
                val phones = parcel.createStringArrayList()
                // Reads the flag, the size, then the items. For callTime [9, 18], writeToParcel
                // writes 1, 2, 9, 18 and this reads them back. A 0 flag gives null, so null and an
                // empty list stay distinct.
                val callTime = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<Int>(size)
                    for (i in 0 until size) {
                        list.add(parcel.readInt())
                    }
                    list
                }

                return Contact(name, phones, callTime)
            }

            override fun newArray(size: Int) = arrayOfNulls<Contact>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeStringList(phones)
        // Presence flag, then the list size, then the items
        callTime?.run {
            out.writeInt(1)
            out.writeInt(size)
            forEach(out::writeInt)
        } ?: out.writeInt(0)
    }
}
