/*
 * Converts between JSON objects and PageWidgets using Moshi's reader and writer directly. The
 * constructor resolves one delegate adapter per field type from the given Moshi instance. fromJson
 * walks the object's keys into local variables and builds the result at the end, and toJson writes
 * both keys back in a fixed order. Both fields are nullable, so a key that is missing or holds
 * JSON null simply yields null.
 */
package by.dorrinix.catalog.core.api.widgets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PageWidgetsJsonAdapter : JsonAdapter<PageWidgets> {
  /**
   * The order of names sets the index selectName returns: "id" gives 0, "widgets" gives 1, and any
   * other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "widgets")

  private val nullableStringAdapter: JsonAdapter<String?>

  private val nullableListOfWidgetAdapter: JsonAdapter<List<Widget>?>

  public constructor(moshi: Moshi) : super() {
    val types0: Set<Annotation> = emptySet()
    this.nullableStringAdapter = moshi.adapter<String?>(String::class.java, types0, "pageId")
    this.nullableListOfWidgetAdapter =
        moshi.adapter<List<Widget>?>(
            com.squareup.moshi.Types.newParameterizedType(List::class.java, Widget::class.java), types0, "widgets")
  }

  override fun fromJson(reader: JsonReader): PageWidgets {
    var pageId0: String? = null
    var widgets1: List<Widget>? = null
    reader.beginObject()
    // A repeated key overwrites the earlier value, so its last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          pageId0 = nullableStringAdapter.fromJson(reader)
        }

        1 -> {
          widgets1 = nullableListOfWidgetAdapter.fromJson(reader)
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PageWidgets(
        pageId = pageId0,
        widgets = widgets1,
    )
  }

  override fun toJson(writer: JsonWriter, value_: PageWidgets?) {
    // A null PageWidgets is rejected rather than written as JSON null; nullSafe() adds that
    // handling.
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.pageId)
    writer.name("widgets")
    nullableListOfWidgetAdapter.toJson(writer, value_.widgets)
    writer.endObject()
  }

  public override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(PageWidgets)") }
}
