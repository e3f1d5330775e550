/*
 * Converts ProductReviewForm to and from a JSON object with eight keys. It uses one String adapter
 * for the six text fields, a boxed Int adapter for the rating and a List adapter for the images.
 * fromJson collects each key into a nullable local and builds the form after the object closes.
 * toJson writes all eight keys in options order. Every property is nullable, so no key is
 * required.
 */
package by.dorrinix.catalog.core.api.product

import by.dorrinix.catalog.core.api.upload.PhotoUploadImages
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import util.AdapterNameUtil

class ProductReviewFormJsonAdapter(
    moshi: Moshi,
): JsonAdapter<ProductReviewForm>() {
    /**
     * Each name's position is the index selectName returns and the when branch that handles it, so
     * inserting or reordering a name means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("author_name", "summary", "text", "pros", "cons", "rating", "images", "dev_id")

    /**
     * One adapter serves all six String? properties because they share a type and carry no
     * qualifier annotations.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "authorName")

    /**
     * javaObjectType asks for boxed Integer rather than primitive int, so the adapter's type
     * matches the nullable Int? rating.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "reviewRating")

    // Parameterized type List<PhotoUploadImages>
    private val reviewImagesAdapter: JsonAdapter<List<PhotoUploadImages>?> = moshi.adapter(Types.newParameterizedType(List::class.java, PhotoUploadImages::class.java), emptySet(), "reviewImages")

    override fun toString(): String =
        AdapterNameUtil.buildString(39, "GeneratedJsonAdapter(ProductReviewForm)", "toString(...)")

    override fun fromJson(reader: JsonReader): ProductReviewForm {
        reader.beginObject()
        var authorName: String? = null
        var reviewTitle: String? = null
        var reviewBody: String? = null
        var reviewPros: String? = null
        var reviewCons: String? = null
        var reviewRating: Int? = null
        var reviewImages: List<PhotoUploadImages>? = null
        var devId: String? = null
        while (reader.hasNext()) {
            // An unknown key gives -1 and its value is skipped. A missing key leaves its local
            // null, and a repeated key keeps the last value read.
            when (reader.selectName(options)) {
                0 -> authorName = stringAdapter.fromJson(reader)
                1 -> reviewTitle = stringAdapter.fromJson(reader)
                2 -> reviewBody = stringAdapter.fromJson(reader)
                3 -> reviewPros = stringAdapter.fromJson(reader)
                4 -> reviewCons = stringAdapter.fromJson(reader)
                5 -> reviewRating = integerAdapter.fromJson(reader)
                6 -> reviewImages = reviewImagesAdapter.fromJson(reader)
                7 -> devId = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductReviewForm(
            authorName = authorName,
            reviewTitle = reviewTitle,
            reviewBody = reviewBody,
            reviewPros = reviewPros,
            reviewCons = reviewCons,
            reviewRating = reviewRating,
            reviewImages = reviewImages,
            devId = devId,
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductReviewForm?) {
        // A null form is rejected instead of being written as JSON null; callers that need null
        // must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null. Whether such keys appear in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("author_name")
        stringAdapter.toJson(writer, value.authorName)
        writer.name("summary")
        stringAdapter.toJson(writer, value.reviewTitle)
        writer.name("text")
        stringAdapter.toJson(writer, value.reviewBody)
        writer.name("pros")
        stringAdapter.toJson(writer, value.reviewPros)
        writer.name("cons")
        stringAdapter.toJson(writer, value.reviewCons)
        writer.name("rating")
        integerAdapter.toJson(writer, value.reviewRating)
        writer.name("images")
        reviewImagesAdapter.toJson(writer, value.reviewImages)
        writer.name("dev_id")
        stringAdapter.toJson(writer, value.devId)
        writer.endObject()
    }
}
