/*
 * Converts CartTimeslot to and from a JSON object keyed id, start_at, end_at and is_available,
 * each value handled by a nested adapter fetched from Moshi once at construction. fromJson gathers
 * fields into locals and records in a bitmask which defaulted ones appeared. It then builds the
 * object directly or through a cached reflective constructor. toJson writes all four keys in a
 * fixed order.
 */
package by.dorrinix.catalog.core.api.prime

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

//THIS FILE IS GENERATED DO NOT TOUCH
@Suppress("unused", "UNCHECKED_CAST", "MemberVisibilityCanBePrivate", "RedundantNullableReturnType", "ObjectPropertyName")
internal class CartTimeslotJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CartTimeslot>() {
  /**
   * Positions are the indices fromJson's when matches, so reordering these names would send values
   * to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "start_at",
      "end_at",
      "is_available"
  )

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "startAt")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isAvailable")

  /**
   * Cached after the first reflective lookup; Volatile makes the stored constructor visible across
   * threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CartTimeslot>? = null

  public override fun fromJson(reader: JsonReader): CartTimeslot? {
    reader.f()
    // All bits start set; reading start_at, end_at or is_available clears bit 1, 2 or 3 to mark
    // that argument as supplied.
    var mask0 = -1
    var id: String? = null
    var startAt: Date? = null
    var endAt: Date? = null
    var isAvailable: Boolean? = null
    while (reader.w()) {
      when (reader.J0(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> {
          startAt = dateAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          endAt = dateAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          isAvailable = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          reader.L0()
          reader.M0()
        }
      }
    }
    reader.p()
    // -1 with bits 1 to 3 cleared is -15, reached only when all three defaulted keys appeared;
    // with only start_at present the mask is -3 and the reflective path runs.
    return if (mask0 == -15) {
      CartTimeslot(
          id = id,
          startAt = startAt,
          endAt = endAt,
          isAvailable = isAvailable
        )
    } else {
      val localConstructor = this.constructorRef
      // Kotlin's synthetic defaults constructor takes the four arguments plus the mask and a
      // marker; each set bit substitutes that parameter's declared default.
      val constructor: Constructor<CartTimeslot> = localConstructor ?: CartTimeslot::class.java.getDeclaredConstructor(
          String::class.java,
          Date::class.java,
          Date::class.java,
          Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also {
        this.constructorRef = it
      }
      constructor.newInstance(
          id,
          startAt,
          endAt,
          isAvailable,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: CartTimeslot?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.f()
    writer.x0("id")
    stringAdapter.toJson(writer, value.id)
    writer.x0("start_at")
    dateAdapter.toJson(writer, value.startAt)
    writer.x0("end_at")
    dateAdapter.toJson(writer, value.endAt)
    writer.x0("is_available")
    booleanAdapter.toJson(writer, value.isAvailable)
    writer.u()
  }

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("CartTimeslot").append(')') }
}
