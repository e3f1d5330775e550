/*
 * Converts AdvertisingGameInfo to and from a JSON object with twelve snake_case keys, using one
 * sub-adapter per value type, each resolved once from the supplied Moshi instance. fromJson
 * matches each key by its index in options and collects the values into local variables. It builds
 * the object only after the closing brace, so any key absent from the input leaves its field null.
 * toJson writes the same twelve keys in the same order, so the key strings in options and in
 * toJson must stay identical for a round trip to keep every field.
 */
package by.dorrinix.catalog.core.api.advertising_game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date
import util.AdapterNameUtil

class AdvertisingGameInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AdvertisingGameInfo>() {

    /**
     * The order matters because selectName returns the position of the matched name and the
     * branches in fromJson are keyed on those positions. Inserting a key here means renumbering
     * every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "terms",
        "consent",
        "confirmed_at",
        "image",
        "background",
        "widget",
        "date_from",
        "date_till",
        "applications",
        "platform"
    )
    /**
     * This one String adapter serves id, title, terms, consent, background and platform. The last
     * argument only labels it in Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * It is shared by confirmed_at, date_from and date_till. The date format is decided by
     * whatever Date adapter the supplied Moshi instance has registered.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(
        Date::class.java,
        emptySet(),
        "confirmedAt"
    )

    private val imageAdapter: JsonAdapter<AdvertisingGameImage> = moshi.adapter(
        AdvertisingGameImage::class.java,
        emptySet(),
        "image"
    )

    private val widgetAdapter: JsonAdapter<AdvertisingGameWidget> = moshi.adapter(
        AdvertisingGameWidget::class.java,
        emptySet(),
        "widget"
    )

    /**
     * It is requested for the parameterized type List<String>, because a plain List class token
     * would lose the element type.
     */
    private val applicationsAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "applications"
    )


    override fun fromJson(reader: JsonReader): AdvertisingGameInfo {
        var id: String? = null
        var title: String? = null
        var terms: String? = null
        var consent: String? = null
        var confirmedAt: Date? = null
        var image: AdvertisingGameImage? = null
        var background: String? = null
        var widget: AdvertisingGameWidget? = null
        var dateFrom: Date? = null
        var dateTill: Date? = null
        var applications: List<String>? = null
        var platform: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins: id "a"
            // followed by id "b" yields id "b".
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> terms = stringAdapter.fromJson(reader)
                3 -> consent = stringAdapter.fromJson(reader)
                4 -> confirmedAt = dateAdapter.fromJson(reader)
                5 -> image = imageAdapter.fromJson(reader)
                6 -> background = stringAdapter.fromJson(reader)
                7 -> widget = widgetAdapter.fromJson(reader)
                8 -> dateFrom = dateAdapter.fromJson(reader)
                9 -> dateTill = dateAdapter.fromJson(reader)
                10 -> applications = applicationsAdapter.fromJson(reader)
                11 -> platform = stringAdapter.fromJson(reader)
                -1 -> {
                    // For an unknown key, both the name and its whole value, even a nested object
                    // or array, are consumed, so the loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdvertisingGameInfo(
            id = id,
            title = title,
            terms = terms,
            consent = consent,
            confirmedAt = confirmedAt,
            image = image,
            background = background,
            widget = widget,
            dateFrom = dateFrom,
            dateTill = dateTill,
            applications = applications,
            platform = platform
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdvertisingGameInfo?) {
        if (value_ == null) {
            // A null value has no object form here. Callers that need to write null must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("terms")
        stringAdapter.toJson(writer, value_.terms)
        writer.name("consent")
        stringAdapter.toJson(writer, value_.consent)
        writer.name("confirmed_at")
        dateAdapter.toJson(writer, value_.confirmedAt)
        writer.name("image")
        imageAdapter.toJson(writer, value_.image)
        writer.name("background")
        stringAdapter.toJson(writer, value_.background)
        writer.name("widget")
        widgetAdapter.toJson(writer, value_.widget)
        writer.name("date_from")
        dateAdapter.toJson(writer, value_.dateFrom)
        writer.name("date_till")
        dateAdapter.toJson(writer, value_.dateTill)
        writer.name("applications")
        applicationsAdapter.toJson(writer, value_.applications)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.endObject()
    }

    /**
     * Returns a label that AdapterNameUtil builds from the descriptive string passed in.
     */
    override fun toString(): String =
        AdapterNameUtil.generatedToString(41, "GeneratedJsonAdapter(AdvertisingGameInfo)", "toString(...)")
}
