/*
 * Gson-mapped alert text with an optional title and a required description.
 */
package by.dorrinix.catalog.core.backend.entity.notification

import com.google.gson.annotations.SerializedName

data class Alert(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String
)
