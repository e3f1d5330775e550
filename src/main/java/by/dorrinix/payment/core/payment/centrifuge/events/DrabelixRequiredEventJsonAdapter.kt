/*
 * Converts DrabelixRequiredEvent to and from a JSON object whose keys are id, status and 3ds_url,
 * where 3ds_url maps to the url property. Reading fills three nullable locals while it scans names
 * and skips unknown ones. An explicit null fails at once, and once the object closes, any key that
 * never appeared fails with missingProperty. Writing emits the three keys in that fixed order.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DrabelixRequiredEventJsonAdapter(moshi: Moshi) : JsonAdapter<DrabelixRequiredEvent>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "3ds_url")

    /**
     * Shared by id and url, since both are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Status conversion is left to whatever adapter this Moshi instance supplies for that type.
     */
    private val statusAdapter: JsonAdapter<Status> = moshi.adapter(Status::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): DrabelixRequiredEvent {
        reader.beginObject()

        var id_: String? = null
        var status_: Status? = null
        var url_: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> status_ = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)

                // The error gives the Kotlin property url together with the JSON key 3ds_url, so a
                // failure can be traced from either side.
                2 -> url_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "3ds_url", reader)
            }
        }

        reader.endObject()

        if (id_ == null) throw Util.missingProperty("id", "id", reader)

        if (status_ == null) throw Util.missingProperty("status", "status", reader)

        if (url_ == null) throw Util.missingProperty("url", "3ds_url", reader)

        return DrabelixRequiredEvent(
            id = id_,
            status = status_,
            url = url_
        )
    }

    override fun toJson(writer: JsonWriter, value_: DrabelixRequiredEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.name("3ds_url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "Card3dsRequiredEvent" + ")"
}
