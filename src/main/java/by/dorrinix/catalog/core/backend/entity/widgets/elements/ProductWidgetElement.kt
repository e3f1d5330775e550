/*
 * Holds one product entry of a widget as Gson reads it from JSON, matched by the snake_case names
 * in each SerializedName. Every property is nullable, so a key missing from the JSON leaves that
 * property null, and callers must check before use.
 */
package by.dorrinix.catalog.core.backend.entity.widgets.elements

import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import by.dorrinix.catalog.core.backend.entity.prime.PrimeShortInfo
import by.dorrinix.catalog.core.backend.entity.product.ProductImages
import by.dorrinix.catalog.core.backend.entity.product.Sale
import by.dorrinix.catalog.core.backend.entity.product.Sticker
import com.google.gson.annotations.SerializedName

data class ProductWidgetElement(
    @field:SerializedName("key")
    val key: String?,

    @field:SerializedName("full_name")
    val fullName: String?,

    @field:SerializedName("images")
    val images: ProductImages?,

    @field:SerializedName("stickers")
    val stickers: List<Sticker>?,

    @field:SerializedName("price_min")
    val priceMin: PriceContainer?,

    @field:SerializedName("price_max")
    val priceMax: PriceContainer?,

    @field:SerializedName("sale")
    val sale: Sale?,

    @field:SerializedName("prime_info")
    val primeInfo: PrimeShortInfo?,

    @field:SerializedName("schema")
    val schema: String?,

    @field:SerializedName("manufacturer")
    val manufacturer: String?
) : WidgetElement
