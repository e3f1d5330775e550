/*
 * Lists the card states; Gson maps each from a lowercase string through SerializedName, and
 * parceling stores the constant's name.
 */
package by.dorrinix.catalog.core.backend.entity.tellenix

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class TelleNixCardStatus : Parcelable {
    @SerializedName("pending") PENDING,
    @SerializedName("active") ACTIVE,
    @SerializedName("failed") FAILED;

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes the Kotlin constant name, not the JSON string, so that createFromParcel can
        // resolve it with valueOf.
        out.writeString(name)
    }

    class Creator : Parcelable.Creator<TelleNixCardStatus> {
        override fun createFromParcel(parcel: Parcel): TelleNixCardStatus {
            // valueOf throws IllegalArgumentException for a name that matches no constant.
            return TelleNixCardStatus.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TelleNixCardStatus?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TelleNixCardStatus> = Creator()
    }

}
