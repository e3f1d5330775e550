/*
 * Groups product parameters under an id, name and description. Every field, including the
 * parameters list, may be null.
 */
package by.dorrinix.catalog.core.api.product

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
public data class ProductParameterGroup(
    @Json(name = "id") val id: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "parameters") val parameters: List<ProductParameter>?
) : Parcelable
