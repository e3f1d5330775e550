/*
 * Converts CreditCardBody to and from JSON with Moshi's streaming API. While reading, a bit mask
 * records which of the fields with defaults actually appeared. If both appeared, the primary
 * constructor is called. Otherwise Kotlin's default-argument constructor is found by reflection,
 * cached in constructorRef and passed the mask, so the absent fields take their declared defaults.
 * encrypted_card has no default and must be present.
 */
package by.dorrinix.payment.core.entity.card

import by.dorrinix.payment.core.entity.payment.PaymentCard
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CreditCardBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreditCardBody>() {
    
    private val options: JsonReader.Options = JsonReader.Options.of("type", "return_url",
            "encrypted_card")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    private val paymentCardAdapter: JsonAdapter<PaymentCard> =
        moshi.adapter(PaymentCard::class.java, emptySet(), "encryptedCard")

    @Volatile
    private var constructorRef: Constructor<CreditCardBody>? = null

    override fun fromJson(reader: JsonReader): CreditCardBody {
        var type: String? = null
        var returnUrl: String? = null
        var encryptedCard: PaymentCard? = null
        // A cleared bit marks a parameter that was read instead of taking its default
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for type is rejected even though the property has a
                    // default; only a missing key falls back to the default.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    returnUrl = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("returnUrl", "return_url", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> encryptedCard = paymentCardAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("encryptedCard", "encrypted_card", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared, which means both fields with defaults were
        // read. For example, JSON holding only encrypted_card leaves mask0 at -1, so the
        // reflective branch runs with both bits set and both defaults apply.
        return if (mask0 == 0xfffffffc.toInt()) {
            @Suppress("UNCHECKED_CAST")
            CreditCardBody(
                type = type as String,
                returnUrl = returnUrl as String,
                encryptedCard = encryptedCard ?: throw Util.missingProperty("encryptedCard", "encrypted_card",
                        reader)
            )
        } else {
            val localConstructor: Constructor<CreditCardBody> = this.constructorRef ?:
                    CreditCardBody::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, PaymentCard::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker slot, and a missing
            // encrypted_card throws before the constructor is invoked.
            localConstructor.newInstance(
                type,
                returnUrl,
                encryptedCard ?: throw Util.missingProperty("encryptedCard", "encrypted_card", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CreditCardBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("return_url")
        stringAdapter.toJson(writer, value.returnUrl)
        writer.name("encrypted_card")
        paymentCardAdapter.toJson(writer, value.encryptedCard)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("CreditCardBody").append(')')
    }
}
