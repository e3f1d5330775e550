/*
 * Converts a SwitchMap to and from a JSON object with five keys, handing each value to a nested
 * Moshi adapter built once from the Moshi instance passed in. toJson writes all five keys in a
 * fixed order. fromJson accepts keys in any order and records in a bit mask which defaulted
 * constructor parameters were read. It then either calls the primary constructor directly or uses
 * a cached defaults constructor, so that absent parameters take their Kotlin defaults. On both
 * paths, group_navigation_view must be present and non-null.
 */
package by.dorrinix.catalog.core.backend.converter

import by.dorrinix.catalog.core.api.product.ConfigurationFacet
import by.dorrinix.catalog.core.api.product.ConfigurationMapEntry
import by.dorrinix.catalog.core.api.product.SwitchMap
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import util.AdapterNameUtil
import navigation.GroupNavigationView

public class SwitchMapConverter(
  moshi: Moshi,
) : JsonAdapter<SwitchMap>() {
  /**
   * The order of these strings fixes the indices that selectName returns, which the when branches
   * in fromJson match, so reordering them breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "map",
    "configuration_facets",
    "color_parameter",
    "analogs",
    "group_navigation_view",
  )

  /**
   * The last argument only names the property in error messages raised by the nested adapter.
   */
  private val nullableMutableMapOfStringMutableListOfConfigurationMapEntryAdapter:
      JsonAdapter<MutableMap<String, MutableList<ConfigurationMapEntry>>?> =
      moshi.adapter(
          Types.newParameterizedType(Map::class.java, String::class.java,
          Types.newParameterizedType(List::class.java,
          ConfigurationMapEntry::class.java)),
          emptySet(), "configurationMap")

  private val listOfConfigurationFacetAdapter: JsonAdapter<List<ConfigurationFacet>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ConfigurationFacet::class.java),
          emptySet(), "configurationFacets")

  /**
   * A JSON null here gives a null colorParameter rather than an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "colorParameter")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "analogs")

  private val groupNavigationViewAdapter: JsonAdapter<GroupNavigationView> =
      moshi.adapter(GroupNavigationView::class.java, emptySet(), "groupNavigationView")

  /**
   * Set on the first fromJson call that needs the defaults constructor and reused afterwards;
   * volatile makes the stored reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<SwitchMap>? = null


  override fun toJson(writer: JsonWriter, value: SwitchMap?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("map")
    this.nullableMutableMapOfStringMutableListOfConfigurationMapEntryAdapter.toJson(writer, value.configurationMap)
    writer.name("configuration_facets")
    this.listOfConfigurationFacetAdapter.toJson(writer, value.configurationFacets)
    writer.name("color_parameter")
    this.nullableStringAdapter.toJson(writer, value.colorParameter)
    writer.name("analogs")
    this.listOfStringAdapter.toJson(writer, value.analogs)
    writer.name("group_navigation_view")
    this.groupNavigationViewAdapter.toJson(writer, value.groupNavigationView)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SwitchMap {
    reader.beginObject()

    var map: MutableMap<String, MutableList<ConfigurationMapEntry>>? = null
    var analogs: List<String>? = null
    var configurationFacets: List<ConfigurationFacet>? = null
    var colorParameter: String? = null
    var groupNavigationView: GroupNavigationView? = null
    // Each cleared bit marks a defaulted parameter that was read from JSON.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 ->
        try {
          map = this.nullableMutableMapOfStringMutableListOfConfigurationMapEntryAdapter.fromJson(reader)
          // Bit 0 is cleared only after a successful parse, so a map that fails to parse leaves it
          // set and the constructor substitutes its default for map.
          mask = mask and 0xfffffffe.toInt()
        } catch (_: Exception) {
          // A map that fails to parse falls back to null instead of failing the whole object.
          reader.a()
          reader.g()
          map = null
        }

        1 -> {
          // Unlike the map, a null facets list is an error rather than a fallback.
          configurationFacets = this.listOfConfigurationFacetAdapter.fromJson(reader)
          if (configurationFacets == null) {
            throw Util.unexpectedNull("configurationFacets", "configuration_facets", reader)
          }
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> colorParameter = this.nullableStringAdapter.fromJson(reader)
        3 -> {
          analogs = this.listOfStringAdapter.fromJson(reader)
          if (analogs == null) {
            throw Util.unexpectedNull("analogs", "analogs", reader)
          }
          mask = mask and 0xfffffff7.toInt()
        }
        // groupNavigationView has no mask bit because it has no default: a null value is rejected
        // here, and an absent key is rejected after the loop.
        4 -> {
          groupNavigationView = this.groupNavigationViewAdapter.fromJson(reader)
          if (groupNavigationView == null) {
            throw Util.unexpectedNull("groupNavigationView",
                "group_navigation_view", reader)
          }
        }
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields in the payload
          // are tolerated.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bits 0, 1 and 3 cleared is -1-1-2-8 = -12, meaning map, configuration_facets and
    // analogs were all read, so the casts below never see null.
    if (mask == -12) {
      if (groupNavigationView == null) {
        throw Util.missingProperty("groupNavigationView",
            "group_navigation_view", reader)
      }
      return SwitchMap(map, configurationFacets as List<ConfigurationFacet>, colorParameter,
          analogs as List<String>, groupNavigationView)
    } else {
      // Other masks need defaults; for example, a payload with only analogs and
      // group_navigation_view gives -1 and ~8 = -9, and the synthetic constructor fills in map and
      // configurationFacets.
      var constructor = this.constructorRef
      if (constructor == null) {
        // The signature mirrors Kotlin's synthetic defaults constructor: the five parameters, an
        // Int mask and the marker type. getDeclaredConstructor throws NoSuchMethodException if
        // SwitchMap's parameters stop matching.
        constructor =
            SwitchMap::class.java.getDeclaredConstructor(MutableMap::class.java,
            MutableList::class.java, String::class.java, MutableList::class.java,
            GroupNavigationView::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)

        this.constructorRef = constructor
      }
      if (groupNavigationView == null) {
        throw Util.missingProperty("groupNavigationView",
            "group_navigation_view", reader)
      }
      // The trailing null fills the marker parameter.
      return constructor.newInstance(map, configurationFacets, colorParameter,
          analogs, groupNavigationView, mask, null)
    }
  }

  /**
   * 31 is the length of the literal that follows.
   */
  override fun toString(): String = AdapterNameUtil.buildString(31, "GeneratedJsonAdapter(SwitchMap)", "toString(...)")
}
