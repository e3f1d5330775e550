/*
 * Reads and writes ProductCategoriesResult JSON through Moshi's streaming reader and writer, with
 * the same key names as the model's @Json annotations. Values are decoded into locals while the
 * object is scanned, and the result is built once the object closes. List and Int handling is
 * handed to adapters obtained from the Moshi instance given at construction.
 */
package by.dorrinix.catalog.core.api.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ProductCategoriesResultJsonAdapter(
		moshi: Moshi
) : JsonAdapter<ProductCategoriesResult>() {

	/**
	 * The index of each name here is the branch value that selectName returns below: 0 is
	 * categories and 1 is the count.
	 */
	private val fieldOptions: JsonReader.Options = JsonReader.Options.of("schemas", "total")

	private val categoriesAdapter: JsonAdapter<List<ProductCategory>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ProductCategory::class.java), emptySet(), "categories")

	private val categoriesCountAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "categoriesCount")


	override fun fromJson(reader: JsonReader): ProductCategoriesResult {
		var categories: List<ProductCategory>? = null
		var categoriesCount: Int? = null

		reader.beginObject()
		while (reader.hasNext()) {
			// An unknown key returns -1, and both its name and value are skipped. A missing key
			// leaves its field null, and when a key is repeated the last value wins.
			when (reader.selectName(fieldOptions)) {
				0 -> categories = categoriesAdapter.fromJson(reader)

				1 -> categoriesCount = categoriesCountAdapter.fromJson(reader)

				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return ProductCategoriesResult(
				categories,
				categoriesCount

		)
	}


	override fun toJson(writer: JsonWriter, value: ProductCategoriesResult?) {
		if (value == null) {
			// A null value is rejected here; wrapping the adapter in nullSafe writes null instead.
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		// Both keys are always written, and null fields are passed on to the delegate adapters.
		writer.name("schemas")
		categoriesAdapter.toJson(writer, value.categories)

		writer.name("total")
		categoriesCountAdapter.toJson(writer, value.categoriesCount)

		writer.endObject()
	}

	/**
	 * The 45-character capacity matches the length of the fixed text.
	 */
	override fun toString(): String = buildString(45) {
		append("GeneratedJsonAdapter(ProductCategoriesResult)")
	}

}
