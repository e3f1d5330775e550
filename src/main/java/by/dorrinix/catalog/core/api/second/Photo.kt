/*
 * Three nullable image Uris of different sizes, readable from JSON and passable through an Android
 * Parcel. Each Uri is written as a nested Parcelable, so the read side must restore them in the
 * same order.
 */
package by.dorrinix.catalog.core.api.second

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Photo(
        @Json(name = "1280x1280") val px1280url: Uri?,
        @Json(name = "x80") val px80url: Uri?,
        @Json(name = "mobile_list") val mobile: Uri?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The order 1280, 80, mobile is part of the Parcel format; createFromParcel reads in the
        // same sequence, and null Uris are passed straight to writeParcelable.
        out.writeParcelable(px1280url, flags)
        out.writeParcelable(px80url, flags)
        out.writeParcelable(mobile, flags)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<Photo> = object : Parcelable.Creator<Photo> {
            // The Uri class loader is passed so that each nested Parcelable can be rebuilt.
            override fun createFromParcel(parcel: Parcel): Photo = Photo(
                    px1280url = parcel.readParcelable<Uri>(Uri::class.java.classLoader),
                    px80url = parcel.readParcelable<Uri>(Uri::class.java.classLoader),
                    mobile = parcel.readParcelable<Uri>(Uri::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<Photo?> = arrayOfNulls(size)
        }
    }
}
