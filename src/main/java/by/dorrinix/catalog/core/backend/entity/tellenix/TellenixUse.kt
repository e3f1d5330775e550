/*
 * Gson field under the use_loyalty_points key saying whether loyalty points are used.
 */
package by.dorrinix.catalog.core.backend.entity.tellenix

import com.google.gson.annotations.SerializedName

data class TellenixUse(
    @field:SerializedName("use_loyalty_points") val useLoyaltyPoints: Boolean?
)
