/*
 * Holds optional "rules" and "policy" link strings from JSON; either may be null.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AcceptSiteRulesLinks(
    @Json(name = "rules")
    val rules: String?,
    @Json(name = "policy")
    val policy: String?
)
