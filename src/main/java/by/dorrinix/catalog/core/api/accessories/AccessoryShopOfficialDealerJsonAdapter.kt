/*
 * Converts AccessoryShopOfficialDealer to and from a JSON object with keys "title" and "icon",
 * using value adapters obtained from Moshi at construction. Reading fills two locals as names
 * arrive and builds the object once the object closes; writing emits both keys in a fixed order
 * and rejects a null object.
 */
package by.dorrinix.catalog.core.api.accessories

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterNameUtil

class AccessoryShopOfficialDealerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AccessoryShopOfficialDealer>() {
    /**
     * The index selectName returns is the position in this list, so 0 fills title and 1 fills icon
     * in fromJson; reordering it changes which field each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "icon")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Moshi has no built-in Uri adapter, so the Moshi instance passed in must supply one or this
     * lookup fails.
     */
    private val uriAdapter: JsonAdapter<Uri?> =
        moshi.adapter(Uri::class.java, emptySet(), "icon")

    override fun fromJson(reader: JsonReader): AccessoryShopOfficialDealer {
        var title: String? = null
        var icon: Uri? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> icon = uriAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume an unmatched name, so the name is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AccessoryShopOfficialDealer(
            title = title,
            icon = icon,
        )
    }

    override fun toJson(writer: JsonWriter, value: AccessoryShopOfficialDealer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("icon")
        uriAdapter.toJson(writer, value.icon)
        writer.endObject()
    }

    override fun toString(): String = AdapterNameUtil.build(
        49,
        "GeneratedJsonAdapter(AccessoryShopOfficialDealer)",
        "toString(...)"
    )
}
