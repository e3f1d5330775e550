/*
 * A Moshi adapter for HttpErrors. fromJson reads fields by their index in options, reading strings
 * through a String adapter and "errors"/"error" as untyped values. It then builds the object and
 * sets errorKey and errorMessage afterwards, because they are not constructor parameters. toJson
 * writes all eight names, including those two.
 */
package by.dorrinix.authentication.core.backend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class HttpErrorsJsonAdapter(moshi: Moshi) : JsonAdapter<HttpErrors>() {
  /**
   * This order fixes the indices matched in fromJson. Reordering the names without renumbering the
   * branches would put values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "message",
      "errors",
      "error",
      "key",
      "id",
      "detail",
      "errorKey",
      "errorMessage")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * Untyped reading yields maps, lists, strings, doubles, booleans or null, which are the shapes
   * HttpErrors inspects.
   */
  private val anyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "errors")

  public override fun fromJson(reader: JsonReader): HttpErrors? {
    var message: String? = null
    var errors: Any? = null
    var error: Any? = null
    var key: String? = null
    var id: String? = null
    var detail: String? = null
    var errorKey: String? = null
    var errorMessage: String? = null

    // These flags record whether a name appeared, so only fields present in the JSON overwrite the
    // properties after construction.
    var isErrorKeyPresent: Boolean = false
    var isErrorMessagePresent: Boolean = false


    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> message = stringAdapter.fromJson(reader)
        1 -> errors = anyAdapter.fromJson(reader)
        2 -> error = anyAdapter.fromJson(reader)
        3 -> key = stringAdapter.fromJson(reader)
        4 -> id = stringAdapter.fromJson(reader)
        5 -> detail = stringAdapter.fromJson(reader)
        6 -> {
          errorKey = stringAdapter.fromJson(reader)
          isErrorKeyPresent = true
        }
        7 -> {
          errorMessage = stringAdapter.fromJson(reader)
          isErrorMessagePresent = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A name missing from the JSON leaves its variable null, so any constructor argument may be
    // null.
    return HttpErrors(
        message = message,
        errors = errors,
        error = error,
        key = key,
        id = id,
        detail = detail
    ).apply {
        if (isErrorKeyPresent) {
            this.errorKey = errorKey
        }
        if (isErrorMessagePresent) {
            this.errorMessage = errorMessage
        }
    }
  }

  /**
   * Emits each name even when its value is null. Whether those nulls appear in the output depends
   * on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: HttpErrors?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("errors")
    anyAdapter.toJson(writer, value_.errors)
    writer.name("error")
    anyAdapter.toJson(writer, value_.error)
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("detail")
    stringAdapter.toJson(writer, value_.detail)
    writer.name("errorKey")
    stringAdapter.toJson(writer, value_.errorKey)
    writer.name("errorMessage")
    stringAdapter.toJson(writer, value_.errorMessage)
    writer.endObject()
  }

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("HttpErrors").append(')') }
}
