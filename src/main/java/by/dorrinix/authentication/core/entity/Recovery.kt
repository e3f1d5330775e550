/*
 * Holds an optional id and an optional email read from JSON keys of the same names.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Recovery(
    @Json(name = "id")
    val recoveryId: String?,
    @Json(name = "email")
    val recoveryEmail: String?
) {
    override fun toString(): String = "Recovery(id=$recoveryId, email=$recoveryEmail)"
}
