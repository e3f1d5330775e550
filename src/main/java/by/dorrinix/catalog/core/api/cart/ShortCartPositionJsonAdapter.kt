/*
 * Reads and writes ShortCartPosition as a JSON object with nine snake_case keys, matching each key
 * to a property by its position in a shared options list. The constructor asks the given Moshi
 * once for one adapter per value type and reuses it: one String adapter serves id, article and
 * comment, and one Int adapter serves warranty and quantity_left. fromJson fills nullable locals
 * as names arrive, skips names it does not know, and builds the object after the loop. toJson
 * writes all nine keys in a fixed order.
 */
package by.dorrinix.catalog.core.api.cart

import by.dorrinix.catalog.core.api.offer.StockStatus
import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShortCartPositionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShortCartPosition>() {

    /**
     * Positions here are the branch numbers in fromJson, e.g. "stock_status" is index 6, so
     * reordering or inserting a name must be mirrored in the when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "article",
        "price",
        "installment_prices",
        "warranty",
        "comment",
        "stock_status",
        "delivery",
        "quantity_left",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    private val priceAdapter: JsonAdapter<PriceContainer> = moshi.adapter(
        PriceContainer::class.java,
        emptySet(),
        "price",
    )

    private val installmentPriceAdapter: JsonAdapter<InstallmentPrice> = moshi.adapter(
        InstallmentPrice::class.java,
        emptySet(),
        "installmentPrice",
    )

    /**
     * Boxed Integer rather than primitive int, matching the Int? locals that warranty and
     * quantity_left are read into.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "warranty",
    )

    private val stockStatusAdapter: JsonAdapter<StockStatus> = moshi.adapter(
        StockStatus::class.java,
        emptySet(),
        "stockStatus",
    )

    private val deliveryAdapter: JsonAdapter<ShortPositionDelivery> = moshi.adapter(
        ShortPositionDelivery::class.java,
        emptySet(),
        "delivery",
    )

    /**
     * Capacity 39 is exactly the literal's length: 21 characters for "GeneratedJsonAdapter(", 17
     * for the class name and 1 for ")".
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(ShortCartPosition)") }

    override fun fromJson(reader: JsonReader): ShortCartPosition {
        reader.beginObject()

        // Every local starts null and none is checked afterwards, so a missing key yields a null
        // property, and a key seen twice keeps its last value.
        var id: String? = null
        var article: String? = null
        var price: PriceContainer? = null
        var installmentPrice: InstallmentPrice? = null
        var warranty: Int? = null
        var comment: String? = null
        var stockStatus: StockStatus? = null
        var delivery: ShortPositionDelivery? = null
        var quantityLeft: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = stringAdapter.fromJson(reader)
                1 -> article = stringAdapter.fromJson(reader)
                2 -> price = priceAdapter.fromJson(reader)
                // The JSON key "installment_prices" is read into the single installmentPrice
                // value.
                3 -> installmentPrice = installmentPriceAdapter.fromJson(reader)
                4 -> warranty = integerAdapter.fromJson(reader)
                5 -> comment = stringAdapter.fromJson(reader)
                6 -> stockStatus = stockStatusAdapter.fromJson(reader)
                7 -> delivery = deliveryAdapter.fromJson(reader)
                8 -> quantityLeft = integerAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // Arguments are positional, so their order must follow ShortCartPosition's constructor
        // parameters.
        return ShortCartPosition(
            id,
            article,
            price,
            installmentPrice,
            warranty,
            comment,
            stockStatus,
            delivery,
            quantityLeft,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShortCartPosition?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Keys are written with the same strings and in the same order as options, so fromJson can
        // read this output back.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("article")
        stringAdapter.toJson(writer, value.article)
        writer.name("price")
        priceAdapter.toJson(writer, value.price)
        writer.name("installment_prices")
        installmentPriceAdapter.toJson(writer, value.installmentPrice)
        writer.name("warranty")
        integerAdapter.toJson(writer, value.warranty)
        writer.name("comment")
        stringAdapter.toJson(writer, value.comment)
        writer.name("stock_status")
        stockStatusAdapter.toJson(writer, value.stockStatus)
        writer.name("delivery")
        deliveryAdapter.toJson(writer, value.delivery)
        writer.name("quantity_left")
        integerAdapter.toJson(writer, value.quantityLeft)
        writer.endObject()
    }
}
