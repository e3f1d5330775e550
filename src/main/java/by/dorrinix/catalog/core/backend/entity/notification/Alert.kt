package by.dorrinix.catalog.core.backend.entity.notification

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Only description is required; title may be absent and then stays null.
 */
data class Alert(
    @JsonField("title") val title: String? = null,
    @JsonField("description") val description: String
)
