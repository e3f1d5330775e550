/*
 * Wraps the general and additional facet groups and parcels each one as an optional FacetsHolder
 * entry behind a flag.
 */
package by.dorrinix.catalog.core.api.facet

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator


@JsonClass(generateAdapter = true)
internal data class FacetsContainer(

    @Json(name = "general")
    val generalFacets: FacetsHolder?,

    @Json(name = "additional")
    val additionalFacets: FacetsHolder?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each holder is preceded by 1 when present or 0 when null, and the creator below reads them
     * back in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (generalFacets == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            generalFacets.writeToParcel(out, flags)
        }

        if (additionalFacets == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            additionalFacets.writeToParcel(out, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FacetsContainer> = object : Parcelable.Creator<FacetsContainer> {
            // Kotlin evaluates the arguments left to right, so the first flag and holder read
            // become generalFacets, matching the write order. A 0 flag yields null without reading
            // anything more.
            override fun createFromParcel(parcel: Parcel) = FacetsContainer(
                if (parcel.readInt() == 0) null else parcelableCreator<FacetsHolder>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<FacetsHolder>().createFromParcel(parcel)
            )
            override fun newArray(size: Int) = arrayOfNulls<FacetsContainer>(size)
        }
    }
}
