/*
 * Parcelable image entry pairing a MediaStore id with its content Uri, so it can travel in Bundles
 * and Intents.
 */
package by.dorrinix.catalog.util.gallery

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class Photo(val id: Long, val path: Uri) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // The Uri is written after the id; createFromParcel must read them in this same order.
        parcel.writeParcelable(path, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Photo> = object : Parcelable.Creator<Photo> {
            override fun createFromParcel(parcel: Parcel) = Photo(
                parcel.readLong(),
                parcel.readParcelable(Photo::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<Photo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
