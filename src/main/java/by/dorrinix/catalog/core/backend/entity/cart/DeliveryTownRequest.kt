/*
 * Gson-serialized request carrying one town ID under the key geo_town_id.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import com.google.gson.annotations.SerializedName

data class DeliveryTownRequest(
    @SerializedName("geo_town_id") val geoTownId: Int
)
