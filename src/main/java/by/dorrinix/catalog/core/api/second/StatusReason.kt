/*
 * Holds a reason's id, text, comment and creation date, which EvlaDor uses for its rejection and
 * correction reasons. A Moshi-generated adapter decodes it from JSON. It also travels through
 * Android Parcels, where writeToParcel and CREATOR must handle the same fields in the same order.
 */
package by.dorrinix.catalog.core.api.second

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import util.AdapterNameUtil
import java.util.Date

@JsonClass(generateAdapter = true)
data class StatusReason(
    @param:Json(name = "id") val id: Long?,
    @param:Json(name = "text") val text: String?,
    @param:Json(name = "comment") val comment: String?,
    @param:Json(name = "created_at") val createdAt: Date?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null id is written as a lone int 0, which createFromParcel reads back as null. Only a
        // nonzero int makes the reader take a long next.
        if (id == null) parcel.writeInt(0) else {
            // Presence marker followed by the id value
            AdapterNameUtil.writeMarkedLong(parcel, 1, id)
        }
        parcel.writeString(text)
        parcel.writeString(comment)
        // Date is Serializable, so it is written whole and may be null. The reader casts it back
        // with as Date?.
        parcel.writeSerializable(createdAt)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        // Reads what writeToParcel writes: the id behind its presence int, the texts, the date.
        val CREATOR: Parcelable.Creator<StatusReason> = object : Parcelable.Creator<StatusReason> {
            override fun createFromParcel(parcel: Parcel) = StatusReason(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date?
            )
            override fun newArray(size: Int) = arrayOfNulls<StatusReason>(size)
        }
    }
}
