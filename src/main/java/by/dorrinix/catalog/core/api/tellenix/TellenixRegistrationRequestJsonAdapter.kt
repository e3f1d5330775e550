/*
 * Parses and writes TellenixRegistrationRequest and requires auth_code to be present and non-null.
 * When auth_type appears in the input, fromJson calls the primary constructor directly. Otherwise
 * it calls the Kotlin default-argument constructor through reflection, so the declared default for
 * authType applies. That constructor is looked up once and cached in a volatile field.
 */
package by.dorrinix.catalog.core.api.tellenix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class TellenixRegistrationRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TellenixRegistrationRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("auth_type", "auth_code", "bank_user_id")

  private val authTypeAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
      "authType")

  private val authCodeAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
      "authCode")

  /**
   * Concurrent first calls may each perform the lookup, but each one stores an equivalent
   * constructor.
   */
  @Volatile
  private var cachedConstructor: Constructor<TellenixRegistrationRequest>? = null

  /**
   * Capacity 48 is the exact length: 21, plus 26 for "TellenixRegistrationRequest", plus 1.
   */
  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(").append("TellenixRegistrationRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): TellenixRegistrationRequest {
    reader.beginObject()
    var authType: String? = null
    var authCode: String? = null
    var bankUserId: String? = null
    // -1 leaves every defaulted parameter to the synthetic constructor; -2 means auth_type was read
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          authType = authTypeAdapter.fromJson(reader)
          // Clearing bit 0 marks authType as supplied, so even an explicit null is kept instead of
          // the default.
          mask0 = -2
        }

        1 -> {
          authCode = authCodeAdapter.fromJson(reader)
          // An explicit null is rejected here; a missing key is caught only after the loop.
          if (authCode == null) {
            throw Util.unexpectedNull("authCode", "auth_code", reader)
          }
        }

        // The nullable String adapter is reused here, so bank_user_id accepts null.
        2 -> bankUserId = authTypeAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    if (mask0 == -2) {
      if (authCode == null) {
        throw Util.missingProperty("authCode", "auth_code", reader)
      }
      return TellenixRegistrationRequest(
      authType = authType,
      authCode = authCode,
      bankUserId = bankUserId,
    )
    }
    // Parameters are the three strings, the default mask and the marker; passing a mask with bit 0
    // set makes the constructor substitute the default for authType. Example: {"auth_code":"a1"}
    // leaves mask0 at -1 and yields authType null and bankUserId null.
    val localConstructor = cachedConstructor ?:
        TellenixRegistrationRequest::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it
        }
    if (authCode == null) {
      throw Util.missingProperty("authCode", "auth_code", reader)
    }
    return localConstructor.newInstance(authType, authCode, bankUserId, mask0,
        null)
  }

  override fun toJson(writer: JsonWriter, value: TellenixRegistrationRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("auth_type")
    authTypeAdapter.toJson(writer, value.authType)
    writer.name("auth_code")
    authCodeAdapter.toJson(writer, value.authCode)
    writer.name("bank_user_id")
    authTypeAdapter.toJson(writer, value.bankUserId)
    writer.endObject()
  }
}
