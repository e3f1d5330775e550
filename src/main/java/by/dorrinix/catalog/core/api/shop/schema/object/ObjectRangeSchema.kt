/*
 * Holds a currency plus optional lower and upper range bounds, read from the JSON keys "currency",
 * "from" and "to"; every field may be null.
 */
package by.dorrinix.catalog.core.api.shop.schema.`object`

import by.dorrinix.catalog.core.api.shop.schema.Currency
import by.dorrinix.catalog.core.api.shop.schema.integer.RangeSchema
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ObjectRangeSchema(
    @Json(name = "currency") val currency: Currency?,
    @Json(name = "from") val rangeFrom: RangeSchema?,
    @Json(name = "to") val rangeTo: RangeSchema?
)
