/*
 * Reads and writes Complaint as a JSON object with the keys text and comment_require. fromJson
 * records in a bit mask which keys it saw. When both appear, it calls the constructor directly;
 * otherwise it calls Kotlin's default-argument constructor by reflection, so any absent key takes
 * the class default. That constructor is looked up once and cached in constructorRef. toJson
 * always writes both keys in a fixed order.
 */
package by.dorrinix.catalog.core.api.complaint

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ComplaintJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Complaint>() {
  /**
   * Cached default-argument constructor. It is volatile so a lookup made on one thread is seen by
   * others; if threads race, each one just repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Complaint>? = null

  private val options: JsonReader.Options = JsonReader.Options.of(
      "text",
      "comment_require"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "text")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
      emptySet(), "commentRequire")

  override fun fromJson(reader: JsonReader): Complaint {
    reader.beginObject()
    var text: String? = null
    var commentRequire: Boolean? = false
    // Bit 0 tracks text and bit 1 tracks comment_require, and a bit that is still set means its
    // key was absent. For example, if only text is present, -1 & 0xfffffffe leaves bit 1 set, so
    // commentRequire falls back to false.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a non-null property throws instead of falling back to the
          // default.
          text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "text",
              "text", reader
          )
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          commentRequire = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "commentRequire",
              "comment_require", reader
          )
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both low bits were cleared, so every property was read from JSON.
    return if (mask0 == 0xfffffffc.toInt()) {
      @Suppress("UNCHECKED_CAST")
      Complaint(
        text = text as String,
        commentRequire = commentRequire as Boolean,
      )
    } else {
      val localConstructorRef = this.constructorRef
      val localConstructor: Constructor<Complaint> = run {
        localConstructorRef ?:
        Complaint::class.java.getDeclaredConstructor(String::class.java,
            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      }
      // The mask tells the constructor which arguments to replace with their defaults, and the
      // trailing null fills the marker parameter.
      localConstructor.newInstance(
        text,
        commentRequire,
        mask0,
        null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value`: @Suppress("UNUSED_PARAMETER") Complaint?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("comment_require")
    booleanAdapter.toJson(writer, value.commentRequire)
    writer.endObject()
  }

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Complaint").append(')')
    }
}
