/*
 * Carries one status reason, filled from JSON by Gson and moved between Android components as a
 * Parcelable. The Parcel constructor reads id, text, comment and date in exactly the order
 * writeToParcel writes them.
 */
package by.dorrinix.catalog.core.backend.entity.second

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class StatusReason(
    @SerializedName("id") val id: Long,
    @SerializedName("text") val text: String?,
    @SerializedName("comment") val comment: String?,
    @SerializedName("created_at") val createdAt: Date?,
) : Parcelable {

    /**
     * The date goes through readSerializable, which can return null, so a missing createdAt
     * survives the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as Date?)

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(id)
            // writeString accepts null, matching the nullable text and comment fields.
            writeString(text)
            writeString(comment)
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
