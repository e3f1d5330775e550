/*
 * Converts Position to and from JSON objects. It does this by matching each key against a fixed
 * name table and handing the value to a per-type delegate adapter fetched once from Moshi.
 * fromJson fills local variables and builds the Position after the whole object is read. toJson
 * writes the fields back in the same order as that table. The delegate adapters are created in the
 * constructor, so a Moshi instance missing one of them fails when the adapter is built, not while
 * parsing.
 */
package by.dorrinix.catalog.core.api.cart

import by.dorrinix.catalog.core.api.delivery.Delivery
import by.dorrinix.catalog.core.api.offer.StockStatus
import by.dorrinix.catalog.core.api.price.PriceContainer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.util.Date

@Suppress("RedundantVisibilityModifier")
public class PositionJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Position>() {
    /**
     * The position of each name in this table is the index selectName returns, and the when
     * branches in fromJson depend on it. Inserting a name anywhere but the end shifts every later
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "product_id", "article", "manufacturer_id",
            "shop_id", "schema_id", "position_price", "is_cashless", "warranty", "product_life_time", "comment",
            "producer", "importer", "service_centers", "date_update", "delivery", "stock_status")

    /**
     * Shared by all six String fields: id, article, comment, producer, importer and
     * serviceCenters. The last argument only labels the adapter in Moshi's error reporting, so
     * sharing it does not change parsing.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * javaObjectType asks for boxed Long so null can pass through. This adapter serves productId,
     * manufacturerId and shopId.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "productId")

    /**
     * Boxed Int adapter shared by schemaId, warranty and productLifeTime.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "schemaId")

    private val positionPriceAdapter: JsonAdapter<PriceContainer?> =
            moshi.adapter(PriceContainer::class.java, emptySet(), "positionPrice")

    /**
     * Boxed Boolean adapter, used only for isCashless.
     */
    private val prAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isCashless")

    /**
     * Moshi has no built-in Date adapter, so the Moshi passed in must have one registered or this
     * lookup fails.
     */
    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "dateUpdate")

    private val deliveryAdapter: JsonAdapter<Delivery?> = moshi.adapter(Delivery::class.java, emptySet(), "delivery")

    private val stockStatusAdapter: JsonAdapter<StockStatus?> =
            moshi.adapter(StockStatus::class.java, emptySet(), "stockStatus")

    /**
     * Every property starts as null, so a key absent from the JSON stays null in the result. If a
     * key appears twice, the later value overwrites the earlier one. For example, {"shop_id": 5,
     * "foo": 1} matches index 4, sets shopId to 5 and skips "foo", giving a Position whose other
     * sixteen fields are null.
     */
    public override fun fromJson(reader: JsonReader): Position {
        var idProperty: String? = null
        var productIdProperty: Long? = null
        var articleProperty: String? = null
        var manufacturerIdProperty: Long? = null
        var shopIdProperty: Long? = null
        var schemaIdProperty: Int? = null
        var positionPriceProperty: PriceContainer? = null
        var isCashlessProperty: Boolean? = null
        var warrantyProperty: Int? = null
        var productLifeTimeProperty: Int? = null
        var commentProperty: String? = null
        var producerProperty: String? = null
        var importerProperty: String? = null
        var serviceCentersProperty: String? = null
        var dateUpdateProperty: Date? = null
        var deliveryProperty: Delivery? = null
        var stockStatusProperty: StockStatus? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> idProperty = stringAdapter.fromJson(reader)
                1 -> productIdProperty = longAdapter.fromJson(reader)
                2 -> articleProperty = stringAdapter.fromJson(reader)
                3 -> manufacturerIdProperty = longAdapter.fromJson(reader)
                4 -> shopIdProperty = longAdapter.fromJson(reader)
                5 -> schemaIdProperty = integerAdapter.fromJson(reader)
                6 -> positionPriceProperty = positionPriceAdapter.fromJson(reader)
                7 -> isCashlessProperty = prAdapter.fromJson(reader)
                8 -> warrantyProperty = integerAdapter.fromJson(reader)
                9 -> productLifeTimeProperty = integerAdapter.fromJson(reader)
                10 -> commentProperty = stringAdapter.fromJson(reader)
                11 -> producerProperty = stringAdapter.fromJson(reader)
                12 -> importerProperty = stringAdapter.fromJson(reader)
                13 -> serviceCentersProperty = stringAdapter.fromJson(reader)
                14 -> dateUpdateProperty = dateAdapter.fromJson(reader)
                15 -> deliveryProperty = deliveryAdapter.fromJson(reader)
                16 -> stockStatusProperty = stockStatusAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace so an enclosing reader can continue with whatever follows
        // this object.
        reader.endObject()
        return Position(
                id = idProperty, 
                productId = productIdProperty, 
                article = articleProperty, 
                manufacturerId = manufacturerIdProperty, 
                shopId = shopIdProperty, 
                schemaId = schemaIdProperty, 
                positionPrice = positionPriceProperty, 
                isCashless = isCashlessProperty, 
                warranty = warrantyProperty, 
                productLifeTime = productLifeTimeProperty, 
                comment = commentProperty, 
                producer = producerProperty, 
                importer = importerProperty, 
                serviceCenters = serviceCentersProperty, 
                dateUpdate = dateUpdateProperty, 
                delivery = deliveryProperty, 
                stockStatus = stockStatusProperty
        )
    }

    /**
     * Every key is written in the fixed table order, each one through the same delegate that reads
     * it. Whether null fields actually appear in the output depends on the writer's serializeNulls
     * setting.
     */
    public override fun toJson(writer: JsonWriter, value_: Position?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("product_id")
        longAdapter.toJson(writer, value_.productId)
        writer.name("article")
        stringAdapter.toJson(writer, value_.article)
        writer.name("manufacturer_id")
        longAdapter.toJson(writer, value_.manufacturerId)
        writer.name("shop_id")
        longAdapter.toJson(writer, value_.shopId)
        writer.name("schema_id")
        integerAdapter.toJson(writer, value_.schemaId)
        writer.name("position_price")
        positionPriceAdapter.toJson(writer, value_.positionPrice)
        writer.name("is_cashless")
        prAdapter.toJson(writer, value_.isCashless)
        writer.name("warranty")
        integerAdapter.toJson(writer, value_.warranty)
        writer.name("product_life_time")
        integerAdapter.toJson(writer, value_.productLifeTime)
        writer.name("comment")
        stringAdapter.toJson(writer, value_.comment)
        writer.name("producer")
        stringAdapter.toJson(writer, value_.producer)
        writer.name("importer")
        stringAdapter.toJson(writer, value_.importer)
        writer.name("service_centers")
        stringAdapter.toJson(writer, value_.serviceCenters)
        writer.name("date_update")
        dateAdapter.toJson(writer, value_.dateUpdate)
        writer.name("delivery")
        deliveryAdapter.toJson(writer, value_.delivery)
        writer.name("stock_status")
        stockStatusAdapter.toJson(writer, value_.stockStatus)
        writer.endObject()
    }

    /**
     * Identifies this adapter by its target type in debug output.
     */
    public override fun toString(): String = "GeneratedJsonAdapter(Position)"
}
