/*
 * Reads and writes AccessoryProduct as one flat JSON object of eight fields. fromJson walks the
 * object once, matching each name against options by index and handing each value to a typed
 * adapter, including the nested manufacturer and schema adapters. toJson writes all eight names in
 * a fixed order. Fields absent from the input stay null, and the order of fields in the input does
 * not matter.
 */
package by.dorrinix.catalog.core.api.accessories

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AccessoryProductJsonAdapter(moshi: Moshi) : JsonAdapter<AccessoryProduct>() {
    /**
     * Positions are the indices used by the when in fromJson: "image" is 4, so an "image" name
     * reaches branch 4. Reordering this list without the branches would assign values to the wrong
     * properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "key",
        "full_name",
        "extended_name",
        "image",
        "html_url",
        "manufacturer",
        "schema"
    )

    /**
     * The boxed type matters, because Moshi's adapter for it accepts JSON null, which matches the
     * nullable id.
     */
    private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    // Shared by every String property
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "key")

    /**
     * Moshi has no built-in Uri adapter, so the Moshi passed in must have one registered, or
     * construction fails here.
     */
    private val imageAdapter: JsonAdapter<Uri?> = moshi.adapter(Uri::class.java, emptySet(), "image")

    /**
     * Nested objects are parsed by the adapters Moshi resolves for those types, not by this class.
     */
    private val manufacturerAdapter: JsonAdapter<AccessoryManufacturer?> =
        moshi.adapter(AccessoryManufacturer::class.java, emptySet(), "manufacturer")

    private val schemaAdapter: JsonAdapter<AccessorySchema?> =
        moshi.adapter(AccessorySchema::class.java, emptySet(), "schema")

    override fun fromJson(reader: JsonReader): AccessoryProduct {
        reader.beginObject()
        var id: Long? = null
        var key: String? = null
        var fullName: String? = null
        var extendedName: String? = null
        var image: Uri? = null
        var htmlUrl: String? = null
        var manufacturer: AccessoryManufacturer? = null
        var schema: AccessorySchema? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognized names are consumed with their values. For example, in
                    // {"full_name":"X","rating":5}, "rating" gets -1 and is skipped, which leaves
                    // fullName as "X" and every other property null.
                    reader.skipName()
                    reader.skipValue()
                }
                // A name that appears twice overwrites the earlier value.
                0 -> id = idAdapter.fromJson(reader)
                1 -> key = stringAdapter.fromJson(reader)
                2 -> fullName = stringAdapter.fromJson(reader)
                3 -> extendedName = stringAdapter.fromJson(reader)
                4 -> image = imageAdapter.fromJson(reader)
                5 -> htmlUrl = stringAdapter.fromJson(reader)
                6 -> manufacturer = manufacturerAdapter.fromJson(reader)
                7 -> schema = schemaAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return AccessoryProduct(
            id = id,
            key = key,
            fullName = fullName,
            extendedName = extendedName,
            image = image,
            htmlUrl = htmlUrl,
            manufacturer = manufacturer,
            schema = schema
        )
    }

    override fun toJson(writer: JsonWriter, value: AccessoryProduct?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Every property is written, whether null or not. A null shows up as JSON null only if the
        // writer serializes nulls; otherwise the name is dropped.
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("full_name")
        stringAdapter.toJson(writer, value.fullName)
        writer.name("extended_name")
        stringAdapter.toJson(writer, value.extendedName)
        writer.name("image")
        imageAdapter.toJson(writer, value.image)
        writer.name("html_url")
        stringAdapter.toJson(writer, value.htmlUrl)
        writer.name("manufacturer")
        manufacturerAdapter.toJson(writer, value.manufacturer)
        writer.name("schema")
        schemaAdapter.toJson(writer, value.schema)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(AccessoryProduct)"
}
