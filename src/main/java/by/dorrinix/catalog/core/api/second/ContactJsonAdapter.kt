package by.dorrinix.catalog.core.api.second

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.vk.api.sdk.okhttp.b_2

/**
 * Converts Contact to and from a JSON object with the keys "name", "phones" and "call_time".
 * fromJson gathers each known key into a local through its own adapter and builds Contact once the
 * loop ends. Absent keys leave their property null. toJson writes all three keys in the same order
 * through the same adapters. The JSON key "call_time" and the property callTime differ, so both
 * names must be kept in step.
 */
class ContactJsonAdapter(moshi: Moshi): JsonAdapter<Contact>() {
  val OPTIONS: JsonReader.Options = JsonReader.Options.of("name", "phones", "call_time")

  val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

  val phonesAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(b_2.l1(List::class.java, String::class.java), emptySet(), "phones")

  /**
   * Int::class.javaObjectType asks for boxed integers, matching the nullable-element form a
   * List<Int> uses at runtime.
   */
  val callTimeAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(b_2.l1(List::class.java, Int::class.javaObjectType), emptySet(), "callTime")

  override fun fromJson(reader: JsonReader): Contact {
    var name: String? = null
    var phones: List<String>? = null
    var callTime: List<Int>? = null

    reader.f()
    while (reader.w()) {
      // Branch numbers match the positions in OPTIONS: 0 is "name", 1 is "phones" and 2 is
      // "call_time".
      when (reader.J0(OPTIONS)) {
        0 -> {
          name = nameAdapter.fromJson(reader)
        }
        1 -> {
          phones = phonesAdapter.fromJson(reader)
        }
        2 -> {
          callTime = callTimeAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.L0()
          reader.M0()
        }
      }
    }
    reader.p()
    return Contact(
        name = name,
        phones = phones,
        callTime = callTime
    )
  }

  override fun toJson(writer: JsonWriter, value_: Contact?) {
    // A null Contact throws here rather than being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.f()
    writer.x0("name")
    nameAdapter.toJson(writer, value_.name)
    writer.x0("phones")
    phonesAdapter.toJson(writer, value_.phones)
    // The JSON key is written as "call_time", not the property name, so output reads back through
    // OPTIONS.
    writer.x0("call_time")
    callTimeAdapter.toJson(writer, value_.callTime)
    writer.u()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Contact)"
}
