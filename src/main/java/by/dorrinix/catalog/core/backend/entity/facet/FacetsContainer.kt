/*
 * Pairs the required general facets with optional additional facets. When parceling, the general
 * holder is written first. A flag of 0 follows when there are no additional facets; otherwise a 1
 * is written, followed by the additional holder.
 */
package by.dorrinix.catalog.core.backend.entity.facet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FacetsContainer(
        @SerializedName("general") val generalFacets: FacetsHolder,
        @SerializedName("additional") val additionalFacets: FacetsHolder?) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        generalFacets.writeToParcel(dest, flags)
        // The flag lets Creator tell a missing holder apart from a present one before reading
        // further.
        if (additionalFacets == null) dest.writeInt(0) else {
            dest.writeInt(1)
            additionalFacets.writeToParcel(dest, flags)
        }
    }

    override fun toString(): String = "FacetsContainer(generalFacets=$generalFacets, additionalFacets=$additionalFacets)"

    class Creator : Parcelable.Creator<FacetsContainer> {

        override fun createFromParcel(source: Parcel): FacetsContainer {
            val general = FacetsHolder.CREATOR.createFromParcel(source)
            // Reading the flag here keeps the parcel position aligned with writeToParcel. A 0 flag
            // yields null without reading a holder.
            val additional = if (source.readInt() == 0) null
            else FacetsHolder.CREATOR.createFromParcel(source)
            return FacetsContainer(general, additional)
        }

        override fun newArray(size: Int): Array<FacetsContainer?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FacetsContainer> = FacetsContainer.Creator()
    }
}
