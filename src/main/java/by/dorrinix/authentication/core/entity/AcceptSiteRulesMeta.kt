package by.dorrinix.authentication.core.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Nullable fields: a missing type or links yields null, not an error.
 */
@JsonClass(generateAdapter = true)
data class AcceptSiteRulesMeta(
    @Json(name = "type")
    val type: String?,
    @Json(name = "links")
    val links: AcceptSiteRulesLinks?
)
