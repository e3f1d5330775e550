package by.dorrinix.catalog.core.backend.entity.pickup_points

import json.JsonField

/**
 * phones is nullable, so callers must handle null as well as an empty list.
 */
data class PickupPointContacts(
    @field:JsonField("phones") val phones: List<String>?
)
