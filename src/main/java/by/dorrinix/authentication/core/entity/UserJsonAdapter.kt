/*
 * Converts User to and from a JSON object with six keys, of which only id is required. The read
 * loop fills one local per key, then checks id and builds the User, while toJson writes all six
 * keys in a fixed order. One nullable String adapter is shared by the name, avatar, email and
 * phone keys.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<User>() {

  /**
   * 26 is the length of GeneratedJsonAdapter(User), which is 21 + 4 + 1 characters.
   */
  override fun toString(): String = buildString(26) {
    append("GeneratedJsonAdapter(").append("User").append(')')
  }

  /**
   * Option positions 0 to 5 match the when branches below. The JSON key "name" fills name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "avatar", "email",
      "is_sms_validated", "phone")

  /**
   * id is read through the primitive long adapter, the only non-nullable value adapter in this
   * class.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "username")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
      Boolean::class.javaObjectType, emptySet(), "isSmsValidated")

  override fun fromJson(reader: JsonReader): User {
    reader.beginObject()
    var id: Long? = null
    var username: String? = null
    var avatar: String? = null
    var email: String? = null
    var isSmsValidated: Boolean? = null
    var phone: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = longAdapter.fromJson(reader)
          // A JSON null for id is rejected here, while an absent id is caught after the loop
          // instead.
          if (id  == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> username = nullableStringAdapter.fromJson(reader)
        2 -> avatar = nullableStringAdapter.fromJson(reader)
        3 -> email = nullableStringAdapter.fromJson(reader)
        4 -> isSmsValidated = nullableBooleanAdapter.fromJson(reader)
        5 -> phone = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"name":"a"} never sets id, so this throws missingProperty even though every
    // other field is optional.
    if (id  == null) {
      throw Util.missingProperty("id", "id", reader)
    }
    return User(id = id, name = username, avatar = avatar, email = email, isSmsValidated =
        isSmsValidated, phone = phone)
  }

  /**
   * The output keys match the option names, so a User written here reads back through fromJson
   * with the same field values.
   */
  override fun toJson(writer: JsonWriter, value: User?) {
    if (value  == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("avatar")
    nullableStringAdapter.toJson(writer, value.avatar)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.name("is_sms_validated")
    nullableBooleanAdapter.toJson(writer, value.isSmsValidated)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value.phone)
    writer.endObject()
  }
}
