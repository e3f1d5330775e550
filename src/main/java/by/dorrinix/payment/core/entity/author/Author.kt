/*
 * Holds an author's id and name, both optional in the JSON.
 */
package by.dorrinix.payment.core.entity.author

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Author(
    @Json(name = "id"
    ) val id: Long?,
    @Json(name = "name"
    ) val name: String?
)
