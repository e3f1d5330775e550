/*
 * Request body with optional first name, last name and phone, each mapped by Gson to a snake_case
 * JSON key.
 */
package by.dorrinix.catalog.core.backend.entity.tellenix

import com.google.gson.annotations.SerializedName

data class IdentifyTellenixRequest(
    @field:SerializedName("first_name") val firstName: String? = null,
    @field:SerializedName("last_name") val lastName: String? = null,
    @field:SerializedName("phone") val phone: String? = null
)
