/*
 * Reads and writes a PreferBody, whose purpose parameter has a Kotlin default that must apply when
 * the JSON omits that key. While reading, a bit mask records which defaulted parameters were
 * supplied. The result then comes either from the ordinary constructor or, through reflection,
 * from the constructor that takes the mask and fills in defaults. That reflective constructor is
 * looked up on first need and cached in constructorRef for later calls.
 */
package by.dorrinix.payment.core.entity.card

import by.dorrinix.payment.core.entity.payment.PaymentMethodType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Prefer body model adapter.
 */
class PreferBodyJsonAdapter(moshi: Moshi) : JsonAdapter<PreferBody>() {

    /** Options for getting the values from the model. */
    val options = JsonReader.Options.of("purpose", "name", "source_id")

    /** Adapter for the [PreferBody] model purpose. */
    val purposeAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "purpose")

    /** Adapter for the [PreferBody] model payment. */
    val paymentAdapter = moshi.adapter<PaymentMethodType?>(PaymentMethodType::class.java, emptySet(), "payment")

    /** Adapter for the [PreferBody] model sourceId. */
    val sourceIdAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "sourceId")

    /** Cached constructor taking the default-value mask. */
    @Volatile
    private var constructorRef: Constructor<PreferBody>? = null

    override fun fromJson(reader: JsonReader): PreferBody {
        reader.beginObject()

        var purpose: String? = null
        var payment: PaymentMethodType? = null
        var sourceId: String? = null
        // Every bit starts set, meaning every defaulted parameter is still missing; clearing bit 0
        // marks purpose as supplied.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    purpose = purposeAdapter.fromJson(reader)
                    // An explicit null purpose is an error because the property is non-null, and
                    // an absent key must stay distinct from a null one.
                    if (purpose == null) {
                        throw Util.unexpectedNull("purpose", "purpose", reader)
                    }
                    mask = mask and 1.inv()
                }

                1 -> payment = paymentAdapter.fromJson(reader)
                2 -> sourceId = sourceIdAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Only purpose has a default, so -2 means it was read. For example,
        // {"purpose":"x","name":null} gives -2 and uses the direct constructor, where the cast
        // cannot fail, while {"source_id":"7"} leaves -1 and takes the reflective branch.
        return if (mask == -2) {
            PreferBody(purpose as String, payment, sourceId)
        } else {
            // Concurrent first calls may each perform the lookup; because the field is volatile, a
            // stored constructor is visible to other threads.
            val localConstructor: Constructor<PreferBody> = constructorRef ?: PreferBody::class.java.getDeclaredConstructor(
                String::class.java,
                PaymentMethodType::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // With bit 0 set in the mask, the constructor ignores the null purpose argument and
            // uses the declared default; the trailing null fills the marker parameter.
            localConstructor.newInstance(
                purpose,
                payment,
                sourceId,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PreferBody?) {
        // A null body throws instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        } else {
            writer.beginObject()
            writer.name("purpose")
            purposeAdapter.toJson(writer, value.purpose)
            writer.name("name")
            paymentAdapter.toJson(writer, value.payment)
            writer.name("source_id")
            sourceIdAdapter.toJson(writer, value.sourceId)
            writer.endObject()
        }
    }

    /**
     * A capacity of 32 matches the result length: 21 for the prefix, 10 for the class name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(")
        append("PreferBody")
        append(')')
    }
}
