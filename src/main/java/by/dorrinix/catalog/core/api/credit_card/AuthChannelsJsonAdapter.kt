/*
 * Converts AuthChannels to and from a JSON object with Moshi. Each property is handled by its own
 * adapter, and both adapters are obtained once from the supplied Moshi when the adapter is
 * constructed. When reading, any known key that is absent stays null. When writing, both keys are
 * emitted in a fixed order.
 */
package by.dorrinix.catalog.core.api.credit_card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.vk.api.sdk.okhttp.b_2

import util.AdapterNameUtil

class AuthChannelsJsonAdapter(moshi: Moshi) : JsonAdapter<AuthChannels>() {
  /**
   * The position of each name here is the branch number handled in fromJson, so client is 0 and
   * channels is 1; reordering this list without changing the branches would swap the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("client", "channels")

  private val clientIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "clientId")

  private val channelsAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(b_2.l1(List::class.java, String::class.java), emptySet(), "channels")

  /**
   * A repeated key overwrites the earlier value, so the last occurrence wins. No property has a
   * default, so the constructor is always called directly.
   */
  override fun fromJson(reader: JsonReader): AuthChannels {
    var clientId: String? = null
    var channels: List<String>? = null
    reader.f()
    while (reader.w()) {
      when (reader.J0(options)) {
        0 -> clientId = clientIdAdapter.fromJson(reader)
        1 -> channels = channelsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.L0()
          reader.M0()
        }
      }
    }
    reader.p()
    return AuthChannels(
        clientId = clientId,
        channels = channels
    )
  }

  /**
   * A null value throws instead of being written. Both keys are then passed to their adapters even
   * when a property is null.
   */
  override fun toJson(writer: JsonWriter, value: AuthChannels?) {
    if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.f()
    writer.x0("client")
    clientIdAdapter.toJson(writer, value.clientId)
    writer.x0("channels")
    channelsAdapter.toJson(writer, value.channels)
    writer.u()
  }

  override fun toString(): String = AdapterNameUtil.buildName(34, "GeneratedJsonAdapter(AuthChannels)", "toString(...)")
}
