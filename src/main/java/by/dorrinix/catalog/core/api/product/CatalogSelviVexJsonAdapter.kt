/*
 * Converts CatalogSelviVex to and from JSON with the keys offers, total and page. fromJson gathers
 * the fields into locals, then picks one of two constructors by a bit mask. The reflected defaults
 * constructor is cached in constructorCache.
 */
package by.dorrinix.catalog.core.api.product

import by.dorrinix.catalog.core.backend.Page
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.vk.api.sdk.okhttp.b_2
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import util.AdapterNameUtil

public class CatalogSelviVexJsonAdapter(moshi: Moshi) : JsonAdapter<CatalogSelviVex>() {
  /**
   * Branch 0 stores offers, 1 stores total and 2 stores page, following this list's order.
   */
  public val options: JsonReader.Options = JsonReader.Options.of("offers", "total", "page")

  public val selviVexAdapter: JsonAdapter<List<CatalogEvlaDor>?> =
      moshi.adapter(b_2.l1(List::class.java, CatalogEvlaDor::class.java), emptySet(),
          "selviVex")

  public val totalAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "total")

  public val pageAdapter: JsonAdapter<Page?> = moshi.adapter(Page::class.java, emptySet(), "page")

  @Volatile
  public var constructorCache: Constructor<CatalogSelviVex>? = null

  override fun fromJson(reader: JsonReader): CatalogSelviVex {
    reader.f()
    var selviVex: List<CatalogEvlaDor>? = null
    var total: Int? = null
    var page: Page? = null
    // Only bit 0, for selviVex, has a default and is ever cleared.
    var mask0: Int = -1
    while (reader.w()) {
      when (reader.J0(options)) {
        -1 -> {
          reader.L0()
          reader.M0()
        }
        0 -> {
          selviVex = selviVexAdapter.fromJson(reader)
          // Cleared even for an explicit JSON null, which is then kept instead of the default
          // list.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> total = totalAdapter.fromJson(reader)
        2 -> page = pageAdapter.fromJson(reader)
        else -> Unit
      }
    }
    reader.p()
    // Example: with offers present, -1 and 0xfffffffe gives 0xfffffffe, so the test holds and the
    // read value is used; with offers absent the mask stays -1, so the defaults constructor builds
    // the empty ArrayList.
    if (mask0 == 0xfffffffe.toInt()) {
      // Every parameter with a default was read, so the primary constructor is enough
      return CatalogSelviVex(selviVex, total,
          page)
    }
    // Missing values are filled in by the synthetic defaults constructor
    val localConstructor: Constructor<CatalogSelviVex>? = constructorCache
    return if (localConstructor == null) {
      val newConstructor: Constructor<CatalogSelviVex> =
          CatalogSelviVex::class.java.getDeclaredConstructor(List::class.java,
              Int::class.javaObjectType, Page::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorCache = newConstructor
      newConstructor
    } else {
      localConstructor
    }.newInstance(selviVex, total,
        page, mask0, null)
  }

  override fun toJson(writer: JsonWriter, `value`: CatalogSelviVex?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.f()
    writer.x0("offers")
    selviVexAdapter.toJson(writer, value.selviVex)

    writer.x0("total")
    totalAdapter.toJson(writer, value.total)

    writer.x0("page")
    pageAdapter.toJson(writer, value.page)

    writer.u()
  }

  public override fun toString(): String = AdapterNameUtil.build(41, "GeneratedJsonAdapter(CatalogSelviVex)", "toString(...)")
}
