/*
 * Reads and writes a wrapper object whose one known key, tellenix_balance_info, is passed to the
 * BalanceInfo adapter obtained from Moshi. Every other key is skipped. The result therefore
 * carries only that one value, or null when the key is missing.
 */
package by.dorrinix.catalog.core.api.tellenix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class TelleNixBalanceInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TelleNixBalanceInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tellenix_balance_info")

  private val balanceInfoAdapter: JsonAdapter<BalanceInfo?> = moshi.adapter(BalanceInfo::class.java,
      emptySet(), "tellenixBalanceInfo")

  override fun toString(): String = "GeneratedJsonAdapter(TelleNixBalanceInfo)"

  /**
   * The reader must sit at the start of an object, or beginObject fails. endObject consumes the
   * closing brace so that an enclosing reader continues after it.
   */
  override fun fromJson(reader: JsonReader): TelleNixBalanceInfo {
    reader.beginObject()
    var tellenixBalanceInfo: BalanceInfo? = null
    while (reader.hasNext()) {
      // When tellenix_balance_info appears more than once, the last value is kept.
      when (reader.selectName(options)) {
        0 -> tellenixBalanceInfo = balanceInfoAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TelleNixBalanceInfo(
        tellenixBalanceInfo = tellenixBalanceInfo,
    )
  }

  override fun toJson(writer: JsonWriter, value: TelleNixBalanceInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tellenix_balance_info")
    balanceInfoAdapter.toJson(writer, value.tellenixBalanceInfo)
    writer.endObject()
  }
}
