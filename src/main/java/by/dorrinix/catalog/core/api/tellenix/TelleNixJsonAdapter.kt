/*
 * Reads and writes TelleNix objects as JSON through Moshi, mapping the snake_case keys in options
 * to the constructor and properties. fromJson walks the object once and sends each recognised key,
 * by its index in options, to a per-type adapter taken from the Moshi instance at construction. It
 * then builds TelleNix from whatever was collected. toJson emits all eight keys in a fixed order
 * from the value's properties. Both directions share the same adapter fields, so created_at and
 * updated_at go through one Date adapter.
 */
package by.dorrinix.catalog.core.api.tellenix

import by.dorrinix.catalog.core.api.card.CreditCard
import by.dorrinix.catalog.core.api.tellenix.delivery.TellenixDelivery
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import cobrandstatus.TellenixStatus
import cobrandstatus.ReissueStatus
import java.util.Date

internal class TelleNixJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TelleNix>() {
  /**
   * Position in this list is the number selectName returns, so the when branches in fromJson must
   * keep the same order; reordering or inserting a name shifts every index after it.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of(
      "id",
      "status",
      "card",
      "created_at",
      "updated_at",
      "permissions",
      "delivery",
      "reissue_status"
    )

  private val idAdapter = moshi.adapter(String::class.java, emptySet(), "id")

  private val statusAdapter =
    moshi.adapter(TellenixStatus::class.java, emptySet(), "status")

  private val cardAdapter = moshi.adapter(CreditCard::class.java, emptySet(), "card")

  /**
   * Also serves updated_at, so both timestamps are read and written by the same Date adapter.
   */
  private val createdAtAdapter = moshi.adapter(Date::class.java, emptySet(), "createdAt")

  private val permissionsAdapter =
    moshi.adapter(TellenixPermissions::class.java, emptySet(), "permissions")

  private val deliveryAdapter =
    moshi.adapter(TellenixDelivery::class.java, emptySet(), "delivery")

  private val reissueStatusAdapter =
    moshi.adapter(ReissueStatus::class.java, emptySet(), "reissueStatus")

  /**
   * Capacity 29 is the exact length: 21 for "GeneratedJsonAdapter(", 7 for "TelleNix", 1 for ")".
   */
  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("TelleNix").append(')')
  }

  /**
   * Each key overwrites its local, so a duplicate key keeps its last value; keys that are absent
   * stay null and are passed on as null, with no missing-property check.
   */
  override fun fromJson(reader: JsonReader): TelleNix {
    var brandId: String? = null
    var status: TellenixStatus? = null
    var card: CreditCard? = null
    var createdAt: Date? = null
    var updatedAt: Date? = null
    var permissions: TellenixPermissions? = null
    var delivery: TellenixDelivery? = null
    var reissueStatus: ReissueStatus? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are consumed name first and then value, which leaves the reader
          // positioned at the next entry.
          reader.skipName()
          reader.skipValue()
        }

        0 -> brandId = idAdapter.fromJson(reader)

        1 -> status = statusAdapter.fromJson(reader)

        2 -> card = cardAdapter.fromJson(reader)

        3 -> createdAt = createdAtAdapter.fromJson(reader)

        4 -> updatedAt = createdAtAdapter.fromJson(reader)

        5 -> permissions = permissionsAdapter.fromJson(reader)

        6 -> delivery = deliveryAdapter.fromJson(reader)

        7 -> reissueStatus = reissueStatusAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Arguments are positional and must follow the parameter order of the TelleNix constructor.
    return TelleNix(brandId, status, card, createdAt, updatedAt, permissions, delivery,
      reissueStatus)
  }

  override fun toJson(writer: JsonWriter, value: TelleNix?) {
    if (value == null) {
      // Only a non-null TelleNix can be written; a nullable value must go through nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("status")
    statusAdapter.toJson(writer, value.status)
    writer.name("card")
    cardAdapter.toJson(writer, value.card)
    writer.name("created_at")
    createdAtAdapter.toJson(writer, value.createdAt)
    writer.name("updated_at")
    createdAtAdapter.toJson(writer, value.updatedAt)
    writer.name("permissions")
    permissionsAdapter.toJson(writer, value.permissions)
    writer.name("delivery")
    deliveryAdapter.toJson(writer, value.delivery)
    writer.name("reissue_status")
    reissueStatusAdapter.toJson(writer, value.reissueStatus)
    writer.endObject()
  }
}
