/*
 * Converts ConfigurationFacet to and from a JSON object with the keys parameter_key, name and
 * type. No field has a default, so fromJson always uses the primary constructor and needs no mask
 * or reflected constructor.
 */
package by.dorrinix.catalog.core.api.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterNameUtil

public class ConfigurationFacetJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigurationFacet>() {
  public val options: JsonReader.Options = JsonReader.Options.of("parameter_key", "name", "type")

  /**
   * One String adapter serves all three fields, since they share the type.
   */
  public val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "parameterKey")

  override fun fromJson(reader: JsonReader): ConfigurationFacet {
    reader.f()
    var parameterKey: String? = null
    var name: String? = null
    var type: String? = null
    while (reader.w()) {
      when (reader.J0(options)) {
        -1 -> {
          reader.L0()
          reader.M0()
        }
        // Branch numbers follow the order of options; keys missing from the input leave their
        // field null.
        0 -> parameterKey = stringAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader)
        2 -> type = stringAdapter.fromJson(reader)
        else -> Unit
      }
    }
    reader.p()
    return ConfigurationFacet(parameterKey, name, type)
  }

  override fun toJson(writer: JsonWriter, `value`: ConfigurationFacet?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.f()
    // Names are written in the same order and spelling as options, so the output reads back
    // through fromJson.
    writer.x0("parameter_key")
    stringAdapter.toJson(writer, value.parameterKey)

    writer.x0("name")
    stringAdapter.toJson(writer, value.name)

    writer.x0("type")
    stringAdapter.toJson(writer, value.type)

    writer.u()
  }

  public override fun toString(): String = AdapterNameUtil.build(40, "GeneratedJsonAdapter(ConfigurationFacet)", "toString(...)")
}
