package by.dorrinix.catalog.core.backend.entity.widgets.elements

import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import by.dorrinix.catalog.core.backend.entity.prime.PrimeShortInfo
import by.dorrinix.catalog.core.backend.entity.product.ProductImages
import by.dorrinix.catalog.core.backend.entity.product.Sale
import by.dorrinix.catalog.core.backend.entity.product.Sticker
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Every field is nullable, so callers must check each one, including key, before use. The price is
 * given as a range, with priceMin and priceMax as its two ends. schema is kept as a plain String
 * rather than a WidgetSchemasConfig.
 */
data class ProductWidgetElement(
    @field:JsonField("key")
    val key: String?,

    @field:JsonField("full_name")
    val fullName: String?,

    @field:JsonField("images")
    val images: ProductImages?,

    @field:JsonField("stickers")
    val stickers: List<Sticker>?,

    @field:JsonField("price_min")
    val priceMin: PriceContainer?,

    @field:JsonField("price_max")
    val priceMax: PriceContainer?,

    @field:JsonField("sale")
    val sale: Sale?,

    @field:JsonField("prime_info")
    val primeInfo: PrimeShortInfo?,

    @field:JsonField("schema")
    val schema: String?,

    @field:JsonField("manufacturer")
    val manufacturer: String?
) : WidgetElement
