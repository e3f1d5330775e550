/*
 * Holds the top-level navigation payload: an optional list of NavigationClassifier items and an
 * optional NavigationSuperPrices, parsed from the elements and superprices keys and made
 * Parcelable. Nested values are written with their own writeToParcel and read back through their
 * CREATORs, so the parcel holds no class names and reading depends on the exact write order.
 */
package by.dorrinix.catalog.core.api.navigation

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NavigationResponse(
    @Json(name = "elements")
    val elements: List<NavigationClassifier>?,
    @Json(name = "superprices")
    val superPrices: NavigationSuperPrices?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Presence flag, then size and elements
        if (elements == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(elements.size)
            for (element in elements) {
                // Writing inline rather than through writeParcelable stores no type header, so
                // createFromParcel must call NavigationClassifier.CREATOR for exactly
                // elements.size items.
                element.writeToParcel(dest, flags)
            }
        }
        if (superPrices == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            superPrices.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NavigationResponse> = object : Parcelable.Creator<NavigationResponse> {

            override fun createFromParcel(parcel: Parcel): NavigationResponse {
                return NavigationResponse(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // List runs the lambda once per index in order, consuming one classifier
                        // each time; for size 0 the list is empty and nothing more is read.
                        List(parcel.readInt()) { NavigationClassifier.CREATOR.createFromParcel(parcel) }
                    },
                    if (parcel.readInt() == 0) null else NavigationSuperPrices.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<NavigationResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
