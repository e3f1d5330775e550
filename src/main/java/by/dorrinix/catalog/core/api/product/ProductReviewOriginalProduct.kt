/*
 * Parcelable, Moshi-mapped reference to a product with nullable id, url and name, read from the
 * keys product_id, product_url and full_name.
 */
package by.dorrinix.catalog.core.api.product

import android.net.Uri
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
public data class ProductReviewOriginalProduct(
    @param:Json(name = "product_id") public val id: String?,
    @param:Json(name = "product_url") public val url: Uri?,
    @param:Json(name = "full_name") public val name: String?,
) : Parcelable
