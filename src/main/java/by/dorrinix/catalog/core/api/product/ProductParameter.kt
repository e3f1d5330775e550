/*
 * Describes one product parameter whose values are a list of ProductParameterContent items. The
 * list defaults to empty only when the constructor argument is omitted, so an explicit null is
 * kept.
 */
package by.dorrinix.catalog.core.api.product

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import by.dorrinix.catalog.core.backend.entity.product.ProductParameterContent
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
public data class ProductParameter(
    @Json(name = "id") val id: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "value") val value: List<ProductParameterContent>? = emptyList()
) : Parcelable {
    /**
     * Copies value into a new mutable ArrayList, and returns an empty list when value is null.
     */
    fun toArrayList(): ArrayList<ProductParameterContent> {
        val result = ArrayList<ProductParameterContent>()
        value.orEmpty().forEach { content ->
            result.add(content)
        }
        return result
    }
}
