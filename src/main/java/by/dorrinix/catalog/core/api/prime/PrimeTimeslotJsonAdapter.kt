/*
 * Converts PrimeTimeslot to and from a JSON object with keys date_human, start_at and end_at,
 * mapping each key by index into a fixed options table. Both date keys share one Date adapter, so
 * their text format is whatever that Moshi instance's Date adapter uses.
 */
package by.dorrinix.catalog.core.api.prime

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

public class PrimeTimeslotJsonAdapter(moshi: Moshi) : JsonAdapter<PrimeTimeslot>() {
  private val options: JsonReader.Options = JsonReader.Options.of("date_human", "start_at", "end_at")

  private val dateHumanAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "dateHuman")

  /**
   * Looked up under the name startAt, yet used for end_at too.
   */
  private val dateAdapter: JsonAdapter<Date?> = moshi.adapter<Date?>(Date::class.java, emptySet(),
      "startAt")

  public override fun fromJson(reader: JsonReader): PrimeTimeslot {
    var dateHuman: String? = null
    var startAt: Date? = null
    var endAt: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow the options order: 0 date_human, 1 start_at, 2 end_at; -1 skips an unknown
      // key and its value, and absent keys stay null.
      when (reader.selectName(options)) {
        0 -> dateHuman = dateHumanAdapter.fromJson(reader)
        1 -> startAt = dateAdapter.fromJson(reader)
        2 -> endAt = dateAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PrimeTimeslot(
        dateHuman = dateHuman,
        startAt = startAt,
        endAt = endAt
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PrimeTimeslot?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date_human")
    dateHumanAdapter.toJson(writer, value_.dateHuman)
    writer.name("start_at")
    dateAdapter.toJson(writer, value_.startAt)
    writer.name("end_at")
    dateAdapter.toJson(writer, value_.endAt)
    writer.endObject()
  }

  /**
   * Capacity 35: 21 for the prefix, 13 for the name, 1 for the parenthesis.
   */
  public override fun toString(): String =  buildString(35) {
      append("GeneratedJsonAdapter(").append("PrimeTimeslot").append(')')
    }
}
