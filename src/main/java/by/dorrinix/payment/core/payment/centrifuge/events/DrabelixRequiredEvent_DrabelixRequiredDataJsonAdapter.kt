/*
 * Maps DrabelixRequiredData to a JSON object with "id", "status" and "3ds_url". The JSON key
 * "3ds_url" is the Kotlin property url. All three fields are required and non-null, and unknown
 * keys are skipped. One string adapter reads both id and url.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DrabelixRequiredEvent_DrabelixRequiredDataJsonAdapter(moshi: Moshi) : JsonAdapter<DrabelixRequiredEvent.DrabelixRequiredData>() {
    /**
     * The indices are id 0, status 1 and "3ds_url" 2, which match the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "3ds_url")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Status is parsed by the adapter this Moshi instance supplies for Status.
     */
    private val statusAdapter: JsonAdapter<Status> = moshi.adapter(Status::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): DrabelixRequiredEvent.DrabelixRequiredData {
        var id: String? = null
        var status: Status? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    status = statusAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }
                2 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        // Errors report both names, url and "3ds_url", so the Kotlin property and
                        // the JSON key can each be traced.
                        throw Util.unexpectedNull("url", "3ds_url", reader)
                    }
                }
                -1 -> {
                    // Extra keys are ignored, and a repeated key overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared makes missingProperty throw, so every instance built here has
        // all three values.
        return DrabelixRequiredEvent.DrabelixRequiredData(
            id ?: throw Util.missingProperty("id", "id", reader),
            status ?: throw Util.missingProperty("status", "status", reader),
            url ?: throw Util.missingProperty("url", "3ds_url", reader)
        )
    }

    /**
     * A null argument throws; otherwise it writes "id", "status" and then url under the key
     * "3ds_url".
     */
    override fun toJson(writer: JsonWriter, value_: DrabelixRequiredEvent.DrabelixRequiredData?) {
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

    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("DrabelixRequiredEvent.DrabelixRequiredData").append(')')
    }
}
