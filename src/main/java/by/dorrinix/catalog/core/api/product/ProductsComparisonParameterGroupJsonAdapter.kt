/*
 * Reads and writes ProductsComparisonParameterGroup as JSON, mapping id, schema_id and parameters
 * to the group key, the category key and the parameter list. fromJson walks the object once using
 * a shared option table, and toJson writes the same three keys in the same order. All adapters are
 * built once from the Moshi instance passed in.
 */
package by.dorrinix.catalog.core.api.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ProductsComparisonParameterGroupJsonAdapter(moshi: Moshi) : JsonAdapter<ProductsComparisonParameterGroup>() {
    val options: JsonReader.Options = JsonReader.Options.of("id", "schema_id", "parameters")
    /**
     * This one String adapter is used for both id and schema_id.
     */
    val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "productParameterGroupKey")
    /**
     * The parameterized List type lets Moshi choose the element adapter for
     * ProductsComparisonParameter.
     */
    val comparisonParametersAdapter = moshi.adapter<List<ProductsComparisonParameter>>(Types.newParameterizedType(List::class.java, ProductsComparisonParameter::class.java), emptySet(), "comparisonParameters")

    override fun fromJson(reader: JsonReader): ProductsComparisonParameterGroup {
        reader.beginObject()
        var productParameterGroupKey: String? = null
        var productCategoryKey: String? = null
        var comparisonParameters: List<ProductsComparisonParameter>? = null
        // A key that is not listed yields -1 and is skipped with its value. Keys that are absent
        // stay null, and when a key repeats, the last value wins: two id entries keep the second.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> productParameterGroupKey = stringAdapter.fromJson(reader)

                1 -> productCategoryKey = stringAdapter.fromJson(reader)
                2 -> comparisonParameters = comparisonParametersAdapter.fromJson(reader)

            }
        }
        reader.endObject()
        return ProductsComparisonParameterGroup(
                productParameterGroupKey,
                productCategoryKey,
                comparisonParameters
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProductsComparisonParameterGroup?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.productParameterGroupKey)
        writer.name("schema_id")
        stringAdapter.toJson(writer, value_.productCategoryKey)
        writer.name("parameters")
        comparisonParametersAdapter.toJson(writer, value_.comparisonParameters)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProductsComparisonParameterGroup)"
}
