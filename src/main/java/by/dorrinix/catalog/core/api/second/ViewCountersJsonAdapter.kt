/*
 * Maps ViewCounters to a JSON object with show_contacts, gallery_clicks and show_offer, all going
 * through one boxed Long adapter taken from Moshi at construction. fromJson leaves any missing
 * counter null and skips unknown keys. toJson refuses a null ViewCounters and otherwise writes all
 * three names.
 */
package by.dorrinix.catalog.core.api.second

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ViewCountersJsonAdapter(moshi: Moshi) : JsonAdapter<ViewCounters>() {
    private val options: JsonReader.Options = JsonReader.Options.of("show_contacts", "gallery_clicks", "show_offer")
    /**
     * One instance covers all three fields, though its label names only showContacts.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "showContacts")

    override fun fromJson(reader: JsonReader): ViewCounters? {
        reader.beginObject()

        var showContacts: Long? = null
        var galleryClicks: Long? = null
        var showOffer: Long? = null

        while (reader.hasNext()) {
            val index: Int = reader.selectName(options)
            // Branch indexes follow the order of names in options: 0 is show_contacts, 1 is
            // gallery_clicks and 2 is show_offer.
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> showContacts = nullableLongAdapter.fromJson(reader)
                1 -> galleryClicks = nullableLongAdapter.fromJson(reader)
                2 -> showOffer = nullableLongAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return ViewCounters(showContacts, galleryClicks, showOffer)
    }

    override fun toJson(writer: JsonWriter, value_: ViewCounters?) {
        if (value_ == null) {
            // A null value throws rather than being written as JSON null; wrapping the adapter
            // with nullSafe() makes it write null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("show_contacts")
        nullableLongAdapter.toJson(writer, value_.showContacts)
        writer.name("gallery_clicks")
        nullableLongAdapter.toJson(writer, value_.galleryClicks)
        writer.name("show_offer")
        nullableLongAdapter.toJson(writer, value_.showOffer)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(ViewCounters)") }
}
