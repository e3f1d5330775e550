/*
 * Converts RegistrationBody to and from a JSON object with "email", "password" and
 * "repeat_password". Reading stores each recognised field in a nullable local and skips other
 * names. It builds the object only once all three are present and non-null. Writing emits the
 * three fields in that same order.
 */
package by.dorrinix.authentication.core.backend.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegistrationBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegistrationBody>() {
  /**
   * The order of names fixes selectName's results: 0 is email, 1 is password, 2 is
   * repeat_password.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "password", "repeat_password")

  /**
   * One String adapter serves all three fields; the "email" label passed when creating it does not
   * limit it to that field.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  override fun fromJson(reader: JsonReader): RegistrationBody {
    var email: String? = null
    var password: String? = null
    var repeatPassword: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "password", reader)
        // A JSON null for any of the three fields throws immediately, naming the property and its
        // JSON key.
        2 -> repeatPassword = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("repeatPassword", "repeat_password", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing fields are checked in the order email, password, repeatPassword, so only the first
    // absent one is reported. For example, a body holding only "password" fails on email.
    return RegistrationBody(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader),
        repeatPassword = repeatPassword ?: throw Util.missingProperty("repeatPassword",
            "repeat_password", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RegistrationBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("password")
    stringAdapter.toJson(writer, value.password)
    writer.name("repeat_password")
    stringAdapter.toJson(writer, value.repeatPassword)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("RegistrationBody").append(')') }
}
