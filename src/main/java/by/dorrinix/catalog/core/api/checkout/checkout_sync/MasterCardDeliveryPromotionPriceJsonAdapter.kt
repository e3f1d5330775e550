/*
 * Reads and writes MasterCardDeliveryPromotionPrice as a JSON object whose single key,
 * mastercard_free_delivery, maps to a nested object handled by the DeliveryPromotionPrice adapter
 * that Moshi supplies. Parsing uses a bitmask to track whether the key appeared, then picks either
 * the primary constructor or a cached defaults constructor. Writing always emits the key.
 */
package by.dorrinix.catalog.core.api.checkout.checkout_sync

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MasterCardDeliveryPromotionPriceJsonAdapter(moshi: Moshi) :
    JsonAdapter<MasterCardDeliveryPromotionPrice>() {
  private val options: JsonReader.Options

  private val deliveryAdapter: JsonAdapter<DeliveryPromotionPrice?>

  @Volatile
  private var cachedConstructor: Constructor<MasterCardDeliveryPromotionPrice>? = null

  init {
    val options = JsonReader.Options.of("mastercard_free_delivery")
    this.options = options
    val deliveryAdapter = moshi.adapter<DeliveryPromotionPrice?>(DeliveryPromotionPrice::class.java, emptySet(), "delivery")
    this.deliveryAdapter = deliveryAdapter
  }

  override fun fromJson(reader: JsonReader): MasterCardDeliveryPromotionPrice {
    var delivery: DeliveryPromotionPrice? = null
    // All bits start set; bit 0 stays set until delivery has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          delivery = deliveryAdapter.fromJson(reader)
          // -1 and -0x2 gives -2, so a key that is present with a null value still counts as read.
          mask0 = mask0 and -0x2
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localCachedConstructor: Constructor<MasterCardDeliveryPromotionPrice>
    if (mask0 == -0x2) {
      // Every property was read; the primary constructor takes them all
      return MasterCardDeliveryPromotionPrice(
          delivery = delivery
      )
    }
    // Missing properties fall back to their defaults through the synthetic constructor
    localCachedConstructor = cachedConstructor ?:
        MasterCardDeliveryPromotionPrice::class.java.getDeclaredConstructor(DeliveryPromotionPrice::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
    // With mask0 still -1, bit 0 makes the defaults constructor substitute delivery's default of
    // null; the final null argument fills its marker parameter.
    return localCachedConstructor.newInstance(
        delivery,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: MasterCardDeliveryPromotionPrice?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mastercard_free_delivery")
    deliveryAdapter.toJson(writer, value_.delivery)
    writer.endObject()
  }

  /**
   * Capacity 54 equals the output length: 21 characters of prefix, 32 of class name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(")
      append("MasterCardDeliveryPromotionPrice")
      append(')')
    }
}
