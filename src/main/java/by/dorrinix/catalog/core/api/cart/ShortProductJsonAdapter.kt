/*
 * Converts ShortProduct to and from a JSON object with eleven keys, using adapters obtained once
 * from Moshi in the constructor and shared by fields of the same type. Reading stores each
 * recognised value in a nullable local chosen by its index in options, passes over other keys, and
 * constructs the product after the loop. Absent keys therefore become null, and repeated keys keep
 * the last value. Writing emits all eleven keys in the order of options.
 */
package by.dorrinix.catalog.core.api.cart

import android.net.Uri
import by.dorrinix.catalog.core.api.product.ProductCategory
import by.dorrinix.catalog.core.api.product.ProductImages
import by.dorrinix.catalog.core.api.product.ProductManufacturer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShortProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShortProduct>() {

    /**
     * Order matters: indexes 0 to 10 here are the branch numbers in fromJson, e.g. "html_url" is 8
     * and goes to htmlUrl.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "key",
        "name",
        "extended_name",
        "images",
        "description",
        "micro_description",
        "url",
        "html_url",
        "schema",
        "manufacturer",
    )

    /**
     * Boxed Long via javaObjectType, matching the nullable id local.
     */
    private val idAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "id",
    )

    /**
     * One String adapter serves five fields: key, name, extended_name, description and
     * micro_description.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "key"
    )

    private val imagesAdapter: JsonAdapter<ProductImages> = moshi.adapter(
        ProductImages::class.java,
        emptySet(),
        "images"
    )

    /**
     * Uri is an Android platform class, so the Moshi instance must be able to supply an adapter
     * for it or this constructor fails; the result serves both url and html_url.
     */
    private val uriAdapter: JsonAdapter<Uri> = moshi.adapter(
        Uri::class.java,
        emptySet(),
        "url"
    )

    private val categoryAdapter: JsonAdapter<ProductCategory> = moshi.adapter(
        ProductCategory::class.java,
        emptySet(),
        "schema"
    )

    private val manufacturerAdapter: JsonAdapter<ProductManufacturer> = moshi.adapter(
        ProductManufacturer::class.java,
        emptySet(),
        "manufacturer"
    )


    /**
     * 34 is the literal's length: 21 for the prefix, 12 for ShortProduct and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(ShortProduct)") }

    override fun fromJson(reader: JsonReader): ShortProduct {
        reader.f()

        var id: Long? = null
        var key: String? = null
        var name: String? = null
        var extendedName: String? = null
        var images: ProductImages? = null
        var description: String? = null
        var microDescription: String? = null
        var url: Uri? = null
        var htmlUrl: Uri? = null
        var schema: ProductCategory? = null
        var manufacturer: ProductManufacturer? = null

        while (reader.w()) {

            when (reader.J0(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.L0()
                    reader.M0()
                }

                0 -> id = idAdapter.fromJson(reader)
                1 -> key = stringAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                3 -> extendedName = stringAdapter.fromJson(reader)
                4 -> images = imagesAdapter.fromJson(reader)
                5 -> description = stringAdapter.fromJson(reader)
                6 -> microDescription = stringAdapter.fromJson(reader)
                7 -> url = uriAdapter.fromJson(reader)
                8 -> htmlUrl = uriAdapter.fromJson(reader)
                9 -> schema = categoryAdapter.fromJson(reader)
                10 -> manufacturer = manufacturerAdapter.fromJson(reader)
            }
        }

        reader.p()

        // Arguments are positional, so their order must follow ShortProduct's constructor, from id
        // first to manufacturer last.
        return ShortProduct(
            id,
            key,
            name,
            extendedName,
            images,
            description,
            microDescription,
            url,
            htmlUrl,
            schema,
            manufacturer,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShortProduct?) {
        // A null product is rejected here rather than written as JSON null.
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.f()
        // The key strings repeat those in options in the same order, so fromJson recognises every
        // key this method emits.
        writer.x0("id")
        idAdapter.toJson(writer, value.id)
        writer.x0("key")
        stringAdapter.toJson(writer, value.key)
        writer.x0("name")
        stringAdapter.toJson(writer, value.name)
        writer.x0("extended_name")
        stringAdapter.toJson(writer, value.extendedName)
        writer.x0("images")
        imagesAdapter.toJson(writer, value.images)
        writer.x0("description")
        stringAdapter.toJson(writer, value.description)
        writer.x0("micro_description")
        stringAdapter.toJson(writer, value.microDescription)
        writer.x0("url")
        uriAdapter.toJson(writer, value.url)
        writer.x0("html_url")
        uriAdapter.toJson(writer, value.htmlUrl)
        writer.x0("schema")
        categoryAdapter.toJson(writer, value.schema)
        writer.x0("manufacturer")
        manufacturerAdapter.toJson(writer, value.manufacturer)
        writer.u()
    }
}
