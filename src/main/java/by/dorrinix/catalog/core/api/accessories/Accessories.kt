/*
 * Models one accessories response, an optional position plus an optional list of Accessory items,
 * read from JSON by AccessoriesJsonAdapter and carried between Android components as a Parcelable.
 * writeToParcel and CREATOR must stay in step: each field is a 0/1 int marker followed by its
 * payload, with position first.
 */
package by.dorrinix.catalog.core.api.accessories

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import parcelutils.ParcelWriter
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class Accessories(
    @Json(name = "position") val position: AccessoriesPosition?,
    @Json(name = "accessories") val accessories: List<Accessory>?
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (position == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            position.writeToParcel(dest, flags)
        }
        if (accessories == null) {
            dest.writeInt(0)
        } else {
            // CREATOR reads a non-zero flag and then the element count before the items, so this
            // header must write both.
            val iterator = ParcelWriter.writeListHeader(dest, 1, accessories)
            while (iterator.hasNext()) {
                (iterator.next() as Accessory).writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField @Suppress("UNUSED")
        val CREATOR: Parcelable.Creator<Accessories> = object : Parcelable.Creator<Accessories> {
            override fun createFromParcel(parcel: Parcel) = Accessories(
                if (parcel.readInt() == 0) null else parcelableCreator<AccessoriesPosition>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<Accessory>().createFromParcel(parcel) }
            )
            override fun newArray(size: Int) = arrayOfNulls<Accessories>(size)
        }
    }
}
