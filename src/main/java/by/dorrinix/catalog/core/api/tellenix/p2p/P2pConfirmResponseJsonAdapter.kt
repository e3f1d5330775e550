/*
 * Converts P2pConfirmResponse to and from a JSON object with the keys "id" and "authorizationUrl".
 * Both keys are read and written through one shared string adapter. fromJson gathers matched
 * values into locals, skips any other key and builds the response at the end, while toJson writes
 * both keys in a fixed order.
 */
package by.dorrinix.catalog.core.api.tellenix.p2p

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class P2pConfirmResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<P2pConfirmResponse>() {
  /**
   * The order here fixes the numbers selectName returns: 0 for id, 1 for authorizationUrl and -1
   * for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id","authorizationUrl")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  public override fun fromJson(reader: JsonReader): P2pConfirmResponse {
    var id: String? = null
    var authorizationUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and a key that never appears leaves its field
      // null.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> authorizationUrl = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return P2pConfirmResponse(
      id = id,
      authorizationUrl = authorizationUrl,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: P2pConfirmResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("authorizationUrl")
    stringAdapter.toJson(writer, value_.authorizationUrl)
    writer.endObject()
  }

  /**
   * A capacity of 40 is exactly the length of "GeneratedJsonAdapter(P2pConfirmResponse)": 21 + 18
   * + 1.
   */
  public override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("P2pConfirmResponse").append(')')
  }
}
