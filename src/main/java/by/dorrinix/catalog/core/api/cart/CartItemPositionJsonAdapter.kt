/*
 * Converts CartItemPosition to and from a JSON object with eight keys. Three field adapters are
 * fetched from Moshi once, at construction. The first is a boxed Long for id. The second is a
 * single String adapter reused for the six text keys. The third is a Uri adapter for image, which
 * comes from whatever Moshi resolves for that Android type. Reading fills local variables key by
 * key and builds the object at the end. Writing emits every key in the same order as options.
 */
package by.dorrinix.catalog.core.api.cart

import android.net.Uri

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ATTENTION: This source was generated.
 */
class CartItemPositionJsonAdapter(moshi: Moshi) : JsonAdapter<CartItemPosition>() {
  /**
   * Reader options
   */
  val options: JsonReader.Options = JsonReader.Options.of("id", "key", "schema", "manufacturer", "name", "url", "image", "description")

  /**
   * Adapters
   */
  val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
  /**
   * This adapter is built with the label "key" but is reused for schema, manufacturer, name, url
   * and description, since all of them are String?.
   */
  val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "key")
  val uriAdapter: JsonAdapter<Uri?> = moshi.adapter(Uri::class.java, emptySet(), "image")

  override fun fromJson(reader: JsonReader): CartItemPosition {
    var id: Long? = null
    var key: String? = null
    var schema: String? = null
    var manufacturer: String? = null
    var name: String? = null
    var url: String? = null
    var image: Uri? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices follow the options order, so 5 is "url" and 6 is "image". A key seen twice keeps
      // its last value.
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader)
        1 -> key = stringAdapter.fromJson(reader)
        2 -> schema = stringAdapter.fromJson(reader)
        3 -> manufacturer = stringAdapter.fromJson(reader)
        4 -> name = stringAdapter.fromJson(reader)
        5 -> url = stringAdapter.fromJson(reader)
        6 -> image = uriAdapter.fromJson(reader)
        7 -> description = stringAdapter.fromJson(reader)
        -1 -> {
          // An unmatched name is still pending after selectName, so skipName must come before
          // skipValue or the reader would be misaligned.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any of the eight keys missing from the input stays null here.
    return CartItemPosition(id = id, key = key, schema = schema, manufacturer = manufacturer, name =
        name, url = url, image = image, description = description)
  }

  override fun toJson(writer: JsonWriter, value_: CartItemPosition?) {
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()

    // All eight names are written in options order, whether or not each value is null.
    writer.name("id")
    longAdapter.toJson(writer, value_.id)

    writer.name("key")
    stringAdapter.toJson(writer, value_.key)

    writer.name("schema")
    stringAdapter.toJson(writer, value_.schema)

    writer.name("manufacturer")
    stringAdapter.toJson(writer, value_.manufacturer)

    writer.name("name")
    stringAdapter.toJson(writer, value_.name)

    writer.name("url")
    stringAdapter.toJson(writer, value_.url)

    writer.name("image")
    uriAdapter.toJson(writer, value_.image)

    writer.name("description")
    stringAdapter.toJson(writer, value_.description)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CartItemPosition)"
}
