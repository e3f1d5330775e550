/*
 * Models a checkout delivery address that Gson maps from the JSON keys given in SerializedName,
 * and exposes it through CheckoutFlowAddress. In the Kotlin constructor, the street-level parts
 * default to empty strings, while the ids, town, summary, comment and coordinates default to null.
 */
package by.dorrinix.catalog.screen.checkout.chechout_sync

import androidx.annotation.Keep
import by.dorrinix.catalog.core.backend.entity.pickup_points.CheckoutFlowAddress
import by.dorrinix.catalog.core.backend.entity.pickup_points.PointCoordinates
import com.google.gson.annotations.SerializedName

@Keep
data class CheckoutFlowStateAddress(
    @field:SerializedName("geo_town_id") override val geoTownId: Int? = null,
    @field:SerializedName("id") val id: Long? = null,
    @field:SerializedName("geo_town") val geoTown: String? = null,
    @field:SerializedName("summary") override val summary: String? = null,
    @field:SerializedName("street") override val street: String? = "",
    @field:SerializedName("building") override val building: String? = "",
    @field:SerializedName("apartment") override val apartment: String? = "",
    @field:SerializedName("block") override val block: String? = "",
    @field:SerializedName("entrance") override val entrance: String? = "",
    @field:SerializedName("floor") override val floor: String? = "",
    @field:SerializedName("comment") override val comment: String? = null,
    @field:SerializedName("coordinates") override val coordinates: PointCoordinates? = null
) : CheckoutFlowAddress {
    /**
     * The interface's town comes from the geo_town name and not from geoTownId.
     */
    override val town: String?
        get() = geoTown

    /**
     * Only street is checked, so an address that has a building and an apartment but a null or
     * empty street still counts as empty.
     */
    val isInfoEmpty: Boolean
        get() = street.isNullOrEmpty()
}
