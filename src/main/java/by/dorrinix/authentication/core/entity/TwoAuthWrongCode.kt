/*
 * Holds the remaining attempts and the type from a wrong-code JSON reply, and both are optional.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TwoAuthWrongCode(
    @Json(name = "attempts")
    val attempts: Int?,
    @Json(name = "type")
    val type: String?
) {
    /**
     * Hashes type and then attempts, counting a null as 0. For example, if both are null the
     * result is 0.
     */
    override fun hashCode(): Int = (type?.hashCode() ?: 0) * 31 + (attempts?.hashCode() ?: 0)

    override fun toString(): String = "TwoAuthWrongCode(type=$type, attempts=$attempts)"
}
