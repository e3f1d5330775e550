/*
 * Converts OrderPayment to and from a JSON object with six keys. fromJson walks the object once
 * and routes each known name, by its index in options, to one of four per-type adapters. It then
 * builds the payment from the collected values. toJson writes the six keys in the same order.
 * Missing keys leave their fields null, and unknown keys are skipped.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import by.dorrinix.catalog.core.backend.entity.cart.PaymentStatus

class OrderPaymentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderPayment>() {
    /**
     * selectName returns the index of the matched name here, so reordering these strings without
     * reordering the when branches in fromJson would read values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "status", "card_id",
        "custom_bepaid_terminal_id", "preauthorized", "by_tellenix")

    /**
     * Also used for card_id. The Boolean adapter likewise serves both preauthorized and
     * by_tellenix, since the types match.
     */
    private val typeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "type")

    /**
     * PaymentStatus values are converted by whatever adapter the Moshi instance supplies for that
     * type.
     */
    private val statusAdapter: JsonAdapter<PaymentStatus?> = moshi.adapter(PaymentStatus::class.java,
        emptySet(), "status")

    /**
     * Reads custom_bepaid_terminal_id into terminalId; the key and the property name differ.
     */
    private val terminalIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "terminalId")

    private val preAuthorizedAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "preAuthorized")

    override fun fromJson(reader: JsonReader): OrderPayment {
        var type: String? = null
        var status: PaymentStatus? = null
        var cardId: String? = null
        var terminalId: Long? = null
        var preAuthorized: Boolean? = null
        var byTellenix: Boolean? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // Example: {"type":"card","extra":1,"preauthorized":true} sets type and preAuthorized,
            // skips extra through the -1 branch, and leaves status, cardId, terminalId and
            // byTellenix null.
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader)
                1 -> status = statusAdapter.fromJson(reader)
                2 -> cardId = typeAdapter.fromJson(reader)
                3 -> terminalId = terminalIdAdapter.fromJson(reader)
                4 -> preAuthorized = preAuthorizedAdapter.fromJson(reader)
                5 -> byTellenix = preAuthorizedAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return OrderPayment(
            type, status, cardId, terminalId, preAuthorized, byTellenix
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderPayment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("card_id")
        typeAdapter.toJson(writer, value.cardId)
        writer.name("custom_bepaid_terminal_id")
        terminalIdAdapter.toJson(writer, value.terminalId)
        writer.name("preauthorized")
        preAuthorizedAdapter.toJson(writer, value.preAuthorized)
        writer.name("by_tellenix")
        preAuthorizedAdapter.toJson(writer, value.byTellenix)
        writer.endObject()
    }

    /**
     * The capacity 34 is the length of the result: 21 characters for the prefix, 12 for
     * "OrderPayment" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("OrderPayment").append(')')
    }
}
