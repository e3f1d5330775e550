/*
 * Maps a pickup point address from JSON through Gson annotations onto CheckoutFlowAddress, so
 * checkout code can use it through that interface. Every field is nullable, so each key may be
 * missing without failing the decode.
 */
package by.dorrinix.catalog.core.backend.entity.pickup_points

import com.google.gson.annotations.SerializedName

data class PickupPointAddress(
    @field:SerializedName("geo_town_id") override val geoTownId: Int?,
    @field:SerializedName("town") override val town: String?,
    @field:SerializedName("street") override val street: String?,
    @field:SerializedName("building") override val building: String?,
    @field:SerializedName("apartment") override val apartment: String?,
    @field:SerializedName("block") override val block: String?,
    @field:SerializedName("entrance") override val entrance: String?,
    @field:SerializedName("floor") override val floor: String?,
    @field:SerializedName("coordinates") override val coordinates: PointCoordinates?,
    @field:SerializedName("summary") override val summary: String?
) : CheckoutFlowAddress {
    /**
     * Always returns null, because no comment is mapped from JSON here and the interface member
     * still needs a value.
     */
    override val comment: String?
        get() = null
}
