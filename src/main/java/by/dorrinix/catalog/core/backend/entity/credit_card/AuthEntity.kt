package by.dorrinix.catalog.core.backend.entity.credit_card

import com.google.gson.annotations.SerializedName as JsonField

/**
 * type defaults to "user"; project and id have no default.
 */
data class AuthEntity(
    @JsonField("project") val project: String,
    @JsonField("type") val type: String = "user",
    @JsonField("id") val id: Int
)
