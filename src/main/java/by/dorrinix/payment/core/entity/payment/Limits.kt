/*
 * Holds a min and max pair as nullable strings that can be read from JSON and passed between
 * Android components as a Parcelable.
 */
package by.dorrinix.payment.core.entity.payment

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Limits(
    @field:Json(name = "min") val min: String?,
    @field:Json(name = "max") val max: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes min before max. createFromParcel reads them back in the same order, so changing one
     * order without the other swaps the values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(min)
        parcel.writeString(max)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Limits> {
            override fun createFromParcel(parcel: Parcel): Limits = Limits(
                min = parcel.readString(),
                max = parcel.readString()
            )

            override fun newArray(size: Int): Array<Limits?> = arrayOfNulls(size)
        }
    }
}
