/*
 * Reads and writes the JSON object for one pickup point's shop information, mapping snake_case
 * keys such as store_term onto PickupPointShopInformation's properties. At construction, a Moshi
 * instance supplies one delegate adapter per field type. fromJson and toJson then send each key
 * through those delegates, in the same order as the options list. Keys missing from the input
 * leave their property null, and unknown keys are skipped.
 */
package by.dorrinix.catalog.core.api.pickup_points

import by.dorrinix.catalog.core.api.shop.Workweek
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PickupPointShopInformationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PickupPointShopInformation>() {
  /**
   * Each name's position here is the index that selectName returns, so the when branches in
   * fromJson must follow this order; reordering the list would put values into the wrong
   * properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
  "id", "name",
      "address", "comment",
      "contacts", "store_term",
      "schedule")

  private val idAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(),
      "id")

  /**
   * The name and comment keys share this adapter, since both hold strings.
   */
  private val nameAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "name")

  private val addressAdapter: JsonAdapter<PickupPointAddress?> =
      moshi.adapter<PickupPointAddress?>(PickupPointAddress::class.java, emptySet(),
          "address")

  private val contactsAdapter: JsonAdapter<PickupPointContacts?> =
      moshi.adapter<PickupPointContacts?>(PickupPointContacts::class.java, emptySet(),
          "contacts")

  private val storeTermAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
      "storeTerm")

  private val scheduleAdapter: JsonAdapter<Workweek?> =
      moshi.adapter<Workweek?>(Workweek::class.java, emptySet(), "schedule")

  override fun fromJson(reader: JsonReader): PickupPointShopInformation {
    reader.beginObject()
    var id: Long? = null
    var name: String? = null
    var address: PickupPointAddress? = null
    var comment: String? = null
    var contacts: PickupPointContacts? = null
    var storeTerm: Int? = null
    var schedule: Workweek? = null
    // Keys may arrive in any order, and a repeated key overwrites the earlier value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader)
        1 -> name = nameAdapter.fromJson(reader)
        2 -> address = addressAdapter.fromJson(reader)
        3 -> comment = nameAdapter.fromJson(reader)
        4 -> contacts = contactsAdapter.fromJson(reader)
        5 -> storeTerm = storeTermAdapter.fromJson(reader)
        6 -> schedule = scheduleAdapter.fromJson(reader)
        -1 -> {
          // selectName returned -1 for a key that is not in options and is still pending. The code
          // consumes the name and then its value so the reader is positioned at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PickupPointShopInformation(
        id = id,
        name = name,
        address = address,
        comment = comment,
        contacts = contacts,
        storeTerm = storeTerm,
        schedule = schedule)
  }

  override fun toJson(writer: JsonWriter, value_: PickupPointShopInformation?) {
    // Writing needs a non-null value; null handling is left to a nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("address")
    addressAdapter.toJson(writer, value_.address)
    writer.name("comment")
    nameAdapter.toJson(writer, value_.comment)
    writer.name("contacts")
    contactsAdapter.toJson(writer, value_.contacts)
    writer.name("store_term")
    storeTermAdapter.toJson(writer, value_.storeTerm)
    writer.name("schedule")
    scheduleAdapter.toJson(writer, value_.schedule)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(48) {
      append("GeneratedJsonAdapter(").append("PickupPointShopInformation")

      append(')')
    }
  }
}
