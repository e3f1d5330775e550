/*
 * Reads and writes DeliveryPromotionPrice as a JSON object with one delivery_price key, passing
 * the nested value to a PriceContainer adapter from Moshi. fromJson uses a bitmask to record
 * whether the key was seen. If it was, the primary constructor is called; otherwise a defaults
 * constructor is found by reflection, then cached and reused.
 */
package by.dorrinix.catalog.core.api.checkout.checkout_sync

import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeliveryPromotionPriceJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeliveryPromotionPrice>() {
  private val options: JsonReader.Options

  private val deliveryPriceAdapter: JsonAdapter<PriceContainer?>

  /**
   * Volatile so that a constructor cached by one thread is visible to the others.
   */
  @Volatile
  private var cachedConstructor: Constructor<DeliveryPromotionPrice>? = null

  init {
    val options = JsonReader.Options.of("delivery_price")
    this.options = options
    val deliveryPriceAdapter = moshi.adapter<PriceContainer?>(PriceContainer::class.java, emptySet(), "deliveryPrice")
    this.deliveryPriceAdapter = deliveryPriceAdapter
  }

  override fun fromJson(reader: JsonReader): DeliveryPromotionPrice {
    var deliveryPrice: PriceContainer? = null
    // While bit 0 of mask0 is set, deliveryPrice counts as missing; -1 starts with every bit set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          deliveryPrice = deliveryPriceAdapter.fromJson(reader)
          // Clearing bit 0 turns -1 into -2, which marks deliveryPrice as supplied even when the
          // JSON value was null.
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
    val localCachedConstructor: Constructor<DeliveryPromotionPrice>
    if (mask0 == -0x2) {
      // Every property was read; the primary constructor takes them all
      return DeliveryPromotionPrice(
          deliveryPrice = deliveryPrice
      )
    }
    // Missing properties fall back to their defaults through the synthetic constructor
    localCachedConstructor = cachedConstructor ?:
        DeliveryPromotionPrice::class.java.getDeclaredConstructor(PriceContainer::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
    // mask0 is still -1 here, so its set bit 0 tells the defaults constructor to use
    // deliveryPrice's default of null; the trailing null fills the marker parameter.
    return localCachedConstructor.newInstance(
        deliveryPrice,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeliveryPromotionPrice?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("delivery_price")
    deliveryPriceAdapter.toJson(writer, value_.deliveryPrice)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(")
      append("DeliveryPromotionPrice")
      append(')')
    }
}
