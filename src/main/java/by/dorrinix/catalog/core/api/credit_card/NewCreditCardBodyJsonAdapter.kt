/*
 * Reads and writes NewCreditCardBody as a JSON object with type, card_id and verification_value,
 * all nullable strings. fromJson records in a bit mask whether type appeared in the input. If it
 * did, the primary constructor is called directly. If it did not, a reflective constructor that
 * takes the mask is looked up once, cached in constructorRef and called instead.
 */
package by.dorrinix.catalog.core.api.credit_card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

@Suppress("NullableBooleanElvis", "DEPRECATION")
class NewCreditCardBodyJsonAdapter(moshi: Moshi) : JsonAdapter<NewCreditCardBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "card_id",
        "verification_value"
    )

    /**
     * Used for all three fields, not only paymentType; the name argument is just a label for
     * Moshi.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "paymentType"
    )

    @Volatile
    private var constructorRef: Constructor<NewCreditCardBody>? = null

    override fun toJson(writer: JsonWriter, value_: NewCreditCardBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.paymentType)
        writer.name("card_id")
        nullableStringAdapter.toJson(writer, value_.cardId)
        writer.name("verification_value")
        nullableStringAdapter.toJson(writer, value_.verificationValue)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): NewCreditCardBody {
        var localConstructorRef = constructorRef
        var paymentType: String? = null
        var cardId: String? = null
        var verificationValue: String? = null

        reader.beginObject()
        // -1 sets every bit, so every defaulted parameter starts as "use the default"; only bit 0,
        // for paymentType, is ever cleared.
        var mask_ = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    paymentType = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 into -2 even when the JSON value is null, so an
                    // explicit "type": null stays null instead of becoming "online".
                    mask_ = mask_ and 0xfffffffe.toInt()
                }
                1 -> cardId = nullableStringAdapter.fromJson(reader)
                2 -> verificationValue = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -2 means the only defaulted parameter was supplied, so no reflection is needed.
        if (mask_ == -2)
            return NewCreditCardBody(
                paymentType = paymentType,
                cardId = cardId,
                verificationValue = verificationValue
            )

        // Fall back to the synthetic defaults constructor so the default payment type applies
        if (localConstructorRef == null) {
            // The parameter list is the three strings, the int mask and a marker. This matches the
            // constructor Kotlin defines for a class with default arguments.
            localConstructorRef =
                NewCreditCardBody::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )

            constructorRef = localConstructorRef
        }

        // With mask -1, the set bit 0 tells that constructor to substitute "online" for the null
        // paymentType. The trailing null fills the marker slot.
        val instance = localConstructorRef!!.newInstance(
            paymentType,
            cardId,
            verificationValue,
            mask_,
            null
        )

        return instance
    }

    override fun toString(): String =
        buildString(39) { append("GeneratedJsonAdapter(").append("NewCreditCardBody").append(')') }
}
