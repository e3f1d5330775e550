/*
 * Reads and writes CheckoutFlowStateErrorValues as a JSON object with five keys. Each value goes
 * to a typed Moshi adapter built once from the constructor's Moshi instance. fromJson fills
 * nullable locals in any key order, skips unknown keys and builds the data class at the end.
 * toJson writes all five keys in a fixed order. The key payment is carried by byPartsError in both
 * directions.
 */
package by.dorrinix.catalog.core.api.checkout.checkout_sync

import by.dorrinix.catalog.core.api.cart.RaldaviaShortPriceContainer
import by.dorrinix.catalog.core.api.checkout.NewPositionPrice
import by.dorrinix.catalog.core.api.price.PriceContainer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CheckoutFlowStateErrorValuesJsonAdapter(moshi: Moshi) : JsonAdapter<CheckoutFlowStateErrorValues>() {
    public override fun fromJson(reader: JsonReader): CheckoutFlowStateErrorValues {
        var positions: Map<String, NewPositionPrice>? = null
        var deliveryPrice: PriceContainer? = null
        var deliveryTerm: Int? = null
        var installmentInfo: RaldaviaShortPriceContainer? = null
        var byPartsError: CheckoutFlowStateByPartsActualValue? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields 0 to 4 following options, or -1 for any other key; a duplicate key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> positions = positionsAdapter.fromJson(reader)
                1 -> deliveryPrice = deliveryPriceAdapter.fromJson(reader)
                // A fractional or out-of-range number such as 3.5 fails Moshi's int reading, and
                // the whole parse fails with it.
                2 -> deliveryTerm = deliveryTermAdapter.fromJson(reader)
                3 -> installmentInfo = installmentInfoAdapter.fromJson(reader)
                4 -> byPartsError = byPartsErrorAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and the value leaves the reader positioned at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CheckoutFlowStateErrorValues(
            positions = positions,
            deliveryPrice = deliveryPrice,
            deliveryTerm = deliveryTerm,
            installmentInfo = installmentInfo,
            byPartsError = byPartsError,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CheckoutFlowStateErrorValues?) {
        // Writing a null root value is refused; wrap this adapter with nullSafe() for nullable
        // targets.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All five names are written even when a value is null, so the emitted object keeps a
        // fixed shape.
        writer.beginObject()
        writer.name("positions")
        positionsAdapter.toJson(writer, value_.positions)
        writer.name("delivery_price")
        deliveryPriceAdapter.toJson(writer, value_.deliveryPrice)
        writer.name("delivery_term")
        deliveryTermAdapter.toJson(writer, value_.deliveryTerm)
        writer.name("installment_info")
        installmentInfoAdapter.toJson(writer, value_.installmentInfo)
        writer.name("payment")
        byPartsErrorAdapter.toJson(writer, value_.byPartsError)
        writer.endObject()
    }

    public override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(")
        append("CheckoutFlowStateErrorValues")
        append(')')
    }

    /**
     * The order of this list sets the indices handled in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "positions",
        "delivery_price",
        "delivery_term",
        "installment_info",
        "payment",
    )

    /**
     * Types builds Map<String, NewPositionPrice>, so each map value is decoded by the
     * NewPositionPrice adapter; for {"12":{...}} the key "12" maps to one NewPositionPrice.
     */
    private val positionsAdapter: JsonAdapter<Map<String, NewPositionPrice>?> =
        moshi.adapter<Map<String, NewPositionPrice>?>(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                NewPositionPrice::class.java
            ),
            emptySet(),
            "positions"
        )

    private val deliveryPriceAdapter = moshi.adapter<PriceContainer?>(PriceContainer::class.java, emptySet(), "deliveryPrice")
    /**
     * javaObjectType selects java.lang.Integer rather than primitive int, so Moshi's boxed Integer
     * adapter is used and a JSON null can decode to null.
     */
    private val deliveryTermAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "deliveryTerm")
    private val installmentInfoAdapter = moshi.adapter<RaldaviaShortPriceContainer?>(RaldaviaShortPriceContainer::class.java, emptySet(), "installmentInfo")
    private val byPartsErrorAdapter = moshi.adapter<CheckoutFlowStateByPartsActualValue?>(CheckoutFlowStateByPartsActualValue::class.java, emptySet(), "byPartsError")
}
