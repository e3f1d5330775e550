/*
 * Holds a district parsed by Gson and passed between Android components as a Parcelable. Its type
 * is written inline after id and name.
 */
package by.dorrinix.catalog.core.backend.entity.geo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class District(
    @SerializedName("id")
    var id: Long = 0L,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("type")
    var type: Type = Type()
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<District> = object : Parcelable.Creator<District> {
            // Read order must match writeToParcel: long id, string name, then Type's own fields.
            override fun createFromParcel(parcel: Parcel) = District(
                parcel.readLong(),
                parcel.readString()!!,
                Type.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<District>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        // Type is written without a null marker because this field is never null.
        type.writeToParcel(out, flags)
    }
}
