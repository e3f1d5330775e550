/*
 * Wraps a list of facets. When parceling, it writes the count and then each facet through
 * writeParcelable. That call records the concrete class of each facet, so readParcelable can
 * rebuild the right subtype.
 */
package by.dorrinix.catalog.core.backend.entity.facet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class FacetsHolder(@SerializedName("items") val facets: List<Facet>) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(facets.size)
        for (facet in facets) {
            dest.writeParcelable(facet, flags)
        }
    }

    class Creator : Parcelable.Creator<FacetsHolder> {
        override fun createFromParcel(source: Parcel): FacetsHolder {
            val size = source.readInt()
            val facets = ArrayList<Facet>(size)
            for (i in 0 until size) {
                // The class loader of FacetsHolder is used to find the facet classes. The !!
                // throws if a null facet was written.
                facets.add(source.readParcelable<Facet>(FacetsHolder::class.java.classLoader)!!)
            }
            return FacetsHolder(facets)
        }

        override fun newArray(size: Int): Array<FacetsHolder?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FacetsHolder> = Creator()
    }
}
