/*
 * Reads and writes ShopPhone as a JSON object with the keys schema_id and phones. The schema_id
 * value goes through a String adapter into categoryId. The phones value goes through a
 * List<String> adapter that Moshi builds from a parameterized type. Unknown keys are skipped, and
 * missing ones leave their fields null.
 */
package by.dorrinix.catalog.core.api.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ShopPhoneJsonAdapter(moshi: Moshi) : JsonAdapter<ShopPhone>() {
    private val options: JsonReader.Options = JsonReader.Options.of("schema_id", "phones")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "categoryId")

    /**
     * Types.newParameterizedType supplies the String element type at runtime, which
     * List::class.java alone cannot carry because of type erasure.
     */
    private val listAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "phones")

    public override fun fromJson(reader: JsonReader): ShopPhone {
        var categoryId: String? = null
        var phones: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> categoryId = stringAdapter.fromJson(reader)
                // The whole JSON array is read in one call, and a duplicate phones key replaces
                // the earlier list rather than merging with it.
                1 -> phones = listAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopPhone(
                categoryId = categoryId,
                phones = phones
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ShopPhone?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The JSON key stays schema_id even though the property is categoryId, so renaming it here
        // but not in the options would stop written output from reading back.
        writer.name("schema_id")
        stringAdapter.toJson(writer, value_.categoryId)
        writer.name("phones")
        listAdapter.toJson(writer, value_.phones)
        writer.endObject()
    }

    /**
     * The capacity of 31 is 21 for the prefix, plus 9 for ShopPhone, plus 1 for the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ShopPhone").append(')')
    }
}
