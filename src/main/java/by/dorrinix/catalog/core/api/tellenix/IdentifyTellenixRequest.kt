/*
 * Request body with an optional first name, last name and phone, each defaulting to null and
 * mapped to a snake_case JSON key.
 */
package by.dorrinix.catalog.core.api.tellenix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IdentifyTellenixRequest(
    @Json(name = "first_name")
    public val firstName: String? = null,
    @Json(name = "last_name")
    public val lastName: String? = null,
    @Json(name = "phone")
    public val phone: String? = null,
)
