/*
 * Reads and writes PromotionBalanceInfo as a JSON object with one key, mastercard_free_delivery,
 * whose whole value is passed to the adapter Moshi supplies for MasterCardBalanceInfo.
 */
package by.dorrinix.catalog.core.api.tellenix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PromotionBalanceInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PromotionBalanceInfo>() {

  private val options = JsonReader.Options.of("mastercard_free_delivery")
  private val masterCardAdapter = moshi.adapter<MasterCardBalanceInfo?>(MasterCardBalanceInfo::class.java, setOf(), "masterCard")


  override fun toString() = "GeneratedJsonAdapter(PromotionBalanceInfo)"

  override fun fromJson(reader: JsonReader): PromotionBalanceInfo {
    var masterCard: MasterCardBalanceInfo? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> masterCard = masterCardAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    return PromotionBalanceInfo(
      masterCard = masterCard
    )
  }

  override fun toJson(writer: JsonWriter, value: PromotionBalanceInfo?) {
    // A null root value is rejected here, so callers that may pass null need the adapter's
    // nullSafe() wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mastercard_free_delivery")
    masterCardAdapter.toJson(writer, value.masterCard)
    writer.endObject()
  }
}
