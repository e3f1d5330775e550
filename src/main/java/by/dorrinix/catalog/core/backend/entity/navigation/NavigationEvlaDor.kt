/*
 * Wraps an optional numeric id as a navigation target and carries it through an Android Parcel. An
 * int flag of zero stands for null; otherwise the reader expects a flag and then the long. from
 * builds the id out of a link map.
 */
package by.dorrinix.catalog.core.backend.entity.navigation

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import parcelutils.ParcelWriter

class NavigationEvlaDor(val evlaDorId: Long?) : NavigationUrls, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (evlaDorId == null) {
            parcel.writeInt(0)
        } else {
            ParcelWriter.writeNullableLong(parcel, 1, evlaDorId)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<NavigationEvlaDor> {
        override fun createFromParcel(parcel: Parcel): NavigationEvlaDor {
            return NavigationEvlaDor(if (parcel.readInt() == 0) null else parcel.readLong())
        }

        override fun newArray(size: Int): Array<NavigationEvlaDor?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavigationEvlaDor> = Creator()

        fun from(links: Map<String, String>): NavigationEvlaDor {
            // A missing key or path gives a null id. A last path segment that is not numeric makes
            // toLong throw NumberFormatException, and nothing here catches it.
            val id = links["catalog.second.offer"]?.let { Uri.parse(it) }?.lastPathSegment?.toLong()
            return NavigationEvlaDor(id)
        }
    }
}
