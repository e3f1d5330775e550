/*
 * Converts Street objects to and from JSON objects with keys id, name and type through Moshi
 * adapters. Only type has a constructor default, so the bit mask tracks only that key; id and name
 * are passed straight through and stay null when absent. With type present the constructor is
 * called directly; otherwise a cached reflective constructor applies the default.
 */
package by.dorrinix.catalog.core.api.geo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class StreetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Street>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "type")

  private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

  private val typeAdapter: JsonAdapter<Type?> = moshi.adapter(Type::class.java, emptySet(), "type")

  @Volatile
  private var constructorCache: Constructor<Street>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Street").append(')') }

  override fun fromJson(reader: JsonReader): Street {
    var id: Int? = null
    var name: String? = null
    var type: Type? = null
    reader.beginObject()
    // Only bit 2 is ever cleared, when type is read; bits still set mark parameters that take
    // their defaults.
    var mask_ = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader)
        1 -> name = nameAdapter.fromJson(reader)
        2 -> {
          type = typeAdapter.fromJson(reader)
          mask_ = mask_ and 0xfffffffb.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id":5} leaves the mask at -1, which differs from 0xfffffffb, so the reflective
    // path runs and type receives its default null.
    if (mask_ == 0xfffffffb.toInt()) {
      return Street(
        id = id,
        name = name,
        type = type
      )
    }
    // Looked up once by the parameter types plus the int mask and Moshi's marker, then reused from
    // the volatile cache.
    val localConstructor: Constructor<Street> = this.constructorCache ?:
        Street::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
        Type::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
    return localConstructor.newInstance(
      id,
      name,
      type,
      mask_,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: Street?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    this.idAdapter.toJson(writer, value.id)
    writer.name("name")
    this.nameAdapter.toJson(writer, value.name)
    writer.name("type")
    this.typeAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
