/*
 * Holds a validation code id with nullable attempt and interval counts. It is read from JSON
 * through its adapter and can be written to and rebuilt from an Android Parcel.
 */
package by.dorrinix.authentication.core.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidationCode(
    @Json(name = "id") val id: String?,
    @Json(name = "attempts") val attempts: Int?,
    @Json(name = "interval") val interval: Int?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null attempts or interval is written as 0, so after a round trip through the Parcel it
     * cannot be told apart from a real 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeInt(attempts ?: 0)
            writeInt(interval ?: 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValidationCode> = object : Parcelable.Creator<ValidationCode> {
            override fun createFromParcel(source: Parcel): ValidationCode {
                // Reads must follow the order writeToParcel used: id, attempts, interval. A null
                // id comes back as an empty string.
                return ValidationCode(source.readString().orEmpty(), source.readInt(), source.readInt())
            }

            override fun newArray(size: Int): Array<ValidationCode?> {
                return arrayOfNulls(size)
            }
        }
    }
}
