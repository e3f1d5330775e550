/*
 * Holds the category logo address that Moshi reads from the 63x48 JSON key as a nullable Uri.
 */
package by.dorrinix.catalog.core.api.shop

import android.net.Uri
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ShopCategoryLogo(
    @Json(name = "63x48") val logo63x48: Uri?
)
