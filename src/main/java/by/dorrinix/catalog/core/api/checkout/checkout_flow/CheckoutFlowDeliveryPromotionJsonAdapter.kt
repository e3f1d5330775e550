/*
 * Reads and writes CheckoutFlowDeliveryPromotion as a JSON object with a single key. The nested
 * object goes to the Moshi adapter for CheckoutFlowDeliveryPromotionModel, so the parsing of its
 * five fields happens there. Only that one key is kept, and every other key is skipped.
 */
package by.dorrinix.catalog.core.api.checkout.checkout_flow

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CheckoutFlowDeliveryPromotionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckoutFlowDeliveryPromotion>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("mastercard_free_delivery")

    private val nullableCheckoutFlowDeliveryPromotionModelAdapter: JsonAdapter<CheckoutFlowDeliveryPromotionModel?>
        = moshi.adapter(CheckoutFlowDeliveryPromotionModel::class.java, emptySet(), "freeDelivery")

    override fun fromJson(reader: JsonReader): CheckoutFlowDeliveryPromotion {
        reader.beginObject()
        var freeDelivery: CheckoutFlowDeliveryPromotionModel? = null
        while (reader.hasNext()) {
            // Index 0 is the only entry in options. A repeated key replaces the earlier model, and
            // when the key is absent freeDelivery stays null.
            when (reader.selectName(options)) {
                0 ->
                    freeDelivery =
                        nullableCheckoutFlowDeliveryPromotionModelAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CheckoutFlowDeliveryPromotion(freeDelivery = freeDelivery)
    }

    override fun toJson(writer: JsonWriter, value_: CheckoutFlowDeliveryPromotion?) {
        // A null root is rejected here rather than written as JSON null, so callers that want null
        // output must wrap the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mastercard_free_delivery")
        nullableCheckoutFlowDeliveryPromotionModelAdapter.toJson(writer, value_.freeDelivery)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"CheckoutFlowDeliveryPromotion"})"
}
