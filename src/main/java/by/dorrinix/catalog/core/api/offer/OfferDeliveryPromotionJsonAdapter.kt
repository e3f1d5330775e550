/*
 * Converts OfferDeliveryPromotion to and from a JSON object with two keys. fromJson leaves each
 * boolean null unless its key appears, skips any other key, and builds the object after the
 * closing brace. toJson writes both keys every time, in the order of the options list.
 */
package by.dorrinix.catalog.core.api.offer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OfferDeliveryPromotionJsonAdapter(moshi: Moshi) : JsonAdapter<OfferDeliveryPromotion>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "is_active_mastercard_free_delivery",
        "is_mastercard_free_delivery_available")
    /**
     * Boolean::class.javaObjectType asks Moshi for the boxed Boolean type, so the fields can hold
     * null. This one adapter instance decodes and encodes both fields.
     */
    private val deliveryPromotionAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "deliveryPromotion")

    override fun fromJson(reader: JsonReader): OfferDeliveryPromotion {
        var deliveryPromotion: Boolean? = null
        var masterCardDeliveryAvailable: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deliveryPromotion = deliveryPromotionAdapter.fromJson(reader)
                // Index 1 is the second key in options. For input that has only that key, set to
                // true, the result has deliveryPromotion null and the second field true.
                1 -> masterCardDeliveryAvailable = deliveryPromotionAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OfferDeliveryPromotion(
                deliveryPromotion = deliveryPromotion,
                masterCardDeliveryAvailable = masterCardDeliveryAvailable
        )
    }

    override fun toJson(writer: JsonWriter, value_: OfferDeliveryPromotion?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_active_mastercard_free_delivery")
        deliveryPromotionAdapter.toJson(writer, value_.deliveryPromotion)
        writer.name("is_mastercard_free_delivery_available")
        deliveryPromotionAdapter.toJson(writer, value_.masterCardDeliveryAvailable)
        writer.endObject()
    }

    override fun toString(): String  = buildString(44) { append("GeneratedJsonAdapter(").append("OfferDeliveryPromotion").append(')') }
}
