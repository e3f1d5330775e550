/*
 * Maps P2pResponse to and from a JSON object with the keys "id", "commission" and
 * "recipient_name_required". Each property gets its own delegate adapter, fetched from the Moshi
 * instance once when this adapter is built. The shape of the commission value is therefore decided
 * by whatever adapter Moshi holds for PriceContainer. Reading fills locals by key index and skips
 * unknown keys, and writing emits the three keys in the same fixed order.
 */
package by.dorrinix.catalog.core.api.tellenix.p2p

import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class P2pResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<P2pResponse>() {
  /**
   * Positions match the when branches in fromJson: 0 is id, 1 is commission and 2 is
   * recipient_name_required.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id","commission","recipient_name_required")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val priceContainerAdapter: JsonAdapter<PriceContainer?> =
      moshi.adapter(PriceContainer::class.java, emptySet(), "commission")

  /**
   * javaObjectType gives the boxed Boolean class rather than primitive boolean, so the adapter can
   * carry a missing or null flag.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "recipientNameRequired")

  public override fun fromJson(reader: JsonReader): P2pResponse {
    var id: String? = null
    var commission: PriceContainer? = null
    var recipientNameRequired: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> commission = priceContainerAdapter.fromJson(reader)
        // If a key is repeated, the last value wins; absent keys keep the null they started with.
        2 -> recipientNameRequired = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return P2pResponse(
      id = id,
      commission = commission,
      recipientNameRequired = recipientNameRequired,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: P2pResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("commission")
    priceContainerAdapter.toJson(writer, value_.commission)
    // The JSON key is the snake_case name, not the Kotlin property name, so this output reads back
    // through fromJson.
    writer.name("recipient_name_required")
    booleanAdapter.toJson(writer, value_.recipientNameRequired)
    writer.endObject()
  }

  /**
   * 33 is 21 characters of "GeneratedJsonAdapter(", plus 11 of "P2pResponse", plus 1 for ')'.
   */
  public override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("P2pResponse").append(')')
  }
}
