package by.dorrinix.catalog.core.backend.entity.pickup_points

import com.google.gson.annotations.SerializedName as JsonField

/**
 * phones is nullable, so callers must handle null as well as an empty list.
 */
data class PickupPointContacts(
    @field:JsonField("phones") val phones: List<String>?
)
