/*
 * Wraps one list of facets found under the JSON key "items". The creator reads it back from a
 * parcel as a flag, then a count, then that many parcelables.
 */
package by.dorrinix.catalog.core.api.facet

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import parcelutils.ParcelWriter

import by.dorrinix.catalog.core.backend.entity.facet.Facet

@JsonClass(generateAdapter = true)
internal data class FacetsHolder(
    @Json(name = "items")
    val facets: List<Facet>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (facets == null) {
            out.writeInt(0)
        } else {
            // The creator below expects a nonzero flag, then the item count, then each facet
            // written with writeParcelable, so the header written here must have that shape.
            ParcelWriter.writeListHeader(out, 1, facets).forEach {
                out.writeParcelable(it as Parcelable, flags)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FacetsHolder> = object : Parcelable.Creator<FacetsHolder> {
            override fun createFromParcel(parcel: Parcel) = FacetsHolder(
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcel.readParcelable<Facet>(FacetsHolder::class.java.classLoader)!! }
            )
            override fun newArray(size: Int) = arrayOfNulls<FacetsHolder>(size)
        }
    }
}
