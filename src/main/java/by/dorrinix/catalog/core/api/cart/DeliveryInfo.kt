/*
 * Moshi model of courier delivery prices, held in a nullable map from string keys to
 * DeliveryInfoPrice values.
 */
package by.dorrinix.catalog.core.api.cart

import by.dorrinix.catalog.core.api.delivery.DeliveryInfoPrice
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class DeliveryInfo(
    @param:Json(name = "courier") val courier: Map<String, DeliveryInfoPrice>?,
)
