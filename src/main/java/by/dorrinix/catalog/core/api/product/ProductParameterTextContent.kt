/*
 * Holds a product parameter whose content is plain text, read from the JSON key "value" into the
 * property text; it is Moshi-serialisable and Parcelable, and text may be null.
 */
package by.dorrinix.catalog.core.api.product

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import by.dorrinix.catalog.core.backend.entity.product.ProductParameterContent
import by.dorrinix.catalog.core.backend.entity.product.ProductParameterContentType
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
public data class ProductParameterTextContent(
    @Json(name = "value") public val text: String?
) : ProductParameterContent, Parcelable {

    /**
     * Always TEXT, independent of the text value.
     */
    public override val type: ProductParameterContentType
        get() = ProductParameterContentType.TEXT
}
