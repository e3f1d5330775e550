/*
 * Converts TellenixRegistrationAddress to and from a JSON object of eight string fields, from
 * country_code through flat. fromJson reads keys in any order, matching each to its index in
 * options and decoding it with one shared nullable String adapter into a local variable. After
 * endObject the locals go to the constructor, so any key not seen ends as null. toJson writes the
 * same eight keys in options order, so reading its output back restores every field.
 */
package by.dorrinix.catalog.core.api.tellenix.sign

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TellenixRegistrationAddressJsonAdapter(moshi: Moshi) :
    JsonAdapter<TellenixRegistrationAddress>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson must keep the same order; inserting a key in the middle shifts every later branch.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("country_code", "area_code", "place", "street_type_code", "street", "house",
          "building", "flat")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "countryCode")

  override fun fromJson(reader: JsonReader): TellenixRegistrationAddress {
    reader.beginObject()
    var countryCode: String? = null
    var areaCode: String? = null
    var place: String? = null
    var streetTypeCode: String? = null
    var street: String? = null
    var house: String? = null
    var building: String? = null
    var flat: String? = null
    while (reader.hasNext()) {
      // Example: for {"flat":"5","zip":"x"} selectName gives 7 and then -1, so flat is set to "5"
      // and zip is skipped.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> countryCode = stringAdapter.fromJson(reader)
        1 -> areaCode = stringAdapter.fromJson(reader)
        2 -> place = stringAdapter.fromJson(reader)
        3 -> streetTypeCode = stringAdapter.fromJson(reader)
        4 -> street = stringAdapter.fromJson(reader)
        5 -> house = stringAdapter.fromJson(reader)
        6 -> building = stringAdapter.fromJson(reader)
        7 -> flat = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return TellenixRegistrationAddress(
        countryCode = countryCode,
        areaCode = areaCode,
        place = place,
        streetTypeCode = streetTypeCode,
        street = street,
        house = house,
        building = building,
        flat = flat
    )
  }

  override fun toJson(writer: JsonWriter, value_: TellenixRegistrationAddress?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("country_code")
    stringAdapter.toJson(writer, value_.countryCode)
    writer.name("area_code")
    stringAdapter.toJson(writer, value_.areaCode)
    writer.name("place")
    stringAdapter.toJson(writer, value_.place)
    writer.name("street_type_code")
    stringAdapter.toJson(writer, value_.streetTypeCode)
    writer.name("street")
    stringAdapter.toJson(writer, value_.street)
    writer.name("house")
    stringAdapter.toJson(writer, value_.house)
    writer.name("building")
    stringAdapter.toJson(writer, value_.building)
    writer.name("flat")
    stringAdapter.toJson(writer, value_.flat)
    writer.endObject()
  }

  /**
   * 48 is the length of "GeneratedJsonAdapter(TellenixRegistrationAddress)".
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("TellenixRegistrationAddress").append(')')
    }
}
