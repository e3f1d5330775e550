/*
 * Converts TelleNixStreet to and from a JSON object with six keys. Five of them hold nested code
 * and name objects and go through one shared dictionary adapter, and address goes through a string
 * adapter. fromJson collects values in any key order and builds the street after endObject. toJson
 * writes the six keys in the fixed order of the options list.
 */
package by.dorrinix.catalog.core.api.tellenix.country

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TelleNixStreetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TelleNixStreet>() {

  /**
   * selectName returns the position in this list, so street_type maps to 3 and street to 4. The
   * when branches must be kept in step with any change to this order.
   */
  private val options = JsonReader.Options.of("region", "area", "city", "street_type", "street", "address")
  private val dictionaryAdapter = moshi.adapter<TelleNixDictionary?>(TelleNixDictionary::class.java, setOf(), "region")
  private val stringAdapter = moshi.adapter<String?>(String::class.java, setOf(), "address")


  override fun toString() = "GeneratedJsonAdapter(TelleNixStreet)"

  override fun fromJson(reader: JsonReader): TelleNixStreet {
    var region: TelleNixDictionary? = null
    var area: TelleNixDictionary? = null
    var city: TelleNixDictionary? = null
    var streetType: TelleNixDictionary? = null
    var street: TelleNixDictionary? = null
    var address: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> region = dictionaryAdapter.fromJson(reader)
        1 -> area = dictionaryAdapter.fromJson(reader)
        2 -> city = dictionaryAdapter.fromJson(reader)
        3 -> streetType = dictionaryAdapter.fromJson(reader)
        4 -> street = dictionaryAdapter.fromJson(reader)
        5 -> address = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    return TelleNixStreet(
      region = region,
      area = area,
      city = city,
      streetType = streetType,
      street = street,
      address = address
    )
  }

  override fun toJson(writer: JsonWriter, value: TelleNixStreet?) {
    // Only the root value is checked here: a null field, such as a missing street, is handed to
    // the dictionary adapter and not rejected at this point.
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
    writer.name("street_type")
    dictionaryAdapter.toJson(writer, value.streetType)
    writer.name("street")
    dictionaryAdapter.toJson(writer, value.street)
    writer.name("address")
    stringAdapter.toJson(writer, value.address)
    writer.endObject()
  }
}
