package by.dorrinix.catalog.core.backend.entity.delivery

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Both fields are nullable, so callers must handle a missing title or URL.
 */
data class Meta(
    @JsonField("entity_title") val entityTitle: String?,
    @JsonField("entity_url") val entityUrl: String?
)
