/*
 * Converts CartOrderPatch to and from JSON with Moshi, using adapters looked up once at
 * construction. fromJson records in a bit mask which of the two keys appeared. When both appeared
 * it calls the primary constructor, and otherwise it calls the Kotlin defaults constructor, found
 * by reflection and cached, so missing properties get their declared defaults. toJson always
 * writes both keys.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import by.dorrinix.catalog.core.backend.entity.cart.CartOrderStatus

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

public class CartOrderPatchJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CartOrderPatch>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reason", "status")

  private val reasonAdapter: JsonAdapter<UserCancelRequestModel?> =
      moshi.adapter<UserCancelRequestModel>(UserCancelRequestModel::class.java, emptySet(), "reason")

  private val statusAdapter: JsonAdapter<CartOrderStatus?> =
      moshi.adapter<CartOrderStatus>(CartOrderStatus::class.java, emptySet(), "status")

  @Volatile
  private var constructorRef: Constructor<CartOrderPatch>? = null

  public override fun fromJson(reader: JsonReader): CartOrderPatch {
      reader.beginObject()
      var reason: UserCancelRequestModel? = null
      var status: CartOrderStatus? = null
      // Starts with every bit set; bit 0 stands for reason and bit 1 for status, and a set bit
      // tells the defaults constructor to use that parameter's default.
      var mask0 = -1
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
          0 -> {
            reason = reasonAdapter.fromJson(reader)
            // Clears bit 0, so the mask goes from -1 to -2 when only reason is present.
            mask0 = mask0 and 1.inv()
          }
          1 -> {
            status = statusAdapter.fromJson(reader)
            // Clears bit 1: the mask is -3 when only status was present and -4 when both keys
            // were.
            mask0 = mask0 and 2.inv()
          }
        }
      }
      reader.endObject()
      // -4 means both fields were present; otherwise the defaults constructor fills the missing ones.
      return if (mask0 == -4) {
        CartOrderPatch(
            reason = reason,
            status = status
        )
      } else {
          // The constructor is cached in a volatile field so other threads see it once stored, and
          // two threads racing here both look it up and store the same constructor.
          var localConstructor: Constructor<CartOrderPatch>? = constructorRef
          if (localConstructor == null) {
            localConstructor =
                CartOrderPatch::class.java.getDeclaredConstructor(UserCancelRequestModel::class.java, CartOrderStatus::class.java, Int::
                    class.java, DefaultConstructorMarker::class.java)

            this.constructorRef = localConstructor
          }
          // The mask selects the defaults, and the trailing null fills the
          // DefaultConstructorMarker parameter.
          localConstructor!!.newInstance(reason, status, mask0, null)
      }
  }

  public override fun toJson(writer: JsonWriter, value_: CartOrderPatch?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reason")
    reasonAdapter.toJson(writer, value_.reason)
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * Capacity 36 matches the length of GeneratedJsonAdapter(CartOrderPatch): 21 + 14 + 1
   * characters.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(")
      append("CartOrderPatch")
      append(')')
    }
}
