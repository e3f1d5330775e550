/*
 * Converts ShopRegistration to and from JSON. It maps title, unp and registration_agency onto
 * name, number and agency, and keeps the other keys under their own names. fromJson fills seven
 * locals from known keys, skips the rest and passes the locals to the constructor. toJson writes
 * the seven keys back in the same order, so a round trip keeps the JSON names.
 */
package by.dorrinix.catalog.core.api.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterNameUtil
import java.util.Date

internal class ShopRegistrationJsonAdapter(moshi: Moshi) :
    JsonAdapter<ShopRegistration>() {

    /**
     * The index order here drives the when branches in fromJson: for example, 0 is title, 5 is
     * registration_date and 6 is complaint_book.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "address",
            "unp",
            "egr",
            "registration_agency",
            "registration_date",
            "complaint_book"
        )

    /**
     * Shared by all six string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Resolved once at construction, so the Moshi passed in must be able to supply an adapter for
     * java.util.Date.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "date")

    override fun toString(): String =
        AdapterNameUtil.sizedString(38, "GeneratedJsonAdapter(ShopRegistration)", "toString(...)")

    override fun fromJson(reader: JsonReader): ShopRegistration {
        var name: String? = null
        var address: String? = null
        var number: String? = null
        var egr: String? = null
        var agency: String? = null
        var date: Date? = null
        var complaintBook: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> address = nullableStringAdapter.fromJson(reader)
                2 -> number = nullableStringAdapter.fromJson(reader)
                3 -> egr = nullableStringAdapter.fromJson(reader)
                4 -> agency = nullableStringAdapter.fromJson(reader)
                5 -> date = nullableDateAdapter.fromJson(reader)
                6 -> complaintBook = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Any key absent from the JSON leaves its field null, since ShopRegistration has no
        // defaults.
        return ShopRegistration(
            name,
            address,
            number,
            egr,
            agency,
            date,
            complaintBook
        )
    }

    /**
     * Null fields reach the writer as JSON nulls, which Moshi drops with their names unless
     * serializeNulls is on.
     */
    override fun toJson(writer: JsonWriter, value: ShopRegistration?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value.address)
        writer.name("unp")
        nullableStringAdapter.toJson(writer, value.number)
        writer.name("egr")
        nullableStringAdapter.toJson(writer, value.egr)
        writer.name("registration_agency")
        nullableStringAdapter.toJson(writer, value.agency)
        writer.name("registration_date")
        nullableDateAdapter.toJson(writer, value.date)
        writer.name("complaint_book")
        nullableStringAdapter.toJson(writer, value.complaintBook)
        writer.endObject()
    }
}
