/*
 * Reads and writes ProductsComparison as JSON, passing the products array and the parameter_groups
 * array to Moshi list adapters built from the given Moshi instance. Parsing of the elements is
 * left to whatever adapters Moshi resolves for Product and ProductsComparisonParameterGroup, so
 * this class only routes the two keys and skips the rest.
 */
package by.dorrinix.catalog.core.api.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ProductsComparisonJsonAdapter(moshi: Moshi) : JsonAdapter<ProductsComparison>() {
    val options: JsonReader.Options = JsonReader.Options.of("products", "parameter_groups")
    /**
     * Types.newParameterizedType builds the List<Product> type at runtime, because a Class literal
     * alone would lose the element type.
     */
    val productsAdapter = moshi.adapter<List<Product>?>(Types.newParameterizedType(List::class.java, Product::class.java), emptySet(), "products")
    val parametersAdapter = moshi.adapter<List<ProductsComparisonParameterGroup>>(Types.newParameterizedType(List::class.java,
            ProductsComparisonParameterGroup::class.java), emptySet(), "parameters")

    override fun fromJson(reader: JsonReader): ProductsComparison {
        reader.beginObject()
        var products: List<Product>? = null
        var parameters: List<ProductsComparisonParameterGroup>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> products = productsAdapter.fromJson(reader)


                1 -> parameters = parametersAdapter.fromJson(reader)

            }
        }
        reader.endObject()
        return ProductsComparison(products, parameters)
    }

    /**
     * A null comparison is rejected up front. Otherwise both keys are written every time, products
     * first, whatever their values.
     */
    override fun toJson(writer: JsonWriter, value_: ProductsComparison?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("products")
        productsAdapter.toJson(writer, value_.products)
        writer.name("parameter_groups")
        parametersAdapter.toJson(writer, value_.parameters)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProductsComparison)"
}
