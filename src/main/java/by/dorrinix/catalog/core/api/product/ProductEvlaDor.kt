/*
 * Moshi-mapped record holding a nullable full name and icon Uri, read from the JSON keys full_name
 * and icon.
 */
package by.dorrinix.catalog.core.api.product

import android.net.Uri
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ProductEvlaDor(
    @param:Json(name = "full_name")
    public val fullName: String?,
    @param:Json(name = "icon")
    public val icon: Uri?,
)
