/*
 * Reads and writes AuthCreditCardBody as a one-key JSON object. During fromJson, mask0 records
 * whether verification_value was seen. If it was, the constructor is called directly. Otherwise
 * the mask goes to Kotlin's synthetic defaults constructor, which is looked up reflectively once
 * and kept in constructorCache.
 */
package by.dorrinix.catalog.core.api.credit_card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import util.AdapterNameUtil

class AuthCreditCardBodyJsonAdapter(moshi: Moshi) :
        JsonAdapter<AuthCreditCardBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("verification_value")

  private val cvvAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "cvv")

  /**
   * Volatile so that a constructor stored by one thread is visible to others. Concurrent first
   * misses may each look it up and store it.
   */
  @Volatile
  private var constructorCache: Constructor<AuthCreditCardBody>? = null

  override fun fromJson(reader: JsonReader): AuthCreditCardBody {
    var cvv: String? = null
    // With all bits set, every defaulted parameter is still missing; bit 0 stands for cvv.
    var mask0 = -1
    reader.f()
    while (reader.w()) {
      when (reader.J0(options)) {
        0 -> {
          cvv = cvvAdapter.fromJson(reader)
          // The bit is cleared even when the decoded value is null, so a present key always
          // selects the direct constructor.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.L0()
          reader.M0()
        }
      }
    }
    reader.p()
    // Example: if the key is present, mask0 is 0xfffffffe and the direct call runs. If the key is
    // absent, mask0 stays -1 and the reflective branch applies cvv's default.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      AuthCreditCardBody(
          cvv = cvv
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<AuthCreditCardBody> = this.constructorCache ?:
      AuthCreditCardBody::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
        this@AuthCreditCardBodyJsonAdapter.constructorCache = this
      }
      localConstructor.newInstance(
          cvv,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: AuthCreditCardBody?) {
    if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.f()
    writer.x0("verification_value")
    cvvAdapter.toJson(writer, value.cvv)
    writer.u()
  }

  override fun toString(): String = AdapterNameUtil.buildName(40, "GeneratedJsonAdapter(AuthCreditCardBody)", "toString(...)")
}
