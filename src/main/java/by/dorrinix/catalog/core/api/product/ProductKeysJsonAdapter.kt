/*
 * Converts ProductKeys to and from a JSON object with one key, "product_keys", whose value is
 * handled by an adapter requested from Moshi for List<String>. Unknown keys are skipped, and an
 * absent product_keys leaves keys null. toJson always writes the key.
 */
package by.dorrinix.catalog.core.api.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import util.AdapterNameUtil

internal class ProductKeysJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProductKeys>() {
  private val options: JsonReader.Options = JsonReader.Options.of("product_keys")

  private val keysAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      kotlin.collections.emptySet(), "keys")

  override fun fromJson(reader: JsonReader): ProductKeys {
    reader.beginObject()
    var keys: List<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> keys = this.keysAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductKeys(
        keys = keys,
        )
  }

  override fun toJson(writer: JsonWriter, `value`: ProductKeys?) {
    // A null ProductKeys is refused; wrap the adapter with nullSafe() to write JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("product_keys")
    this.keysAdapter.toJson(writer, value.keys)
    writer.endObject()
  }

  /**
   * The number 33 matches the length of the literal that follows.
   */
  override fun toString(): String = (AdapterNameUtil.buildString(33, "GeneratedJsonAdapter(ProductKeys)",
      "toString(...)"))
}
