/*
 * Reads and writes ShopProductsResult as a JSON object with the keys positions, total, page and
 * meta, handing each value to an adapter taken from the Moshi instance at construction. fromJson
 * records in a bit mask which defaulted keys appeared. It then picks either the plain constructor
 * or Kotlin's defaults constructor, whose reflective lookup is cached in constructorRef. toJson
 * writes all four keys back in a fixed order.
 */
package by.dorrinix.catalog.core.api.shop

import by.dorrinix.catalog.core.api.share.ShareLink
import by.dorrinix.catalog.core.backend.Page
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import util.AdapterNameUtil

internal class ShopProductsResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<ShopProductsResult>() {

    /**
     * selectName returns a key's position in this list, so this order must match the when branches
     * in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("positions", "total", "page", "meta")

    private val nullableListOfNullableShopProductAdapter:
            JsonAdapter<List<ShopProduct>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ShopProduct::class.java
            ), emptySet(), "positions"
        )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "productsCount")

    private val nullablePageAdapter: JsonAdapter<Page?> =
        moshi.adapter(Page::class.java, emptySet(), "page")

    private val nullableShareLinkAdapter: JsonAdapter<ShareLink?> =
        moshi.adapter(ShareLink::class.java, emptySet(), "meta")

    @Volatile
    private var constructorRef: Constructor<ShopProductsResult>? = null

    override fun toString(): String =
        AdapterNameUtil.sizedString(40, "GeneratedJsonAdapter(ShopProductsResult)", "toString(...)")

    override fun fromJson(reader: JsonReader): ShopProductsResult {
        var positions: List<ShopProduct>? = null
        var productsCount: Int? = null
        var page: Page? = null
        var meta: ShareLink? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> positions = nullableListOfNullableShopProductAdapter.fromJson(reader)
                1 -> {
                    productsCount = nullableIntAdapter.fromJson(reader)
                    // Bit 1 is productsCount's parameter position. It is cleared even when the
                    // value read is null, so "total": null yields null rather than the default 0.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    page = nullablePageAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> meta = nullableShareLinkAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // 0xfffffff9 has bits 1 and 2 both cleared, meaning total and page were both present, so
        // no default is needed. Example: JSON holding only positions leaves mask0 at -1 and takes
        // the other branch, which gives productsCount 0 and page Page.empty().
        if (mask0 == 0xfffffff9.toInt()) {
            return ShopProductsResult(
                positions,
                productsCount,
                page,
                meta
            )
        } else {
            // The synthetic defaults constructor fills in the parameters that were absent
            val localConstructor: Constructor<ShopProductsResult> =
                this.constructorRef ?: ShopProductsResult::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaObjectType,
                    Page::class.java,
                    ShareLink::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // Set bits in the mask tell the constructor which defaults to apply. The trailing null
            // fills the DefaultConstructorMarker slot, matching the parameter list passed to
            // getDeclaredConstructor.
            return localConstructor.newInstance(
                positions,
                productsCount,
                page,
                meta,
                mask0,
                null
            )
        }
    }

    /**
     * A null field is written as a JSON null, which the writer drops together with its name unless
     * serializeNulls is enabled.
     */
    override fun toJson(writer: JsonWriter, value: ShopProductsResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("positions")
        nullableListOfNullableShopProductAdapter.toJson(writer, value.positions)
        writer.name("total")
        nullableIntAdapter.toJson(writer, value.productsCount)
        writer.name("page")
        nullablePageAdapter.toJson(writer, value.page)
        writer.name("meta")
        nullableShareLinkAdapter.toJson(writer, value.meta)
        writer.endObject()
    }
}
