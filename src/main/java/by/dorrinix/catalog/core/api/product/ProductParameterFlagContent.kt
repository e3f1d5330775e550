/*
 * Wraps the boolean carried under the JSON name value as a ProductParameterContent whose type is
 * always FLAG.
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
public data class ProductParameterFlagContent(
    @Json(name = "value") public val flag: Boolean?
) : ProductParameterContent, Parcelable {

    /**
     * Computed by a getter with no backing field, so it is neither read from JSON nor written into
     * the Parcel.
     */
    override val type: ProductParameterContentType
        get() = ProductParameterContentType.FLAG
}
