/*
 * Converts NavigationResponse to and from a JSON object with the keys elements and superprices.
 * The list adapter is built for List<NavigationClassifier> and gets its element adapter from the
 * same Moshi instance, so each classifier is parsed by whatever adapter Moshi has registered for
 * that type.
 */
package by.dorrinix.catalog.core.api.navigation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NavigationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NavigationResponse?>() {
    private val options: JsonReader.Options = JsonReader.Options.of("elements", "superprices")

    private val listAdapter: JsonAdapter<List<NavigationClassifier>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, NavigationClassifier::class.java), emptySet(), "elements")

    private val superPricesAdapter: JsonAdapter<NavigationSuperPrices?> = moshi.adapter(NavigationSuperPrices::class.java, emptySet(), "superPrices")

    override fun fromJson(reader: JsonReader): NavigationResponse {
        var elements: List<NavigationClassifier>? = null
        var superPrices: NavigationSuperPrices? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for elements yields a null list, the same as an absent key, so
                // callers of fromJson cannot tell the two apart.
                0 -> elements = listAdapter.fromJson(reader)
                1 -> superPrices = superPricesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NavigationResponse(elements, superPrices)
    }

    override fun toJson(writer: JsonWriter, value_: NavigationResponse?) {
        if (value_ == null) {
            // The check runs before beginObject, so a null response writes nothing; wrapping this
            // adapter in nullSafe() writes a JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("elements")
        listAdapter.toJson(writer, value_.elements)

        writer.name("superprices")
        superPricesAdapter.toJson(writer, value_.superPrices)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NavigationResponse)"
}
