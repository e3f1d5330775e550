/*
 * Converts CreditCard to and from a JSON object with twelve snake_case keys. fromJson reads each
 * value by its index in options into a nullable local, skips unknown keys and builds the card
 * after the object closes. id is the only required field: it is rejected both when its value is
 * JSON null and when the key never appears, while every other field may be absent or null. toJson
 * writes all twelve keys in options order and refuses a null card.
 */
package by.dorrinix.catalog.core.api.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import by.dorrinix.catalog.core.backend.entity.credit_card.CreditCard.Type
import util.AdapterNameUtil

class CreditCardJsonAdapter(moshi: Moshi) : JsonAdapter<CreditCard>() {

    /**
     * The index in this list is the branch number in fromJson, so the two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "brand", "sub_brand", "type", "product", "first_1", "last_4", "exp_month", "exp_year", "is_expired", "verification_value_required", "is_last_used"
    )
    /**
     * stringAdapter and nullableStringAdapter come from the same String lookup. They differ only
     * in the declared Kotlin type and in the label used in Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "brand")
    private val typeAdapter: JsonAdapter<Type?> = moshi.adapter(Type::class.java, emptySet(), "type")
    /**
     * javaObjectType requests the boxed Integer, whose Moshi adapter accepts JSON null. The
     * primitive int adapter would throw on a null exp_month or exp_year.
     */
    private val nullableIntegerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "expMonth")
    /**
     * It is boxed for the same reason as the Integer adapter and is shared by is_expired,
     * verification_value_required and is_last_used.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isExpired")

    override fun fromJson(reader: JsonReader): CreditCard {
        var id: String? = null
        var brand: String? = null
        var subBrand: String? = null
        var type: Type? = null
        var product: String? = null
        var first1: String? = null
        var last4: String? = null
        var expMonth: Int? = null
        var expYear: Int? = null
        var isExpired: Boolean? = null
        var verificationValueRequired: Boolean? = null
        var isLastUsed: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An explicit "id": null fails here, with the JSON path of the offending
                    // value, instead of waiting for the missing-key check.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    brand = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    subBrand = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    type = typeAdapter.fromJson(reader)
                }
                4 -> {
                    product = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    first1 = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    last4 = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    expMonth = nullableIntegerAdapter.fromJson(reader)
                }

                8 -> {
                    expYear = nullableIntegerAdapter.fromJson(reader)
                }
                9 -> {
                    isExpired = nullableBooleanAdapter.fromJson(reader)
                }

                10 -> {
                    verificationValueRequired = nullableBooleanAdapter.fromJson(reader)
                }

                11 -> {
                    isLastUsed = nullableBooleanAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If no id key was read at all, missingProperty fails only after the whole object has been
        // consumed. For example, {"brand":"x"} ends here with an error naming id.
        return CreditCard(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            brand = brand,
            subBrand = subBrand,
            type = type,
            product = product,
            first1 = first1,
            last4 = last4,
            expMonth = expMonth,
            expYear = expYear,
            isExpired = isExpired,
            verificationValueRequired = verificationValueRequired,
            isLastUsed = isLastUsed
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreditCard?) {
        if (value_ == null) {
            // Throws instead of writing null; wrap this adapter with nullSafe() to accept a null
            // card.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // id goes through the same adapter as the nullable strings, and it is non-null because the
        // CreditCard constructor requires it.
        stringAdapter.toJson(writer, value_.id)
        writer.name("brand")
        nullableStringAdapter.toJson(writer, value_.brand)
        writer.name("sub_brand")
        nullableStringAdapter.toJson(writer, value_.subBrand)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("product")
        nullableStringAdapter.toJson(writer, value_.product)
        writer.name("first_1")
        nullableStringAdapter.toJson(writer, value_.first1)
        writer.name("last_4")
        nullableStringAdapter.toJson(writer, value_.last4)
        writer.name("exp_month")
        nullableIntegerAdapter.toJson(writer, value_.expMonth)
        writer.name("exp_year")
        nullableIntegerAdapter.toJson(writer, value_.expYear)
        writer.name("is_expired")
        nullableBooleanAdapter.toJson(writer, value_.isExpired)
        writer.name("verification_value_required")
        nullableBooleanAdapter.toJson(writer, value_.verificationValueRequired)
        writer.name("is_last_used")
        nullableBooleanAdapter.toJson(writer, value_.isLastUsed)
        writer.endObject()
    }

    /**
     * Returns a label that AdapterNameUtil builds from the descriptive string passed in.
     */
    override fun toString(): String = AdapterNameUtil.generatedToString(32, "GeneratedJsonAdapter(CreditCard)", "toString(...)")
}
