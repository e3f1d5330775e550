/*
 * Converts SupportMessage to and from JSON, reading the text itself and handing the nested
 * "contacts" object to a SupportContacts adapter from the same Moshi instance. Keys may appear in
 * any order; unknown ones are skipped and missing ones leave null.
 */
package by.dorrinix.catalog.core.api.prime.support

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SupportMessageJsonAdapter(moshi: Moshi) : JsonAdapter<SupportMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "contacts")

  private val messageAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "message")

  private val contactsAdapter: JsonAdapter<SupportContacts?> =
      moshi.adapter<SupportContacts?>(SupportContacts::class.java, emptySet(), "supportContacts")

  public override fun fromJson(reader: JsonReader): SupportMessage {
    var message: String? = null
    var supportContacts: SupportContacts? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> message = messageAdapter.fromJson(reader)
        // The contacts adapter consumes the whole nested object, so the loop resumes at the next
        // key of the outer one.
        1 -> supportContacts = contactsAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SupportMessage(
        message = message,
        supportContacts = supportContacts
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SupportMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    messageAdapter.toJson(writer, value_.message)
    // The Kotlin property supportContacts is written back under the key "contacts", matching what
    // fromJson reads.
    writer.name("contacts")
    contactsAdapter.toJson(writer, value_.supportContacts)
    writer.endObject()
  }

  /**
   * Capacity 36: 21 for the prefix, 14 for the name, 1 for the parenthesis.
   */
  public override fun toString(): String =  buildString(36) {
      append("GeneratedJsonAdapter(").append("SupportMessage").append(')')
    }
}
