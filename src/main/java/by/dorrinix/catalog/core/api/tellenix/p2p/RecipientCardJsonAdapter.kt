/*
 * Reads and writes RecipientCard as a JSON object holding only the "id" key. fromJson ignores
 * every other key, and toJson writes nothing else.
 */
package by.dorrinix.catalog.core.api.tellenix.p2p

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class RecipientCardJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RecipientCard>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * An empty object {} yields RecipientCard(id = null), since id starts null and no branch assigns
   * it.
   */
  public override fun fromJson(reader: JsonReader): RecipientCard {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RecipientCard(
      id = id,
    )
  }

  /**
   * Passing null throws instead of writing JSON null; callers who need null values wrap this
   * adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: RecipientCard?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  /**
   * 35 is 21, plus 13 for "RecipientCard", plus 1.
   */
  public override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("RecipientCard").append(')')
  }
}
