/*
 * Holds one optional string that defaults to null and is serialized under the key
 * verification_value.
 */
package by.dorrinix.catalog.core.api.credit_card

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthCreditCardBody(
    @Json(name = "verification_value") val cvv: String? = null,
)
