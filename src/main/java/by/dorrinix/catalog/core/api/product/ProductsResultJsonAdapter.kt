/*
 * Reads and writes ProductsResult as JSON with Moshi, mapping products, total_ungrouped, total,
 * page and meta onto its five properties. While reading, a bit mask records which keys appeared.
 * If all five appeared, the primary constructor is called directly. Otherwise Kotlin's synthetic
 * defaults constructor is found by reflection, cached, and given the mask, so that absent
 * properties take their declared defaults. Writing always names the five keys in a fixed order.
 */
package by.dorrinix.catalog.core.api.product

import by.dorrinix.catalog.core.api.share.ShareLink
import by.dorrinix.catalog.core.backend.Page
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ProductsResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductsResult>() {
    /**
     * Filled on the first use of the defaults path. Two threads may both look it up, but they
     * store the same constructor, so the race only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<ProductsResult>? = null

    /**
     * The index order here must match the when branches and the mask bits in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "products",
        "total_ungrouped",
        "total",
        "page",
        "meta",
    )

    private val productsAdapter: JsonAdapter<List<Product>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Product::class.java,
        ),
        emptySet(),
        "products",
    )

    /**
     * Shared by both counts, which are boxed Int so that a JSON null can be held.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "productsUngroupedCount",
    )

    private val pageAdapter: JsonAdapter<Page?> = moshi.adapter(
        Page::class.java,
        emptySet(),
        "page",
    )

    private val shareLinkAdapter: JsonAdapter<ShareLink?> = moshi.adapter(
        ShareLink::class.java,
        emptySet(),
        "meta",
    )

    public override fun fromJson(reader: JsonReader): ProductsResult? {
        // All bits start set. Each key read clears its own bit, from bit 0 for products up to bit
        // 4 for meta, even when its value is null.
        var mask0 = -1
        reader.beginObject()

        var products: List<Product>? = null
        var productsUngroupedCount: Int? = null
        var productsCount: Int? = null
        var page: Page? = null
        var meta: ShareLink? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    products = productsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    productsUngroupedCount = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    productsCount = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    page = pageAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    meta = shareLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }

        reader.endObject()

        // 0xffffffe0 is -1 with the low five bits cleared, meaning every key was present. For
        // example, reading only products and total gives 0xfffffffa, so bits 1, 3 and 4 stay set.
        // The defaults constructor then fills total_ungrouped with 0, page with Page.empty() and
        // meta with null, while an explicit "total": null keeps productsCount null.
        return if (mask0 == 0xffffffe0.toInt()) {
            ProductsResult(
                products = products,
                productsUngroupedCount = productsUngroupedCount,
                productsCount = productsCount,
                page = page,
                meta = meta,
            )
        } else {
            // Fields missing from the JSON get their defaults through the synthetic constructor.
            var localConstructor: Constructor<ProductsResult>? = this.constructorRef
            if (localConstructor == null) {
                // The parameters are the five properties, then the Int mask and the marker type
                // Kotlin adds for default arguments. Any change to ProductsResult's properties
                // must be mirrored here and in the newInstance call.
                localConstructor = ProductsResult::class.java.getDeclaredConstructor(
                    List::class.java,
                    Integer::class.javaObjectType,
                    Integer::class.javaObjectType,
                    Page::class.java,
                    ShareLink::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )

                this.constructorRef = localConstructor
            }

            localConstructor!!.newInstance(
                products,
                productsUngroupedCount,
                productsCount,
                page,
                meta,
                mask0,
                null,
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: ProductsResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("products")
        productsAdapter.toJson(writer, value_.products)

        writer.name("total_ungrouped")
        integerAdapter.toJson(writer, value_.productsUngroupedCount)

        writer.name("total")
        integerAdapter.toJson(writer, value_.productsCount)

        writer.name("page")
        pageAdapter.toJson(writer, value_.page)

        writer.name("meta")
        shareLinkAdapter.toJson(writer, value_.meta)

        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(ProductsResult)"
}
