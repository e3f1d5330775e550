/*
 * Converts SupportContacts to and from a one-key JSON object, with the string value handled by a
 * String adapter fetched from Moshi once at construction.
 */
package by.dorrinix.catalog.core.api.prime.support

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SupportContactsJsonAdapter(moshi: Moshi) : JsonAdapter<SupportContacts>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email")

  private val emailAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "email")

  public override fun fromJson(reader: JsonReader): SupportContacts {
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // 0 means "email"; -1 marks an unknown key, whose name and value are both skipped so the
      // reader stays positioned at the next key.
      when (reader.selectName(options)) {
        0 -> email = emailAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SupportContacts(
        email = email
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SupportContacts?) {
    // Null is rejected here rather than written as JSON null, as the message notes; nullSafe is
    // the route for nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    emailAdapter.toJson(writer, value_.email)
    writer.endObject()
  }

  public override fun toString(): String =  buildString(37) {
      append("GeneratedJsonAdapter(").append("SupportContacts").append(')')
    }
}
