/*
 * Converts TelleNixCity to and from a JSON object with the keys region, area, city and address.
 * fromJson fills four local variables as keys arrive in any order, skips unknown keys, and builds
 * the city once the object is closed. toJson always writes the four keys in the same order.
 */
package by.dorrinix.catalog.core.api.tellenix.country

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TelleNixCityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TelleNixCity>() {

  private val options = JsonReader.Options.of("region", "area", "city", "address")
  /**
   * Region, area and city share this adapter because all three have the type TelleNixDictionary.
   */
  private val dictionaryAdapter = moshi.adapter<TelleNixDictionary?>(TelleNixDictionary::class.java, setOf(), "region")
  private val stringAdapter = moshi.adapter<String?>(String::class.java, setOf(), "address")


  override fun toString() = "GeneratedJsonAdapter(TelleNixCity)"

  override fun fromJson(reader: JsonReader): TelleNixCity {
    var region: TelleNixDictionary? = null
    var area: TelleNixDictionary? = null
    var city: TelleNixDictionary? = null
    var address: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Example: {"city":{...},"extra":"x"} matches index 2, so city is read by the dictionary
      // adapter. Then extra gets -1 and is skipped, and region, area and address stay null.
      when (reader.selectName(options)) {
        0 -> region = dictionaryAdapter.fromJson(reader)
        1 -> area = dictionaryAdapter.fromJson(reader)
        2 -> city = dictionaryAdapter.fromJson(reader)
        3 -> address = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    // Consuming the closing brace returns the reader to the enclosing level, so a caller reading a
    // larger document can continue after this object.
    reader.endObject()

    return TelleNixCity(
      region = region,
      area = area,
      city = city,
      address = address
    )
  }

  override fun toJson(writer: JsonWriter, value: TelleNixCity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("region")
    dictionaryAdapter.toJson(writer, value.region)
    writer.name("area")
    dictionaryAdapter.toJson(writer, value.area)
    writer.name("city")
    dictionaryAdapter.toJson(writer, value.city)
    writer.name("address")
    stringAdapter.toJson(writer, value.address)
    writer.endObject()
  }
}
