/*
 * Converts ProductParameterNavigationContent to and from a one-key JSON object, handing the "link"
 * value to a NavigationElement adapter obtained from Moshi when the adapter is constructed.
 * fromJson starts from a null element, assigns it only in the "link" branch and builds the data
 * class after the loop, so input without that key yields a null navigationElement. toJson writes
 * the "link" key on every call, even when the element is null.
 */
package by.dorrinix.catalog.core.api.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import util.AdapterNameUtil

public class ProductParameterNavigationContentJsonAdapter(moshi: Moshi) : JsonAdapter<ProductParameterNavigationContent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("link")

  private val navigationElementAdapter: JsonAdapter<NavigationElement?> =
      moshi.adapter(NavigationElement::class.java, emptySet(), "navigationElement")

  /**
   * The first argument, 55, equals the length of the name string passed with it.
   */
  public override fun toString(): String =
      AdapterNameUtil.sizedString(55, "GeneratedJsonAdapter(ProductParameterNavigationContent)", "toString(...)")

  public override fun fromJson(reader: JsonReader): ProductParameterNavigationContent {
    var navigationElement: NavigationElement? = null
    reader.f()
    while (reader.w()) {
      when (reader.J0(options)) {
        0 -> {
          // If "link" occurs more than once, each occurrence overwrites the variable, so the last
          // one wins.
          navigationElement = navigationElementAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown key: skip it and its value
          reader.L0()
          reader.M0()
        }
        else -> {
        }
      }
    }
    reader.p()
    return ProductParameterNavigationContent(
        navigationElement = navigationElement
    )
  }

  /**
   * A null value is refused with a NullPointerException rather than written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value: ProductParameterNavigationContent?): Unit {
    if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.f()
    writer.x0("link")
    navigationElementAdapter.toJson(writer, value.navigationElement)
    writer.u()
  }
}
