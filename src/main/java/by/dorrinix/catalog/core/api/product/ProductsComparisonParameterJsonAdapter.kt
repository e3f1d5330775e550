/*
 * Converts ProductsComparisonParameter to and from JSON with Moshi, mapping the keys id, name,
 * best_products and equal onto its four properties. Reading walks the object once, keeps each
 * recognised value in a local and builds the model only after endObject. Writing emits the same
 * four keys in a fixed order. The nested adapters are resolved from the given Moshi once, at
 * construction, and then reused for every call.
 */
package by.dorrinix.catalog.core.api.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ProductsComparisonParameterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductsComparisonParameter>() {

    /**
     * The position of each key here is the index selectName returns, so the when branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "best_products",
        "equal",
    )

    /**
     * One nullable String adapter serves both id and name; the last argument only names the field
     * when Moshi reports a lookup error.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "productParameterKey",
    )

    private val bestProductIdsAdapter: JsonAdapter<List<Long>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Long::class.javaObjectType,
        ),
        emptySet(),
        "bestProductIds",
    )

    private val productsEqualAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "productsEqual",
    )

    public override fun fromJson(reader: JsonReader): ProductsComparisonParameter? {
        // Input that is not a JSON object makes beginObject throw, so a JSON null needs this
        // adapter wrapped with nullSafe().
        reader.beginObject()

        var productParameterKey: String? = null
        var productParameterName: String? = null
        var bestProductIds: List<Long>? = null
        var productsEqual: Boolean? = null

        while (reader.hasNext()) {
            // Unknown keys come back as -1 and are skipped along with their values. A key that is
            // absent leaves its local null, and a repeated key keeps the last value read.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> productParameterKey = stringAdapter.fromJson(reader)

                1 -> productParameterName = stringAdapter.fromJson(reader)

                2 -> bestProductIds = bestProductIdsAdapter.fromJson(reader)

                3 -> productsEqual = productsEqualAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        return ProductsComparisonParameter(
            productParameterKey = productParameterKey,
            productParameterName = productParameterName,
            bestProductIds = bestProductIds,
            productsEqual = productsEqual,
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        value_: ProductsComparisonParameter?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.productParameterKey)

        writer.name("name")
        stringAdapter.toJson(writer, value_.productParameterName)

        writer.name("best_products")
        bestProductIdsAdapter.toJson(writer, value_.bestProductIds)

        writer.name("equal")
        productsEqualAdapter.toJson(writer, value_.productsEqual)

        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(ProductsComparisonParameter)"
}
