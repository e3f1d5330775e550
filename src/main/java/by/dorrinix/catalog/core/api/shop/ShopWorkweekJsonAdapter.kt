/*
 * Converts ShopWorkweek to and from a JSON object with the keys day, type, from and till. The two
 * enum-typed fields each have a delegate adapter from Moshi, while from and till share one String
 * adapter. fromJson fills fields by their index in options, leaves absent keys null and skips
 * unknown keys. toJson writes the four keys in a fixed order.
 */
package by.dorrinix.catalog.core.api.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import by.dorrinix.catalog.core.backend.entity.shop.WorkdayType
import by.dorrinix.catalog.core.backend.entity.shop.ShopWorkweekType

public class ShopWorkweekJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ShopWorkweek>() {

  private val options: JsonReader.Options = JsonReader.Options.of("day", "type", "from", "till")

  private val dayAdapter: JsonAdapter<WorkdayType?> = moshi.adapter(
    WorkdayType::class.java,
    emptySet(), "day")

  private val typeAdapter: JsonAdapter<ShopWorkweekType?> = moshi.adapter(
    ShopWorkweekType::class.java,
    emptySet(), "type")

  /**
   * Serves both from and till, although it was requested under the name from.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
    String::class.java,
    emptySet(), "from")

  override fun toString(): String = "GeneratedJsonAdapter(ShopWorkweek)"

  override fun fromJson(reader: JsonReader): ShopWorkweek {
    var day: WorkdayType? = null
    var type: ShopWorkweekType? = null
    var from: String? = null
    var till: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> day = dayAdapter.fromJson(reader)
        1 -> type = typeAdapter.fromJson(reader)
        2 -> from = stringAdapter.fromJson(reader)
        3 -> till = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ShopWorkweek(
      day = day,
      type = type,
      from = from,
      till = till
    )
  }

  /**
   * Throws on a null ShopWorkweek, while null fields inside one are passed through to their
   * delegate adapters.
   */
  override fun toJson(writer: JsonWriter, value_: ShopWorkweek?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("day")
    dayAdapter.toJson(writer, value_.day)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("from")
    stringAdapter.toJson(writer, value_.from)
    writer.name("till")
    stringAdapter.toJson(writer, value_.till)
    writer.endObject()
  }
}
