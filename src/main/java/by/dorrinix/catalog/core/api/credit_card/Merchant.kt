/*
 * Carries one nullable public key, mapped to the JSON name public_key.
 */
package by.dorrinix.catalog.core.api.credit_card

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Merchant(@Json(name = "public_key") val publicKey: String?)
