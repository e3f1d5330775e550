/*
 * Holds a street parsed by Gson and passed as a Parcelable. Its type may be null, so the parcel
 * stores a presence flag before the Type data.
 */
package by.dorrinix.catalog.core.backend.entity.geo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Street(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("type")
    val type: Type? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Street> = object : Parcelable.Creator<Street> {
            override fun createFromParcel(parcel: Parcel) = Street(
                parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Type.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<Street>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)

        // Writes 1 and then the type, or just 0 when the type is null; createFromParcel reads the
        // same layout.
        type?.let {
            out.writeInt(1)

            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }
}
