/*
 * Wraps the optional list of BelpostOrder entries found under the JSON key orders.
 */
package by.dorrinix.catalog.core.api.delivery

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Orders (
        @Json(name = "orders") val list: List<BelpostOrder>?
)
