/*
 * Carries three optional image Uris that Gson fills from the given JSON keys, and makes them
 * Parcelable. writeToParcel writes each Uri as a nested Parcelable, and createFromParcel reads
 * them back in the same order using this class's class loader.
 */
package by.dorrinix.catalog.core.backend.entity.second

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Photo(
    @SerializedName("1280x1280") val px1280url: Uri?,
    @SerializedName("x80") val px80url: Uri?,
    @SerializedName("mobile_list") val mobile: Uri?
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Any of the three may be null. writeParcelable records the null, and readParcelable
        // returns null for it, so missing sizes survive the round trip.
        out.writeParcelable(px1280url, flags)
        out.writeParcelable(px80url, flags)
        out.writeParcelable(mobile, flags)
    }

    companion object CREATOR : Parcelable.Creator<Photo> {
        override fun createFromParcel(parcel: Parcel): Photo =
            Photo(
                parcel.readParcelable(Photo::class.java.classLoader),
                parcel.readParcelable(Photo::class.java.classLoader),
                parcel.readParcelable(Photo::class.java.classLoader)
            )

        override fun newArray(size: Int) = arrayOfNulls<Photo>(size)
    }

}
