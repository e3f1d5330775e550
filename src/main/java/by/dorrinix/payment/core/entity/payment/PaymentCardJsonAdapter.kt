/*
 * Converts a PaymentCard to and from a JSON object with five string keys. fromJson records which
 * keys appeared in a bit mask. When all five are present, it calls the primary constructor.
 * Otherwise it reflectively calls the defaults constructor, passing the mask, and caches that
 * Constructor for later calls. toJson always writes all five keys in the options order.
 */
package by.dorrinix.payment.core.entity.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [PaymentCard].
 */
@Suppress("DEPRECATION", "unused")
internal class PaymentCardJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentCard>() {
  /**
   * The position of each name is both its branch in fromJson and its bit in the mask. For example,
   * exp_month is index 2 and bit 0x4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "number",
      "exp_month", "exp_year", "verification_value")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cardId")

  /**
   * Lookup happens at most once per thread race. If two threads both look it up, each stores an
   * equivalent Constructor, so either result works.
   */
  @Volatile
  private var constructorRef: Constructor<PaymentCard>? = null

  override fun fromJson(reader: JsonReader): PaymentCard {
    reader.beginObject()
    var cardId: String? = null
    var cardNumber: String? = null
    var cardMonth: String? = null
    var cardYear: String? = null
    var cardCvv: String? = null
    // Starts with every bit set. Each key read clears its bit: 0x1 id, 0x2 number, 0x4 exp_month,
    // 0x8 exp_year, 0x10 verification_value.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          cardId = stringAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit and passes null. Because every default is
          // also null, the result is the same.
          mask = mask and 0x1.inv()
        }
        1 -> {
          cardNumber = stringAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          cardMonth = stringAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          cardYear = stringAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          cardCvv = stringAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
      }
    }
    reader.endObject()
    // Clearing all five low bits of -1 leaves 0xffffffe0, which means every key was present. For
    // example, reading only id and number leaves 0xfffffffc, which takes the else branch.
    return if (mask == 0xffffffe0.toInt()) {
      PaymentCard(
          cardId = cardId,
          cardNumber = cardNumber,
          cardMonth = cardMonth,
          cardYear = cardYear,
          cardCvv = cardCvv
      )
    } else {
      // Looks up the constructor that takes the five strings, an Int mask and a marker. In the
      // mask, a set bit tells that parameter to use its declared default.
      val localConstructor: Constructor<PaymentCard> = constructorRef
          ?: PaymentCard::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).let {
            constructorRef = it
            it
          }
      // The trailing null fills the marker parameter.
      localConstructor.newInstance(cardId, cardNumber, cardMonth, cardYear, cardCvv, mask, null)
    }
  }

  /**
   * Missing fields are not omitted. Each of the five names is written with whatever value the card
   * holds.
   */
  override fun toJson(writer: JsonWriter, value: PaymentCard?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.cardId)
    writer.name("number")
    stringAdapter.toJson(writer, value.cardNumber)
    writer.name("exp_month")
    stringAdapter.toJson(writer, value.cardMonth)
    writer.name("exp_year")
    stringAdapter.toJson(writer, value.cardYear)
    writer.name("verification_value")
    stringAdapter.toJson(writer, value.cardCvv)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("PaymentCard").append(')')
  }
}
