/*
 * Converts UserCredentials to and from a JSON object with the keys access_token, refresh_token and
 * expires_in. All three keys are required: a key that is present with a null value is rejected
 * inside the read loop, and an absent key is rejected after it. The Date adapter comes from the
 * Moshi instance passed in, so that adapter decides the JSON form of expires_in.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class UserCredentialsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserCredentials>() {

  /**
   * 37 is the length of GeneratedJsonAdapter(UserCredentials), which is 21 + 15 + 1 characters.
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("UserCredentials").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "refresh_token",
      "expires_in")

  /**
   * One String adapter serves both token keys. The last argument only names the property for
   * lookup errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "expiresIn")

  override fun fromJson(reader: JsonReader): UserCredentials {
    reader.beginObject()
    var accessToken: String? = null
    var refreshToken: String? = null
    var expiresIn: Date? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          accessToken = stringAdapter.fromJson(reader)
          if (accessToken  == null) {
            throw Util.unexpectedNull("accessToken", "access_token", reader)
          }
        }
        1 -> {
          refreshToken = stringAdapter.fromJson(reader)
          if (refreshToken  == null) {
            throw Util.unexpectedNull("refreshToken", "refresh_token", reader)
          }
        }
        2 -> {
          expiresIn = dateAdapter.fromJson(reader)
          if (expiresIn  == null) {
            throw Util.unexpectedNull("expiresIn", "expires_in", reader)
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A null at this point means the key never appeared, because a JSON null was already thrown as
    // unexpectedNull inside the loop. For example, {"access_token":"a"} fails here on
    // refresh_token.
    if (accessToken  == null) {
      throw Util.missingProperty("accessToken", "access_token", reader)
    }
    if (refreshToken  == null) {
      throw Util.missingProperty("refreshToken", "refresh_token", reader)
    }
    if (expiresIn  == null) {
      throw Util.missingProperty("expiresIn", "expires_in", reader)
    }
    return UserCredentials(accessToken = accessToken, refreshToken = refreshToken, expiresIn =
        expiresIn)
  }

  /**
   * Keys are always written in the order access_token, refresh_token, expires_in, whatever order
   * they were read in.
   */
  override fun toJson(writer: JsonWriter, value: UserCredentials?) {
    if (value  == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value.accessToken)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value.refreshToken)
    writer.name("expires_in")
    dateAdapter.toJson(writer, value.expiresIn)
    writer.endObject()
  }
}
