package by.dorrinix.catalog.core.backend.entity.second

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import java.util.Date

data class StatusReason(
    @b_2("id") val id: Long,
    @b_2("text") val text: String?,
    @b_2("comment") val comment: String?,
    @b_2("created_at") val createdAt: Date?,
) : Parcelable {

    /**
     * Reads id, text, comment and date in the order writeToParcel writes them. Changing only one
     * side shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as Date?)

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(id)
            writeString(text)
            writeString(comment)
            // Written as Serializable, so a null createdAt is restored as null.
            writeSerializable(createdAt)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StatusReason> {
            override fun createFromParcel(parcel: Parcel): StatusReason {
                return StatusReason(parcel)
            }

            override fun newArray(size: Int): Array<StatusReason?> {
                return arrayOfNulls(size)
            }
        }
    }
}
