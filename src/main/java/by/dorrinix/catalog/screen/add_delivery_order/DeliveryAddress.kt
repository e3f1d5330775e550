package by.dorrinix.catalog.screen.add_delivery_order

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

/*
 * Параметры адреса
 */

@Parcelize
data class DeliveryAddress(
    @field:b_2("street")
    val street: String,

    @field:b_2("building")
    val building: String,

    @field:b_2("apartment")
    val apartment: String,

    @field:b_2("block")
    val block: String,

    @field:b_2("entrance")
    val entrance: String,

    @field:b_2("floor")
    val floor: String,

    @field:b_2("comment")
    val comment: String?
) : Parcelable {

    /**
     * No-argument constructor for an empty address: every text field is an empty string, and
     * comment, the only nullable field, is null.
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
