/*
 * Converts ProductParameter to and from JSON and, unlike the other adapters here, has to respect
 * the emptyList() default of value. fromJson records in mask1 whether the name value was seen. If
 * it was, the normal constructor receives the parsed value. If not, a reflective call to Kotlin's
 * synthetic default constructor lets the declared default fill it in.
 */
package by.dorrinix.catalog.core.api.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.vk.api.sdk.okhttp.b_2
import by.dorrinix.catalog.core.backend.entity.product.ProductParameterContent
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class ProductParameterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProductParameter>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description",
      "value")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val valueAdapter: JsonAdapter<List<ProductParameterContent>?> =
      moshi.adapter(b_2.l1(List::class.java, ProductParameterContent::class.java), emptySet(), "value")

  @Volatile
  private var constructorRef: Constructor<ProductParameter>? = null

  override fun fromJson(reader: JsonReader): ProductParameter {
    reader.f()

    var id: String? = null
    var name: String? = null
    var description: String? = null
    var value: List<ProductParameterContent>? = null
    // Starts with every bit set, and a set bit tells the synthetic constructor to use that
    // parameter's default. Bit 3 (value 8) belongs to the fourth parameter, value.
    var mask1: Int = -1

    while (reader.w()) {
      when (reader.J0(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader)
        2 -> description = stringAdapter.fromJson(reader)
        3 -> {
          value = valueAdapter.fromJson(reader)
          // -9 is -1 with bit 3 cleared (0xFFFFFFF7), which marks value as supplied even when the
          // JSON held null.
          mask1 = mask1 and -9
        }

        -1 -> {
          // Unknown name, skip it.
          reader.L0()
          reader.M0()
        }
      }
    }

    reader.p()
    // mask1 equals -9 only when value was present, so an explicit null is kept rather than
    // replaced by emptyList().
    if (mask1 == -9) {
      return ProductParameter(
          id = id,
          name = name,
          description = description,
          value = value
      )
    } else {
      val localConstructor: Constructor<ProductParameter>? = this.constructorRef ?:
          ProductParameter::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask1 is still -1 here, so value becomes emptyList(). The trailing null fills the
      // DefaultConstructorMarker slot.
      return localConstructor!!.newInstance(id, name, description, value, mask1, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ProductParameter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.f()
    writer.x0("id")
    stringAdapter.toJson(writer, value_.id)
    writer.x0("name")
    stringAdapter.toJson(writer, value_.name)
    writer.x0("description")
    stringAdapter.toJson(writer, value_.description)
    writer.x0("value")
    valueAdapter.toJson(writer, value_.value)
    writer.u()
  }

  /**
   * 38 = 21 + 16 + 1 characters of GeneratedJsonAdapter(ProductParameter).
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("ProductParameter").append(')')
  }
}
