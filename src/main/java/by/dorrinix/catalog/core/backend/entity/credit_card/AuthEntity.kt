/*
 * Gson model naming a project and numeric id, with type defaulting to user when built in Kotlin.
 */
package by.dorrinix.catalog.core.backend.entity.credit_card

import com.google.gson.annotations.SerializedName

data class AuthEntity(
    @SerializedName("project") val project: String,
    @SerializedName("type") val type: String = "user",
    @SerializedName("id") val id: Int
)
