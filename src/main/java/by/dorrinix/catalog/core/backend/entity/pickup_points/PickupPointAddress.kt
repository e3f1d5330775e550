package by.dorrinix.catalog.core.backend.entity.pickup_points

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Satisfies CheckoutFlowAddress, so it can fill the address slot of PickupPointInformation.
 */
data class PickupPointAddress(
    @field:JsonField("geo_town_id") override val geoTownId: Int?,
    @field:JsonField("town") override val town: String?,
    @field:JsonField("street") override val street: String?,
    @field:JsonField("building") override val building: String?,
    @field:JsonField("apartment") override val apartment: String?,
    @field:JsonField("block") override val block: String?,
    @field:JsonField("entrance") override val entrance: String?,
    @field:JsonField("floor") override val floor: String?,
    @field:JsonField("coordinates") override val coordinates: PointCoordinates?,
    @field:JsonField("summary") override val summary: String?
) : CheckoutFlowAddress {
    /**
     * No JSON key feeds comment, so this address always reports null for it.
     */
    override val comment: String?
        get() = null
}
