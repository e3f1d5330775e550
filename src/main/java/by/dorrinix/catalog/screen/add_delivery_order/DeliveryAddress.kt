/*
 * Holds the parts of a delivery address as strings, using the JSON keys given to Gson. It is
 * parcelable so it can be put into a Bundle or Intent.
 */
package by.dorrinix.catalog.screen.add_delivery_order

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/*
 * Параметры адреса
 */

@Parcelize
data class DeliveryAddress(
    @field:SerializedName("street")
    val street: String,

    @field:SerializedName("building")
    val building: String,

    @field:SerializedName("apartment")
    val apartment: String,

    @field:SerializedName("block")
    val block: String,

    @field:SerializedName("entrance")
    val entrance: String,

    @field:SerializedName("floor")
    val floor: String,

    @field:SerializedName("comment")
    val comment: String?
) : Parcelable {

    /**
     * Builds an empty address: every part is blank and the comment is null.
     */
    constructor() : this(
        street = "",
        building = "",
        apartment = "",
        block = "",
        entrance = "",
        floor = "",
        comment = null
    )
}
