/*
 * Wraps the delivery cost that Gson reads from the JSON "price" key.
 */
package by.dorrinix.catalog.core.backend.entity.delivery

import by.dorrinix.catalog.core.backend.entity.price.Price
import com.google.gson.annotations.SerializedName

data class PriceDelivery(@SerializedName("price") val price: Price)
