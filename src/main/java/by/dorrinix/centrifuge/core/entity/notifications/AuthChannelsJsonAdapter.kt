/*
 * Moshi adapter for AuthChannels, which Moshi finds by name for the @JsonClass type. fromJson
 * reads the fields in any order into locals, then builds the object. toJson writes client first,
 * then channels. Both delegate adapters come from the Moshi instance passed in.
 */
package by.dorrinix.centrifuge.core.entity.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AuthChannelsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthChannels>() {
  /**
   * selectName returns 0 for "client", 1 for "channels" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("client", "channels")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "clientId")

  private val stringListAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "channels")

  override fun toString(): String = "GeneratedJsonAdapter(AuthChannels)"

  override fun fromJson(reader: JsonReader): AuthChannels {
    var clientId: String? = null
    var channels: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> clientId = stringAdapter.fromJson(reader)
        // A JSON null for channels throws here, while a null client is accepted.
        1 -> channels = stringListAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("channels", "channels", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing channels key throws here, and a missing client stays null. When a key appears
    // twice, the last value wins.
    return AuthChannels(
        clientId = clientId,
        channels = channels ?: throw Util.missingProperty("channels", "channels", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AuthChannels?) {
    if (value == null) {
      // Accepts non-null values only; wrap the adapter in nullSafe() to write null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("client")
    stringAdapter.toJson(writer, value.clientId)
    writer.name("channels")
    stringListAdapter.toJson(writer, value.channels)
    writer.endObject()
  }
}
