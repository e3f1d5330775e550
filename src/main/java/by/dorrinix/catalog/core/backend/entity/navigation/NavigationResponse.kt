/*
 * Holds a navigation reply that Gson fills using the SerializedName keys, and moves it through an
 * Android Parcel. Each field is written as an int presence flag followed by its content. The
 * Creator must read the fields back in that same order: the classifier list first, then the super
 * prices.
 */
package by.dorrinix.catalog.core.backend.entity.navigation

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import parcelutils.ParcelWriter
import java.util.ArrayList

data class NavigationResponse(
    @field:SerializedName("elements")
    val elements: List<NavigationClassifier>?,
    @field:SerializedName("superprices")
    val superPrices: NavigationSuperPrices?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (elements == null) {
            parcel.writeInt(0)
        } else {
            // The Creator reads a flag, then the size, then the elements, so this header call has
            // to write the first two and return an iterator over the items.
            val iterator = ParcelWriter.writeListHeader(parcel, 1, elements)
            while (iterator.hasNext()) {
                (iterator.next() as NavigationClassifier).writeToParcel(parcel, flags)
            }
        }
        if (superPrices == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            superPrices.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<NavigationResponse> {
        override fun createFromParcel(parcel: Parcel): NavigationResponse {
            val elements = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<NavigationClassifier>(size)
                var i = 0
                // The loop ends only when the index returned by addFromParcel equals size.
                while (i != size) {
                    i = ParcelWriter.addFromParcel(NavigationClassifier.CREATOR, parcel, list, i, 1)
                }
                list
            }
            val superPrices = if (parcel.readInt() != 0) NavigationSuperPrices.CREATOR.createFromParcel(parcel) else null
            return NavigationResponse(elements, superPrices)
        }

        override fun newArray(size: Int): Array<NavigationResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavigationResponse> = Creator()
    }
}
