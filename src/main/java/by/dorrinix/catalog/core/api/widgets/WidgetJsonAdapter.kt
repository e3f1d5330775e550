/*
 * Converts between JSON objects and Widget by hand-driven Moshi calls. The constructor fetches
 * four delegate adapters from Moshi once, and fromJson and toJson reuse them on every call.
 * fromJson accepts keys in any order, skips unknown ones and fills five local variables that
 * become the Widget. toJson emits all five keys in declaration order, handing each value to its
 * delegate.
 */
package by.dorrinix.catalog.core.api.widgets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import by.dorrinix.catalog.core.backend.entity.widgets.WidgetConfig
import by.dorrinix.catalog.core.backend.entity.widgets.WidgetType
import by.dorrinix.catalog.core.backend.entity.widgets.elements.WidgetElement

class WidgetJsonAdapter : JsonAdapter<Widget> {
  /**
   * Position in this list is the index selectName returns: id 0, type 1, title 2, elements 3,
   * config 4; unlisted keys give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title", "elements", "config")

  private val nullableStringAdapter: JsonAdapter<String?>

  private val nullableWidgetTypeAdapter: JsonAdapter<WidgetType?>

  private val nullableListOfWidgetElementAdapter: JsonAdapter<List<WidgetElement>?>

  private val nullableWidgetConfigAdapter: JsonAdapter<WidgetConfig?>

  public constructor(moshi: Moshi) : super() {
    val types0: Set<Annotation> = emptySet()
    // One adapter serves both id and title, since both are nullable strings.
    this.nullableStringAdapter = moshi.adapter<String?>(String::class.java, types0, "id")
    this.nullableWidgetTypeAdapter = moshi.adapter<WidgetType?>(WidgetType::class.java, types0, "type")
    // Building the parameterized List<WidgetElement> type lets Moshi resolve an element adapter
    // for WidgetElement rather than treating entries as untyped values.
    this.nullableListOfWidgetElementAdapter = moshi.adapter<List<WidgetElement>?>(
        com.squareup.moshi.Types.newParameterizedType(List::class.java, WidgetElement::class.java),
        types0, "elements")
    this.nullableWidgetConfigAdapter = moshi.adapter<WidgetConfig?>(WidgetConfig::class.java, types0, "config")
  }

  override fun fromJson(reader: JsonReader): Widget {
    var id0: String? = null
    var type1: WidgetType? = null
    var title2: String? = null
    var elements3: List<WidgetElement>? = null
    var config4: WidgetConfig? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id0 = nullableStringAdapter.fromJson(reader)
        }

        1 -> {
          type1 = nullableWidgetTypeAdapter.fromJson(reader)
        }

        2 -> {
          title2 = nullableStringAdapter.fromJson(reader)
        }

        3 -> {
          elements3 = nullableListOfWidgetElementAdapter.fromJson(reader)
        }

        4 -> {
          config4 = nullableWidgetConfigAdapter.fromJson(reader)
        }

        -1 -> {
          // Both the name and its whole value, including any nested object or array, are consumed
          // so the loop resumes at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys that were absent reach the constructor as null; for example {"id":"a"} yields
    // Widget("a", null, null, null, null).
    return Widget(
        id = id0,
        type = type1,
        title = title2,
        elements = elements3,
        config = config4,
    )
  }

  override fun toJson(writer: JsonWriter, value_: Widget?) {
    // Null input throws instead of writing JSON null; wrapping with nullSafe() handles nulls
    // before this method is reached.
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("type")
    nullableWidgetTypeAdapter.toJson(writer, value_.type)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("elements")
    nullableListOfWidgetElementAdapter.toJson(writer, value_.elements)
    writer.name("config")
    nullableWidgetConfigAdapter.toJson(writer, value_.config)
    writer.endObject()
  }

  public override fun toString(): String = buildString(28) { append("GeneratedJsonAdapter(Widget)") }
}
