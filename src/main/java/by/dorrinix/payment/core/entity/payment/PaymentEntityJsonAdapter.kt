/*
 * Converts a PaymentEntity to and from a JSON object with the keys project, type and id. Project
 * and type go through their enum adapters and are required. id goes through a nullable string
 * adapter and may be absent or null. A required key that is missing fails when the object is
 * built, and a required key that is explicitly null fails as soon as it is read.
 */
package by.dorrinix.payment.core.entity.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [PaymentEntity].
 */
@Suppress("DEPRECATION", "unused")
internal class PaymentEntityJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentEntity>() {
  /**
   * Index 0 is project, 1 is type and 2 is id, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("project", "type", "id")
  private val projectAdapter: JsonAdapter<PaymentEntity.PaymentProject> =
      moshi.adapter(PaymentEntity.PaymentProject::class.java, emptySet(),
          "project")
  private val typeAdapter: JsonAdapter<PaymentEntity.PaymentType> =
      moshi.adapter(PaymentEntity.PaymentType::class.java, emptySet(), "type")

  /**
   * Typed as nullable, so a JSON null for id is accepted without an error.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  override fun fromJson(reader: JsonReader): PaymentEntity {
    reader.beginObject()
    var project: PaymentEntity.PaymentProject? = null
    var type: PaymentEntity.PaymentType? = null
    var id: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A present but null project throws immediately. A missing project is caught later, when
        // the entity is built.
        0 -> project = projectAdapter.fromJson(reader)
        ?: throw Util.unexpectedNull("project", "project", reader)
        1 -> type = typeAdapter.fromJson(reader)
        ?: throw Util.unexpectedNull("type", "type", reader)
        2 -> id = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // project and type are still null here only if their keys never appeared, which raises a
    // missing property error that names the JSON key.
    return PaymentEntity(
        project = project ?: throw Util.missingProperty("project", "project", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        id = id
    )
  }

  /**
   * A null entity is rejected. project and type are never null in a built PaymentEntity, so their
   * adapters always receive values.
   */
  override fun toJson(writer: JsonWriter, value: PaymentEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("project")
    projectAdapter.toJson(writer, value.project)
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  /**
   * The capacity 35 equals 21 + 13 + 1 characters of the result.
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("PaymentEntity").append(')')
  }
}
