/*
 * Defines the three outcome states, which Moshi reads from lowercase JSON strings and which travel
 * through Android Parcels as their constant name.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
enum class Status : Parcelable {
    @Json(name = "successful")
    SUCCESSFUL,

    @Json(name = "incomplete")
    INCOMPLETE,

    @Json(name = "failed")
    FAILED;

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name)

    companion object CREATOR : Parcelable.Creator<Status> {
        // Rebuilds the constant from the name written by writeToParcel, so an unknown or missing
        // name makes valueOf throw.
        override fun createFromParcel(parcel: Parcel): Status = valueOf(parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<Status?>(size)
    }
}
