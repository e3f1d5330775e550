/*
 * Holds three nullable view counts and implements Parcelable by hand, writing and reading them in
 * the fixed order showContacts, galleryClicks, showOffer.
 */
package by.dorrinix.catalog.core.api.second

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ViewCounters(
    @Json(name = "show_contacts")
    val showContacts: Long?,
    @Json(name = "gallery_clicks")
    val galleryClicks: Long?,
    @Json(name = "show_offer")
    val showOffer: Long?,
) : Parcelable {

    /**
     * writeValue stores a type tag with each value, so a null counter round-trips as null;
     * writeLong takes a primitive and would throw when unboxing null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(showContacts)
        dest.writeValue(galleryClicks)
        dest.writeValue(showOffer)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ViewCounters> = object : Parcelable.Creator<ViewCounters> {
            // Reads the values in the order writeToParcel writes them
            override fun createFromParcel(parcel: Parcel): ViewCounters = ViewCounters(
                parcel.readValue(Long::class.java.classLoader) as Long?,
                parcel.readValue(Long::class.java.classLoader) as Long?,
                parcel.readValue(Long::class.java.classLoader) as Long?,
            )

            // Parcel uses newArray to build typed arrays, and every slot starts as null.
            override fun newArray(size: Int): Array<ViewCounters?> = arrayOfNulls(size)
        }
    }
}
