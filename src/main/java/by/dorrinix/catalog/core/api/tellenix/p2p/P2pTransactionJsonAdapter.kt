/*
 * Serializes P2pTransaction as a JSON object with the keys "sender_card", "recipient_card" and
 * "payment". Nested objects go to the SenderCard, RecipientCard and PriceContainer adapters that
 * Moshi resolves when this adapter is built, so their own key rules apply inside each value.
 * fromJson accepts the keys in any order and ignores extras. toJson writes all three keys in
 * declaration order.
 */
package by.dorrinix.catalog.core.api.tellenix.p2p

import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class P2pTransactionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<P2pTransaction>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("sender_card","recipient_card","payment")

  private val senderCardAdapter: JsonAdapter<SenderCard?> = moshi.adapter(SenderCard::class.java,
      emptySet(), "senderCard")

  private val recipientCardAdapter: JsonAdapter<RecipientCard?> =
      moshi.adapter(RecipientCard::class.java, emptySet(), "recipientCard")

  private val priceContainerAdapter: JsonAdapter<PriceContainer?> =
      moshi.adapter(PriceContainer::class.java, emptySet(), "payment")

  /**
   * The reader must be positioned at an object, because beginObject fails on a JSON null, array or
   * primitive; endObject is reached only after hasNext reports no more names.
   */
  public override fun fromJson(reader: JsonReader): P2pTransaction {
    var senderCard: SenderCard? = null
    var recipientCard: RecipientCard? = null
    var payment: PriceContainer? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> senderCard = senderCardAdapter.fromJson(reader)
        1 -> recipientCard = recipientCardAdapter.fromJson(reader)
        2 -> payment = priceContainerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return P2pTransaction(
      senderCard = senderCard,
      recipientCard = recipientCard,
      payment = payment,
    )
  }

  /**
   * Null properties are passed on to the delegate adapters; whether they appear as JSON null or
   * are dropped depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: P2pTransaction?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sender_card")
    senderCardAdapter.toJson(writer, value_.senderCard)
    writer.name("recipient_card")
    recipientCardAdapter.toJson(writer, value_.recipientCard)
    writer.name("payment")
    priceContainerAdapter.toJson(writer, value_.payment)
    writer.endObject()
  }

  /**
   * 36 is 21 for "GeneratedJsonAdapter(", plus 14 for "P2pTransaction", plus 1.
   */
  public override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("P2pTransaction").append(')')
  }
}
