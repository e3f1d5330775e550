package by.dorrinix.catalog.core.backend.converter

import by.dorrinix.catalog.core.backend.entity.cart.status_log.ActionLogValue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

internal class ActionLogValueConverter : JsonAdapter<ActionLogValue>() {
    // Expects an empty object; no value is ever read from it.
    override fun fromJson(reader: JsonReader): ActionLogValue? {
        // beginObject throws on any other token, including null, and endObject on any member, so
        // only {} parses.
        reader.beginObject()
        reader.endObject()
        return null
    }

    // Nothing is written.
    override fun toJson(writer: JsonWriter, value: ActionLogValue?) {
    }
}
