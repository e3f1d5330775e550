/*
 * Converts DeliveryCourier to and from a JSON object with five snake_case keys. Every property is
 * nullable, so JSON nulls pass through without checks. A bit mask records which keys appeared. If
 * any key is missing, the object is built through Kotlin's default-argument constructor, which is
 * looked up by reflection once and cached in constructorRef. toJson writes all five names on every
 * call.
 */
package by.dorrinix.catalog.core.api.courier

import by.dorrinix.catalog.core.api.delivery.PaymentTypes
import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DeliveryCourierJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeliveryCourier>() {
  /**
   * Shared across calls; if threads race, the only cost is a repeated reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<DeliveryCourier>? = null

  private val options: JsonReader.Options = JsonReader.Options.of(
      "delivery_time_in_days",
      "delivery_price",
      "is_all_positions_can_be_delivered",
      "is_error_retrieve_delivery_info",
      "payment_types"
  )

  /**
   * Uses the boxed Int type, so the adapter can both return and accept null.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(),
      "time")

  private val priceAdapter: JsonAdapter<PriceContainer?> =
      moshi.adapter<PriceContainer>(PriceContainer::class.java, emptySet(), "price")

  /**
   * One adapter serves both boolean fields, since they share the same nullable type.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean>(Boolean::class.javaObjectType,
      emptySet(), "isAllPositionsCanBeDelivered")

  private val paymentTypesAdapter: JsonAdapter<PaymentTypes?> =
      moshi.adapter<PaymentTypes>(PaymentTypes::class.java, emptySet(), "paymentTypes")

  override fun fromJson(reader: JsonReader): DeliveryCourier {
    reader.beginObject()
    var time: Int? = null
    var price: PriceContainer? = null
    var isAllPositionsCanBeDelivered: Boolean? = null
    var isErrorRetrieveDeliveryInfo: Boolean? = null
    var paymentTypes: PaymentTypes? = null
    // Bits 0 through 4 follow the options order, and a bit is cleared when its key is read, even
    // if the value is null. For example, if only delivery_price and payment_types are present,
    // bits 1 and 4 are cleared, giving 0xffffffed, so time and both flags take their defaults.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated key overwrites the earlier value; clearing the same bit again changes
          // nothing.
          time = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          price = priceAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          isAllPositionsCanBeDelivered = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          isErrorRetrieveDeliveryInfo = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          paymentTypes = paymentTypesAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 has all five low bits cleared, which means every key was present.
    return if (mask0 == 0xffffffe0.toInt()) {
      DeliveryCourier(
        time = time,
        price = price,
        isAllPositionsCanBeDelivered = isAllPositionsCanBeDelivered,
        isErrorRetrieveDeliveryInfo = isErrorRetrieveDeliveryInfo,
        paymentTypes = paymentTypes,
      )
    } else {
      val localConstructorRef = this.constructorRef
      val localConstructor: Constructor<DeliveryCourier> = run {
        // The parameter list is the five properties, then the int mask, then the marker. It must
        // match the class's constructor, or getDeclaredConstructor throws NoSuchMethodException.
        localConstructorRef ?:
        DeliveryCourier::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            PriceContainer::class.java, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, PaymentTypes::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      }
      localConstructor.newInstance(
        time,
        price,
        isAllPositionsCanBeDelivered,
        isErrorRetrieveDeliveryInfo,
        paymentTypes,
        mask0,
        null,
      )
    }
  }

  /**
   * A null property goes to the writer as JSON null after its name. Whether it appears in the
   * output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, `value`: @Suppress("UNUSED_PARAMETER") DeliveryCourier?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("delivery_time_in_days")
    integerAdapter.toJson(writer, value.time)
    writer.name("delivery_price")
    priceAdapter.toJson(writer, value.price)
    writer.name("is_all_positions_can_be_delivered")
    booleanAdapter.toJson(writer, value.isAllPositionsCanBeDelivered)
    writer.name("is_error_retrieve_delivery_info")
    booleanAdapter.toJson(writer, value.isErrorRetrieveDeliveryInfo)
    writer.name("payment_types")
    paymentTypesAdapter.toJson(writer, value.paymentTypes)
    writer.endObject()
  }

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("DeliveryCourier").append(')')
    }
}
