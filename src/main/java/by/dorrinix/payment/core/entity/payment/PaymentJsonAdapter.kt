/*
 * Converts Payment to and from a JSON object with keys entity, card, tokenize and return_url.
 * entity and card are required and are rejected whether they are null or absent. tokenize and
 * return_url are optional and fall back to the constructor's defaults only when the key is
 * missing. fromJson records which optional keys it saw in a bit mask, then chooses between the
 * plain constructor and a reflectively loaded defaults constructor.
 */
package by.dorrinix.payment.core.entity.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentJsonAdapter(moshi: Moshi) : JsonAdapter<Payment>() {
  private val options: JsonReader.Options = JsonReader.Options.of("entity", "card", "tokenize",
          "return_url")

  private val entityAdapter: JsonAdapter<PaymentEntity> = moshi.adapter(PaymentEntity::class.java,
          emptySet(), "entity")

  private val cardAdapter: JsonAdapter<PaymentCard> = moshi.adapter(PaymentCard::class.java, emptySet(), "card")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "tokenize")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
          "returnUrl")

  @Volatile
  private var constructorRef: Constructor<Payment>? = null

  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter").append('(').append("Payment").append(')')
  }

  override fun fromJson(reader: JsonReader): Payment {
    var entity: PaymentEntity? = null
    var card: PaymentCard? = null
    var tokenize: Boolean? = null
    var returnUrl: String? = null
    // Cleared bits mark optional properties that were present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          entity = entityAdapter.fromJson(reader)
          if (entity == null) {
            throw Util.unexpectedNull("entity", "entity", reader)
          }
        }
        1 -> {
          card = cardAdapter.fromJson(reader)
          if (card == null) {
            throw Util.unexpectedNull("card", "card", reader)
          }
        }
        2 -> {
          tokenize = booleanAdapter.fromJson(reader)
          // Bit 2 stands for the third constructor parameter; it is cleared even when the value
          // read is null, since an explicit null counts as present, not missing.
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          returnUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bits 2 and 3 cleared is -13, so this branch runs only when both optional keys
    // appeared and no default is needed.
    if (mask0 == -13) {
      return Payment(
              entity = entity ?: throw Util.missingProperty("entity", "entity", reader),
              card = card ?: throw Util.missingProperty("card", "card", reader),
              tokenize = tokenize,
              returnUrl = returnUrl
      )
    } else {
      // Missing optional properties are filled in by the synthetic defaults constructor
      @Suppress("CAST_NEVER_SUCCEEDS")
      val localConstructor = constructorRef ?: Payment::class.java.getDeclaredConstructor(
              PaymentEntity::class.java, PaymentCard::class.java, Boolean::class.javaObjectType, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The mask's set bits tell the defaults constructor which arguments to replace; for example,
      // tokenize present and return_url absent leaves mask0 at -5, so returnUrl takes its default.
      // The trailing null fills the marker parameter.
      return localConstructor.newInstance(
              entity ?: throw Util.missingProperty("entity", "entity", reader),
              card ?: throw Util.missingProperty("card", "card", reader),
              tokenize,
              returnUrl,
              mask0,
              null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Payment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entity")
    entityAdapter.toJson(writer, value_.entity)
    writer.name("card")
    cardAdapter.toJson(writer, value_.card)
    writer.name("tokenize")
    booleanAdapter.toJson(writer, value_.tokenize)
    writer.name("return_url")
    nullableStringAdapter.toJson(writer, value_.returnUrl)
    writer.endObject()
  }
}
