/*
 * Reads and writes an Invoice in which every property is nullable and none is required, so a
 * missing or null key leaves that property null. Unknown keys are skipped, and a repeated key
 * keeps its last value. How cost and created_at are parsed depends on the adapters that the given
 * Moshi instance supplies for Price and Date.
 */
package by.dorrinix.payment.core.entity.cashless

import by.dorrinix.payment.core.entity.payment.Price
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

/**
 * Invoice model adapter.
 */
class InvoiceJsonAdapter(moshi: Moshi) : JsonAdapter<Invoice>() {

    /** Options for getting the values from the model. */
    val options = JsonReader.Options.of(
        "number",
        "cost",
        "created_at",
        "download_url"
    )

    /** Adapter for the [Invoice] model number. */
    val numberAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "number")

    /** Adapter for the [Invoice] model cost. */
    val costAdapter = moshi.adapter<Price?>(Price::class.java, emptySet(), "cost")

    /** Adapter for the [Invoice] model creation date. */
    val createdAtAdapter = moshi.adapter<Date?>(Date::class.java, emptySet(), "createdAt")

    override fun fromJson(reader: JsonReader): Invoice {
        reader.beginObject()

        var number: String? = null
        var cost: Price? = null
        var createdAt: Date? = null
        var downloadUrl: String? = null
        while (reader.hasNext()) {
            // selectName gives the key's index in options, for example "created_at" is 2, or -1
            // when the key is not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> number = numberAdapter.fromJson(reader)
                1 -> cost = costAdapter.fromJson(reader)
                2 -> createdAt = createdAtAdapter.fromJson(reader)
                // download_url is a plain string, so it reuses the adapter created for number.
                3 -> downloadUrl = numberAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Invoice(
            number,
            cost,
            createdAt,
            downloadUrl,
        )
    }

    /**
     * Writes the four keys in a fixed order; a null invoice throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: Invoice?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        } else {
            writer.beginObject()
            writer.name("number")
            numberAdapter.toJson(writer, value.number)
            writer.name("cost")
            costAdapter.toJson(writer, value.cost)
            writer.name("created_at")
            createdAtAdapter.toJson(writer, value.createdAt)
            writer.name("download_url")
            numberAdapter.toJson(writer, value.downloadUrl)
            writer.endObject()
        }
    }

    /**
     * 29 is the exact result length: 21 for the prefix, 7 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(")
        append("Invoice")
        append(')')
    }
}
