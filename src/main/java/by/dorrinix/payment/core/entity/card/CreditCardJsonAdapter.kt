/*
 * Converts between a JSON object with snake_case keys and a CreditCard, reading the keys in any
 * order and writing them in a fixed order. The options list fixes the index that selectName
 * returns for each key, and the when branches in fromJson depend on those positions, so reordering
 * one means reordering the other. Sub-adapters are created once from the Moshi instance and shared
 * by all fields of the same type. Only id is required; every other property may be absent or null.
 */
package by.dorrinix.payment.core.entity.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * CreditCard model adapter.
 */
class CreditCardJsonAdapter(moshi: Moshi) : JsonAdapter<CreditCard>() {

    /** Options for getting the values from the model. */
    val options = JsonReader.Options.of(
        "id",
        "brand",
        "sub_brand",
        "type",
        "product",
        "first_1",
        "last_4",
        "exp_month",
        "exp_year",
        "is_expired",
        "verification_value_required",
        "is_last_used",
    )

    /** Adapter for the [CreditCard] model ID. */
    val idAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "id")

    /** Adapter for the [CreditCard] model brand. */
    val brandAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "brand")


    /** Adapter for the [CreditCard] model type. */
    val typeAdapter = moshi.adapter<CreditCard.Type?>(CreditCard.Type::class.java, emptySet(), "type")

    /** Adapter for the [CreditCard] model expire month. */
    val expMonthAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "expMonth")

    /** Adapter for the [CreditCard] model expire status. */
    val isExpiredAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isExpired")

    /**
     * Collects each field in a local nullable variable while scanning keys, then builds the
     * CreditCard once the object ends; if a key is repeated, its last value wins.
     */
    override fun fromJson(reader: JsonReader): CreditCard {
        reader.beginObject()

        var id: String? = null
        var brand: String? = null
        var subBrand: String? = null
        var type: CreditCard.Type? = null
        var product: String? = null
        var first1: String? = null
        var last4: String? = null
        var expMonth: Int? = null
        var expYear: Int? = null
        var isExpired: Boolean? = null
        var verificationValueRequired: Boolean? = null
        var isLastUsed: Boolean? = null
        while (reader.hasNext()) {
            // selectName returns the key's position in options, for example "exp_year" gives 8, or
            // -1 for a key that is not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, so the reader stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = idAdapter.fromJson(reader)
                    // An explicit null id fails here at once, whereas a missing id is detected
                    // only after the whole object has been read.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> brand = brandAdapter.fromJson(reader)
                // The String adapter held in brandAdapter also decodes sub_brand, product, first_1
                // and last_4.
                2 -> subBrand = brandAdapter.fromJson(reader)

                3 -> type = typeAdapter.fromJson(reader)

                4 -> product = brandAdapter.fromJson(reader)
                5 -> first1 = brandAdapter.fromJson(reader)
                6 -> last4 = brandAdapter.fromJson(reader)

                7 -> expMonth = expMonthAdapter.fromJson(reader)
                // exp_year shares the Int adapter created for exp_month, and the three flags share
                // the Boolean adapter created for is_expired.
                8 -> expYear = expMonthAdapter.fromJson(reader)
                9 -> isExpired = isExpiredAdapter.fromJson(reader)

                10 -> verificationValueRequired = isExpiredAdapter.fromJson(reader)
                11 -> isLastUsed = isExpiredAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // If id is still null here, the key never appeared, and this is reported as a missing
        // property.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        } else {
            return CreditCard(
                id,
                brand,
                subBrand,
                type,
                product,
                first1,
                last4,
                expMonth,
                expYear,
                isExpired,
                verificationValueRequired,
                isLastUsed
            )
        }
    }

    /**
     * Writes all twelve keys in a fixed order, including those with null values; whether null
     * entries reach the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: CreditCard?) {
        // A null card is rejected instead of being written as JSON null; callers who need null
        // output must wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        } else {
            writer.beginObject()
            writer.name("id")
            idAdapter.toJson(writer, value.id)
            writer.name("brand")
            brandAdapter.toJson(writer, value.brand)
            writer.name("sub_brand")
            brandAdapter.toJson(writer, value.subBrand)

            writer.name("type")
            typeAdapter.toJson(writer, value.type)

            writer.name("product")
            brandAdapter.toJson(writer, value.product)
            writer.name("first_1")
            brandAdapter.toJson(writer, value.first1)
            writer.name("last_4")
            brandAdapter.toJson(writer, value.last4)

            writer.name("exp_month")
            expMonthAdapter.toJson(writer, value.expMonth)
            writer.name("exp_year")
            expMonthAdapter.toJson(writer, value.expYear)
            writer.name("is_expired")
            isExpiredAdapter.toJson(writer, value.isExpired)

            writer.name("verification_value_required")
            isExpiredAdapter.toJson(writer, value.verificationValueRequired)
            writer.name("is_last_used")
            isExpiredAdapter.toJson(writer, value.isLastUsed)

            writer.endObject()
        }
    }

    /**
     * The initial capacity of 32 is the exact result length: 21 characters for the prefix, 10 for
     * the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(")
        append("CreditCard")
        append(')')
    }
}
