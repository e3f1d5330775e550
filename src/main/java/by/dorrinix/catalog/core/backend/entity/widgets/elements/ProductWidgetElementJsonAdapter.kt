/*
 * Converts ProductWidgetElement to and from a JSON object whose keys use snake_case, such as
 * full_name, price_min and prime_info. The constructor gets one adapter per field type from Moshi
 * and keeps it, so fromJson and toJson only route each field to the adapter that matches it.
 * fromJson fills eleven local nullable variables while it walks the object and builds the element
 * once the object ends. toJson writes all eleven keys in a fixed order. No key is required in
 * either direction, and null values pass through without checks.
 */
package by.dorrinix.catalog.core.backend.entity.widgets.elements

import by.dorrinix.catalog.core.api.price.PriceContainer
import by.dorrinix.catalog.core.api.prime.PrimeShortInfo
import by.dorrinix.catalog.core.api.product.ProductImages
import by.dorrinix.catalog.core.api.product.Sale
import by.dorrinix.catalog.core.api.product.Sticker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import textutil.TextUtil

class ProductWidgetElementJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductWidgetElement>() {
    /**
     * The index order here must match the when branches in fromJson, because selectName returns
     * the position of the matched key. Inserting or reordering a name without renumbering the
     * branches sends values into the wrong variable.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "key",
        "full_name",
        "images",
        "stickers",
        "price_min",
        "price_max",
        "sale",
        "prime_info",
        "schema",
        "manufacturer",
        "reviews",
    )

    /**
     * One String adapter serves key, full_name, schema and manufacturer. The "key" argument only
     * labels the lookup in Moshi's error messages and does not limit which field the adapter
     * reads.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "key",
    )

    private val nullableProductImagesAdapter: JsonAdapter<ProductImages?> =
        moshi.adapter<ProductImages?>(
            ProductImages::class.java,
            emptySet(),
            "images",
        )

    /**
     * Types.newParameterizedType builds the generic list-of-Sticker type at runtime, which a plain
     * class literal cannot express because of type erasure.
     */
    private val nullableListOfStickerAdapter: JsonAdapter<MutableList<Sticker>?> =
        moshi.adapter<MutableList<Sticker>?>(
            Types.newParameterizedType(
                MutableList::class.java,
                Sticker::class.java,
            ),
            emptySet(),
            "stickers",
        )

    /**
     * This adapter is shared by price_min and price_max, which both hold a PriceContainer.
     */
    private val nullablePriceContainerAdapter: JsonAdapter<PriceContainer?> =
        moshi.adapter<PriceContainer?>(
            PriceContainer::class.java,
            emptySet(),
            "priceMin",
        )

    private val nullableSaleAdapter: JsonAdapter<Sale?> = moshi.adapter<Sale?>(
        Sale::class.java,
        emptySet(),
        "sale",
    )

    private val nullablePrimeShortInfoAdapter: JsonAdapter<PrimeShortInfo?> =
        moshi.adapter<PrimeShortInfo?>(
            PrimeShortInfo::class.java,
            emptySet(),
            "primeInfo",
        )

    private val nullableProductReviewAdapter: JsonAdapter<ProductReview?> =
        moshi.adapter<ProductReview?>(
            ProductReview::class.java,
            emptySet(),
            "reviews",
        )

    override fun toString(): String {
        return TextUtil.sizedString(42, "GeneratedJsonAdapter(ProductWidgetElement)", "toString(...)")
    }

    /**
     * The reader must be positioned at the start of an object, otherwise beginObject throws.
     */
    override fun fromJson(reader: JsonReader): ProductWidgetElement {
        reader.beginObject()
        var key: String? = null
        var fullName: String? = null
        var images: ProductImages? = null
        var stickers: MutableList<Sticker>? = null
        var priceMin: PriceContainer? = null
        var priceMax: PriceContainer? = null
        var sale: Sale? = null
        var primeInfo: PrimeShortInfo? = null
        var schema: String? = null
        var manufacturer: String? = null
        var reviews: ProductReview? = null
        // Keys may arrive in any order. A repeated key overwrites the earlier value, and an absent
        // key leaves its variable null. For example, {"full_name":"A","full_name":"B"} yields
        // fullName "B".
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys that are not in options are skipped, name and value together, so they
                    // never fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> key = nullableStringAdapter.fromJson(reader)
                1 -> fullName = nullableStringAdapter.fromJson(reader)
                2 -> images = nullableProductImagesAdapter.fromJson(reader)
                3 -> stickers = nullableListOfStickerAdapter.fromJson(reader)
                4 -> priceMin = nullablePriceContainerAdapter.fromJson(reader)
                5 -> priceMax = nullablePriceContainerAdapter.fromJson(reader)
                6 -> sale = nullableSaleAdapter.fromJson(reader)
                7 -> primeInfo = nullablePrimeShortInfoAdapter.fromJson(reader)
                8 -> schema = nullableStringAdapter.fromJson(reader)
                9 -> manufacturer = nullableStringAdapter.fromJson(reader)
                10 -> reviews = nullableProductReviewAdapter.fromJson(reader)
            }
        }
        // endObject consumes the closing brace, which leaves the caller's reader just after this
        // object.
        reader.endObject()
        return ProductWidgetElement(
            key = key,
            fullName = fullName,
            images = images,
            stickers = stickers,
            priceMin = priceMin,
            priceMax = priceMax,
            sale = sale,
            primeInfo = primeInfo,
            schema = schema,
            manufacturer = manufacturer,
            reviews = reviews,
        )
    }

    /**
     * Keys are written in the same order as in options, each through the adapter that also reads
     * it. Only a null element is refused; any of its fields may be null.
     */
    override fun toJson(writer: JsonWriter, value_: ProductWidgetElement?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)
        writer.name("full_name")
        nullableStringAdapter.toJson(writer, value_.fullName)
        writer.name("images")
        nullableProductImagesAdapter.toJson(writer, value_.images)
        writer.name("stickers")
        nullableListOfStickerAdapter.toJson(writer, value_.stickers)
        writer.name("price_min")
        nullablePriceContainerAdapter.toJson(writer, value_.priceMin)
        writer.name("price_max")
        nullablePriceContainerAdapter.toJson(writer, value_.priceMax)
        writer.name("sale")
        nullableSaleAdapter.toJson(writer, value_.sale)
        writer.name("prime_info")
        nullablePrimeShortInfoAdapter.toJson(writer, value_.primeInfo)
        writer.name("schema")
        nullableStringAdapter.toJson(writer, value_.schema)
        writer.name("manufacturer")
        nullableStringAdapter.toJson(writer, value_.manufacturer)
        writer.name("reviews")
        nullableProductReviewAdapter.toJson(writer, value_.reviews)
        writer.endObject()
    }
}
