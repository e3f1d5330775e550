/*
 * Gson maps an entity's title and URL, either of which may be null.
 */
package by.dorrinix.catalog.core.backend.entity.delivery

import com.google.gson.annotations.SerializedName

data class Meta(
    @SerializedName("entity_title") val entityTitle: String?,
    @SerializedName("entity_url") val entityUrl: String?
)
