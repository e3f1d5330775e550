/*
 * Converts FacetJson to and from a JSON object whose snake_case keys, listed in options, map onto
 * the Kotlin property names. Moshi supplies the child adapters once, at construction. fromJson
 * fills seventeen nullable locals in a loop and uses bitSet to record whether enabled_in_segments
 * and visible_in_segments appeared. It then builds FacetJson either through its plain constructor
 * or through a reflected default-argument constructor cached in constructorCache. toJson writes
 * every key in the same fixed order.
 */
package by.dorrinix.catalog.core.api.facet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.vk.api.sdk.okhttp.b_2
import java.lang.reflect.Constructor
import model.FacetLogic
import model.FacetType
import com.squareup.moshi.internal.Util

class FacetJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FacetJson>() {
  /**
   * Each case number in fromJson is the position of its key here, so type is 0 and nodes is 16;
   * inserting a name shifts every later case.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "parameter_id",
      "name", "bool_type", "disabled_description", "description",
      "enabled_in_segments", "visible_in_segments", "dictionary_id",
      "max_count", "operation", "popular_dictionary_values", "predefined_ranges",
      "unit", "ratio", "overlap", "nodes")

  private val typeAdapter: JsonAdapter<FacetType?> = moshi.adapter(FacetType::class.java,
      emptySet(), "type")

  /**
   * This one String adapter serves all eight String fields for both reading and writing; the
   * idFacet argument names only the first of them.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "idFacet")

  private val logicAdapter: JsonAdapter<FacetLogic?> = moshi.adapter(FacetLogic::class.java,
      emptySet(), "logic")

  /**
   * Shared by enabled_in_segments, visible_in_segments and popular_dictionary_values.
   */
  private val stringListAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(b_2.l1(List::class.java, String::class.java), emptySet(),
      "enabledInSegments")

  /**
   * The boxed Int here and the boxed Float below let max_count and ratio stay null.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "maximumCount")

  private val rangeListAdapter: JsonAdapter<List<FacetRange>?> =
      moshi.adapter(b_2.l1(List::class.java, FacetRange::class.java),
      emptySet(), "predefinedRanges")

  private val floatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "ratio")

  private val nodeListAdapter: JsonAdapter<List<FacetNode>?> =
      moshi.adapter(b_2.l1(List::class.java, FacetNode::class.java), emptySet(),
      "nodes")

  override fun toString(): String {
    return buildString(31) { append("GeneratedJsonAdapter(FacetJson)") }
  }

  @Volatile
  private var constructorCache: Constructor<FacetJson>? = null

  override fun fromJson(reader: JsonReader): FacetJson {
    reader.f()

    // Bits 6 and 7 are cleared when the fields with default values are present
    var bitSet = -1
    // Every local starts null, so a key that never appears leaves its value null, and a key read
    // twice keeps the last value.
    var type: FacetType? = null
    var idFacet: String? = null
    var nameFacet: String? = null
    var logic: FacetLogic? = null
    var disabledDecription: String? = null
    var descriptionFacet: String? = null
    var enabledInSegments: List<String>? = null
    var visibleInSegments: List<String>? = null
    var dictionaryId: String? = null
    var maximumCount: Int? = null
    var operation: String? = null
    var popularDictionaries: List<String>? = null
    var predefinedRanges: List<FacetRange>? = null
    var unit: String? = null
    var ratio: Float? = null
    var overlap: String? = null
    var nodes: List<FacetNode>? = null

    while (reader.w()) {
      when (reader.J0(options)) {
        -1 -> {
          // A name outside options arrives as -1; this branch calls L0 then M0 and assigns
          // nothing.
          reader.L0()
          reader.M0()
        }
        0 -> type = typeAdapter.fromJson(reader)
        1 -> idFacet = stringAdapter.fromJson(reader)
        2 -> nameFacet = stringAdapter.fromJson(reader)
        3 -> logic = logicAdapter.fromJson(reader)
        4 -> disabledDecription = stringAdapter.fromJson(reader)
        5 -> descriptionFacet = stringAdapter.fromJson(reader)
        6 -> {
          enabledInSegments = stringListAdapter.fromJson(reader)
          // 0x40 is bit 6; if only this key is read, bitSet goes from -1 to -65.
          bitSet = bitSet and 0x00000040.inv()
        }
        7 -> {
          visibleInSegments = stringListAdapter.fromJson(reader)
          // 0x80 is bit 7; once both keys are read, bitSet is -1 with 0xC0 cleared, which is -193.
          bitSet = bitSet and 0x00000080.inv()
        }
        8 -> dictionaryId = stringAdapter.fromJson(reader)
        9 -> maximumCount = intAdapter.fromJson(reader)
        10 -> operation = stringAdapter.fromJson(reader)
        11 -> popularDictionaries = stringListAdapter.fromJson(reader)
        12 -> predefinedRanges = rangeListAdapter.fromJson(reader)
        13 -> unit = stringAdapter.fromJson(reader)
        14 -> ratio = floatAdapter.fromJson(reader)
        15 -> overlap = stringAdapter.fromJson(reader)
        16 -> nodes = nodeListAdapter.fromJson(reader)
      }
    }
    reader.p()
    // -193 means both defaulted keys were read, so the plain constructor gets every value. If
    // either key is missing, for example bitSet -65 when visible_in_segments is absent, the else
    // branch runs so that the constructor's default can apply.
    return if (bitSet == -193) {
      FacetJson(type, idFacet, nameFacet, logic, disabledDecription,
          descriptionFacet, enabledInSegments, visibleInSegments,
          dictionaryId, maximumCount, operation, popularDictionaries,
          predefinedRanges, unit, ratio, overlap, nodes)
    }
    else {
      val localConstructor = this.constructorCache
      // The parameter types mirror the seventeen properties, then an Int mask and
      // DefaultConstructorMarker, the shape Kotlin gives a constructor with default arguments;
      // this list must change whenever FacetJson's constructor does.
      val constructor = localConstructor
          ?: FacetJson::class.java.getDeclaredConstructor(
          FacetType::class.java, String::class.javaObjectType,
          String::class.javaObjectType, FacetLogic::class.javaObjectType,
          String::class.javaObjectType, String::class.javaObjectType,
          List::class.java, List::class.java,
          String::class.javaObjectType, Int::class.javaObjectType,
          String::class.javaObjectType, List::class.java,
          List::class.java, String::class.javaObjectType,
          Float::class.javaObjectType, String::class.javaObjectType,
          List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorCache = it }
      // bitSet is passed as the mask, and its still-set bits 6 and 7 mark which arguments take
      // their defaults; the trailing null fills the marker slot.
      constructor.newInstance(type, idFacet, nameFacet, logic, disabledDecription,
          descriptionFacet, enabledInSegments, visibleInSegments,
          dictionaryId, maximumCount, operation, popularDictionaries,
          predefinedRanges, unit, ratio, overlap, nodes, bitSet, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: FacetJson?) {
    // Null cannot be written by this adapter; callers must wrap it with nullSafe to allow null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.f()
    // Keys are written in the same order as options, each followed by its value through the
    // matching shared adapter; a null property is still handed to its adapter.
    writer.x0("type")
    typeAdapter.toJson(writer, value.type)
    writer.x0("parameter_id")
    stringAdapter.toJson(writer, value.idFacet)
    writer.x0("name")
    stringAdapter.toJson(writer, value.nameFacet)
    writer.x0("bool_type")
    logicAdapter.toJson(writer, value.logic)
    writer.x0("disabled_description")
    stringAdapter.toJson(writer, value.disabledDecription)
    writer.x0("description")
    stringAdapter.toJson(writer, value.descriptionFacet)
    writer.x0("enabled_in_segments")
    stringListAdapter.toJson(writer, value.enabledInSegments)
    writer.x0("visible_in_segments")
    stringListAdapter.toJson(writer, value.visibleInSegments)
    writer.x0("dictionary_id")
    stringAdapter.toJson(writer, value.dictionaryId)
    writer.x0("max_count")
    intAdapter.toJson(writer, value.maximumCount)
    writer.x0("operation")
    stringAdapter.toJson(writer, value.operation)
    writer.x0("popular_dictionary_values")
    stringListAdapter.toJson(writer, value.popularDictionaries)
    writer.x0("predefined_ranges")
    rangeListAdapter.toJson(writer, value.predefinedRanges)
    writer.x0("unit")
    stringAdapter.toJson(writer, value.unit)
    writer.x0("ratio")
    floatAdapter.toJson(writer, value.ratio)
    writer.x0("overlap")
    stringAdapter.toJson(writer, value.overlap)
    writer.x0("nodes")
    nodeListAdapter.toJson(writer, value.nodes)
    writer.u()
  }
}
