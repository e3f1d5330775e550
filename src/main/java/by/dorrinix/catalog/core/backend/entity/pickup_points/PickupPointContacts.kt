/*
 * Wraps a nullable list of phone numbers decoded from the "phones" key.
 */
package by.dorrinix.catalog.core.backend.entity.pickup_points

import com.google.gson.annotations.SerializedName

data class PickupPointContacts(
    @field:SerializedName("phones") val phones: List<String>?
)
