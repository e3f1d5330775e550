/*
 * Converts District objects to and from JSON objects with keys id, name and type, passing each
 * value to an adapter from the given Moshi. While reading, a bit mask records which keys appeared,
 * so absent keys take the constructor defaults while present ones, even explicit nulls, are kept.
 * If all keys appear the plain constructor runs; otherwise a reflective constructor that applies
 * defaults is looked up once and cached.
 */
package by.dorrinix.catalog.core.api.geo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DistrictJsonAdapter(
  moshi: Moshi
) : JsonAdapter<District>() {
  /**
   * The index order here (0 id, 1 name, 2 type) must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "type")

  private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

  private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

  private val typeAdapter: JsonAdapter<Type?> = moshi.adapter(Type::class.java, emptySet(), "type")

  @Volatile
  private var constructorCache: Constructor<District>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("District").append(')')
  }

  override fun fromJson(reader: JsonReader): District {
    var id: Long? = null
    var name: String? = null
    var type: Type? = null
    reader.beginObject()
    // Starts with every bit set; reading id, name and type clears bits 0, 1 and 2, and any bit
    // left set tells the synthetic constructor to use that parameter's default.
    var mask_ = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader)
          mask_ = mask_ and 0xfffffffe.toInt()
        }
        1 -> {
          name = nameAdapter.fromJson(reader)
          mask_ = mask_ and 0xfffffffd.toInt()
        }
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
    // Example: {"name":"A"} clears only bit 1, leaving -3 rather than 0xfffffff8, so the
    // reflective path gives id 0L and type a new Type().
    if (mask_ == 0xfffffff8.toInt()) {
      return District(
        id = id,
        name = name,
        type = type
      )
    }
    val localConstructor: Constructor<District> = this.constructorCache ?:
        District::class.java.getDeclaredConstructor(Long::class.javaObjectType,
        String::class.java, Type::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
    return localConstructor.newInstance(
      id,
      name,
      type,
      mask_,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: District?) {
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
