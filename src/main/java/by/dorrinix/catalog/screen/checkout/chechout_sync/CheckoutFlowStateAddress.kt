package by.dorrinix.catalog.screen.checkout.chechout_sync

import androidx.annotation.Keep
import by.dorrinix.catalog.core.backend.entity.pickup_points.CheckoutFlowAddress
import by.dorrinix.catalog.core.backend.entity.pickup_points.PointCoordinates
import com.google.gson.annotations.SerializedName as JsonField

@Keep
data class CheckoutFlowStateAddress(
    @field:JsonField("geo_town_id") override val geoTownId: Int? = null,
    @field:JsonField("id") val id: Long? = null,
    @field:JsonField("geo_town") val geoTown: String? = null,
    @field:JsonField("summary") override val summary: String? = null,
    @field:JsonField("street") override val street: String? = "",
    @field:JsonField("building") override val building: String? = "",
    @field:JsonField("apartment") override val apartment: String? = "",
    @field:JsonField("block") override val block: String? = "",
    @field:JsonField("entrance") override val entrance: String? = "",
    @field:JsonField("floor") override val floor: String? = "",
    @field:JsonField("comment") override val comment: String? = null,
    @field:JsonField("coordinates") override val coordinates: PointCoordinates? = null
) : CheckoutFlowAddress {
    /**
     * The interface's town is served from the geo_town value.
     */
    override val town: String?
        get() = geoTown

    /**
     * Only street decides this. An address that has a building, summary or coordinates but a null
     * or empty street still counts as empty.
     */
    val isInfoEmpty: Boolean
        get() = street.isNullOrEmpty()
}
