/*
 * Converts TellenixProfile to and from JSON with two nested objects, birth_place and
 * registration_address. Each nested value is delegated to the adapter Moshi resolves for its
 * class, so the nested parsing and writing happen there. This adapter only routes keys and
 * assembles the two results.
 */
package by.dorrinix.catalog.core.api.tellenix.sign

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TellenixProfileJsonAdapter(moshi: Moshi) : JsonAdapter<TellenixProfile>() {
  private val options: JsonReader.Options = JsonReader.Options.of("birth_place", "registration_address")

  /**
   * Resolved once when this adapter is built, so the nested types must already be resolvable by
   * the Moshi instance passed in.
   */
  private val birthPlaceAdapter: JsonAdapter<TellenixBirthPlace?> =
      moshi.adapter(TellenixBirthPlace::class.java, emptySet(), "birthPlace")

  private val registrationAddressAdapter: JsonAdapter<TellenixRegistrationAddress?> =
      moshi.adapter(TellenixRegistrationAddress::class.java, emptySet(), "registrationAddress")

  override fun fromJson(reader: JsonReader): TellenixProfile {
    reader.beginObject()
    var birthPlace: TellenixBirthPlace? = null
    var registrationAddress: TellenixRegistrationAddress? = null
    while (reader.hasNext()) {
      // Unknown keys, including any whole nested object under them, are skipped. An absent known
      // key leaves its field null, and a repeated one keeps the last value read.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> birthPlace = birthPlaceAdapter.fromJson(reader)
        1 -> registrationAddress = registrationAddressAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return TellenixProfile(
        birthPlace = birthPlace,
        registrationAddress = registrationAddress
    )
  }

  override fun toJson(writer: JsonWriter, value_: TellenixProfile?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("birth_place")
    birthPlaceAdapter.toJson(writer, value_.birthPlace)
    writer.name("registration_address")
    registrationAddressAdapter.toJson(writer, value_.registrationAddress)
    writer.endObject()
  }

  /**
   * 36 is the length of "GeneratedJsonAdapter(TellenixProfile)".
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("TellenixProfile").append(')')
    }
}
