/*
 * Serializes CreditCardBody to and from JSON. type and returnUrl share one String adapter, and
 * encryptedCard uses the EncryptedCard adapter from Moshi. fromJson records in mask0 which
 * defaulted properties were seen and uses that to choose between the plain constructor and the
 * reflective defaults constructor cached in constructorCache. toJson writes all three keys in
 * order.
 */
package by.dorrinix.catalog.core.api.credit_card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import util.AdapterNameUtil

class CreditCardBodyJsonAdapter(moshi: Moshi) : JsonAdapter<CreditCardBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "return_url", "encrypted_card")

  private val typeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

  private val encryptedCardAdapter: JsonAdapter<EncryptedCard?> =
      moshi.adapter(EncryptedCard::class.java, emptySet(), "encryptedCard")

  @Volatile
  private var constructorCache: Constructor<CreditCardBody>? = null

  override fun fromJson(reader: JsonReader): CreditCardBody {
    var type: String? = null
    var returnUrl: String? = null
    var encryptedCard: EncryptedCard? = null
    // Bit 0 tracks type and bit 1 tracks returnUrl; a bit that is still set means its key was
    // absent. encryptedCard has no default and therefore no bit.
    var mask0 = -1
    reader.f()
    while (reader.w()) {
      when (reader.J0(options)) {
        0 -> {
          type = typeAdapter.fromJson(reader)
          // Cleared even if the decoded value is null, so an explicit JSON null replaces the
          // default "type" value instead of falling back to it.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          returnUrl = typeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // If encrypted_card is absent, encryptedCard stays null, which the constructor accepts
        // because the property is nullable.
        2 -> encryptedCard = encryptedCardAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.L0()
          reader.M0()
        }
      }
    }
    reader.p()
    // 0xfffffffc means both bit 0 and bit 1 were cleared. Example: if only type and encrypted_card
    // are present, mask0 is 0xfffffffe, so the reflective branch runs and returnUrl receives its
    // declared default.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      CreditCardBody(
          type = type,
          returnUrl = returnUrl,
          encryptedCard = encryptedCard
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<CreditCardBody> = this.constructorCache ?:
      CreditCardBody::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              EncryptedCard::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
        this@CreditCardBodyJsonAdapter.constructorCache = this
      }
      // The trailing null fills the DefaultConstructorMarker slot. The set bits in mask0 decide
      // which arguments the constructor replaces with their defaults.
      localConstructor.newInstance(
          type,
          returnUrl,
          encryptedCard,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: CreditCardBody?) {
    if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.f()
    writer.x0("type")
    typeAdapter.toJson(writer, value.type)
    writer.x0("return_url")
    typeAdapter.toJson(writer, value.returnUrl)
    writer.x0("encrypted_card")
    encryptedCardAdapter.toJson(writer, value.encryptedCard)
    writer.u()
  }

  override fun toString(): String = AdapterNameUtil.buildName(36, "GeneratedJsonAdapter(CreditCardBody)", "toString(...)")
}
