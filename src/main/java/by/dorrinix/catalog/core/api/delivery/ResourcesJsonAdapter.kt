/*
 * Parses and writes the Resources payload as three JSON arrays, "weight_ranges", "regions" and
 * "cities", each handled by a list adapter that is built once from Moshi in the constructor.
 * fromJson collects the lists into locals and builds Resources only at the end, so cityDeliveries
 * is never set here and keeps its default. toJson emits only the three lists, and keys outside
 * options are skipped on read.
 */
package by.dorrinix.catalog.core.api.delivery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.vk.api.sdk.okhttp.b_2

class ResourcesJsonAdapter (moshi: Moshi): JsonAdapter<Resources>() {
  private val options: JsonReader.Options = JsonReader.Options.of("weight_ranges", "regions", "cities")

  private val weightRangesAdapter: JsonAdapter<List<WeightRange>?> =
      moshi.adapter(b_2.l1(List::class.java, WeightRange::class.java), emptySet(),
      "weightRanges")

  private val regionsAdapter: JsonAdapter<List<Region>?> =
      moshi.adapter(b_2.l1(List::class.java, Region::class.java), emptySet(), "regions")

  private val citiesAdapter: JsonAdapter<List<City>?> =
      moshi.adapter(b_2.l1(List::class.java, City::class.java), emptySet(), "cities")

  override fun fromJson(reader: JsonReader): Resources {
    var weightRanges: List<WeightRange>? = null
    var regions: List<Region>? = null
    var cities: List<City>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes 0 to 2 follow the order of the names in options; a key repeated in the input
      // replaces the earlier list, and a missing key leaves that list null.
      when (reader.selectName(options)) {
        0 -> weightRanges = weightRangesAdapter.fromJson(reader)
        1 -> regions = regionsAdapter.fromJson(reader)
        2 -> cities = citiesAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Resources(
        weightRanges = weightRanges,
        regions = regions,
        cities = cities
    )
  }

  override fun toJson(writer: JsonWriter, value: Resources?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("weight_ranges")
    weightRangesAdapter.toJson(writer, value.weightRanges)
    writer.name("regions")
    regionsAdapter.toJson(writer, value.regions)
    writer.name("cities")
    citiesAdapter.toJson(writer, value.cities)
    writer.endObject()
  }

  /**
   * Capacity 31: 21 prefix characters, 9 for the class name and 1 bracket.
   */
  override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(").append("Resources").append(')') }
}
