/*
 * Reads and writes Sale as JSON with Moshi, mapping is_on_sale, discount, min_prices_median,
 * subscribed and can_be_subscribed onto its five properties. Reading collects each recognised
 * value into a local and then calls the primary constructor. Sale declares no defaults, so an
 * absent key simply yields a null property and no presence mask is kept. Writing names all five
 * keys in the same fixed order, even when a value is null.
 */
package by.dorrinix.catalog.core.api.product

import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SaleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Sale>() {
    /**
     * Indices 0 to 4 here select the when branches in fromJson, so the order must not change on
     * its own.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "is_on_sale",
        "discount",
        "min_prices_median",
        "subscribed",
        "can_be_subscribed",
    )

    /**
     * One boxed Boolean adapter serves is_on_sale, subscribed and can_be_subscribed, so a JSON
     * null stays null rather than becoming false.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isOnSale",
    )

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "discount",
    )

    private val priceContainerAdapter: JsonAdapter<PriceContainer?> = moshi.adapter(
        PriceContainer::class.java,
        emptySet(),
        "minPricesMedian",
    )

    /**
     * Input that is not a JSON object makes beginObject throw.
     */
    public override fun fromJson(reader: JsonReader): Sale? {
        reader.beginObject()

        var isOnSale: Boolean? = null
        var discount: Int? = null
        var minPricesMedian: PriceContainer? = null
        var subscribed: Boolean? = null
        var canBeSubscribed: Boolean? = null

        while (reader.hasNext()) {
            // Unknown keys are skipped together with their values, and a repeated key overwrites
            // the value read earlier.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> isOnSale = booleanAdapter.fromJson(reader)

                1 -> discount = integerAdapter.fromJson(reader)

                2 -> minPricesMedian = priceContainerAdapter.fromJson(reader)

                3 -> subscribed = booleanAdapter.fromJson(reader)

                4 -> canBeSubscribed = booleanAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        return Sale(
            isOnSale = isOnSale,
            discount = discount,
            minPricesMedian = minPricesMedian,
            subscribed = subscribed,
            canBeSubscribed = canBeSubscribed,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Sale?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("is_on_sale")
        booleanAdapter.toJson(writer, value_.isOnSale)

        writer.name("discount")
        integerAdapter.toJson(writer, value_.discount)

        writer.name("min_prices_median")
        priceContainerAdapter.toJson(writer, value_.minPricesMedian)

        writer.name("subscribed")
        booleanAdapter.toJson(writer, value_.subscribed)

        writer.name("can_be_subscribed")
        booleanAdapter.toJson(writer, value_.canBeSubscribed)

        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(Sale)"
}
