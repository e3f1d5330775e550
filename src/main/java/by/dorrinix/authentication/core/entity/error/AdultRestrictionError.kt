/*
 * Holds an error payload whose four fields may all be null; meta accepts any JSON value.
 */
package by.dorrinix.authentication.core.entity.error

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AdultRestrictionError(
    val id: String?,
    val title: String?,
    val detail: String?,
    val meta: Any?,
)
