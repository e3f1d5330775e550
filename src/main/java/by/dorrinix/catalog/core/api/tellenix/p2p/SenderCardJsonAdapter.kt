/*
 * Reads and writes a SenderCard as a JSON object with keys id, number, exp_month, exp_year and
 * verification_value, using one shared nullable String adapter for every value. fromJson records
 * which of the first four keys appeared in a bit mask. It then builds the object through the plain
 * constructor or through a reflectively found constructor that takes that mask.
 */
package by.dorrinix.catalog.core.api.tellenix.p2p

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class SenderCardJsonAdapter(moshi: Moshi) : JsonAdapter<SenderCard>() {
  private val options: JsonReader.Options =
    JsonReader.Options.of("id", "number", "exp_month", "exp_year", "verification_value")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  @Volatile
  private var constructorCache: Constructor<SenderCard>? = null

  override fun fromJson(reader: JsonReader): SenderCard {
    val result: SenderCard
    reader.beginObject()
    var id: String? = null
    var number: String? = null
    var expMonth: String? = null
    var expYear: String? = null
    var cvv: String? = null
    // Starts with every bit set, and keys 0 to 3 each clear one low bit when read, even when the
    // value is JSON null, so an explicit null reaches the constructor as null. Example: with only
    // id and number present, the mask ends as 0xfffffffc.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          number = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          expMonth = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          expYear = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        // verification_value clears no bit, so a missing key simply leaves cvv null.
        4 -> cvv = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Equal only when all four low bits are cleared, meaning id, number, exp_month and exp_year
    // were all present.
    if (mask == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      result = SenderCard(
          id = id,
          number = number,
          expMonth = expMonth,
          expYear = expYear,
          cvv = cvv
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, passing the mask of set parameters.
      val localConstructor: Constructor<SenderCard> = constructorCache
          ?: SenderCard::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorCache = it
        }
      // The trailing null fills the marker parameter; in Kotlin's defaults constructor each set
      // bit in mask makes that parameter take its default.
      result = localConstructor.newInstance(
          id,
          number,
          expMonth,
          expYear,
          cvv,
          mask,
          null
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: SenderCard?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("number")
    stringAdapter.toJson(writer, value_.number)
    writer.name("exp_month")
    stringAdapter.toJson(writer, value_.expMonth)
    writer.name("exp_year")
    stringAdapter.toJson(writer, value_.expYear)
    writer.name("verification_value")
    stringAdapter.toJson(writer, value_.cvv)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SenderCard").append(')')
    }
}
