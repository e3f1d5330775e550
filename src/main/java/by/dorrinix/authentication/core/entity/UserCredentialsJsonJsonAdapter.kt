/*
 * Converts UserCredentialsJson to and from JSON using the same three keys as
 * UserCredentialsJsonAdapter, but treats every field as optional. Reading leaves any absent or
 * null key as null, never throws for missing data, and skips unknown keys. expires_in is read and
 * written through a boxed Long adapter rather than as a Date.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserCredentialsJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserCredentialsJson>() {

  /**
   * 41 is the length of GeneratedJsonAdapter(UserCredentialsJson), which is 21 + 19 + 1
   * characters.
   */
  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("UserCredentialsJson").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "refresh_token",
      "expires_in")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accessToken")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "expiresIn")

  override fun fromJson(reader: JsonReader): UserCredentialsJson {
    reader.beginObject()
    var expiresIn: Long? = null
    var accessToken: String? = null
    var refreshToken: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accessToken = nullableStringAdapter.fromJson(reader)
        1 -> refreshToken = nullableStringAdapter.fromJson(reader)
        // If a key repeats, the later value overwrites the earlier one, so the last occurrence
        // wins.
        2 -> expiresIn = nullableLongAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserCredentialsJson(expiresIn = expiresIn, accessToken = accessToken, refreshToken =
        refreshToken)
  }

  /**
   * Null fields pass through the nullable adapters. Whether their keys then appear in the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: UserCredentialsJson?) {
    if (value  == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    nullableStringAdapter.toJson(writer, value.accessToken)
    writer.name("refresh_token")
    nullableStringAdapter.toJson(writer, value.refreshToken)
    writer.name("expires_in")
    nullableLongAdapter.toJson(writer, value.expiresIn)
    writer.endObject()
  }
}
