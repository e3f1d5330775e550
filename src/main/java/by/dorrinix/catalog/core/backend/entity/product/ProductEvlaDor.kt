/*
 * Gson maps the JSON keys "full_name" and "icon" into two nullable fields, so either may be
 * missing.
 */
package by.dorrinix.catalog.core.backend.entity.product

import android.net.Uri
import com.google.gson.annotations.SerializedName

data class ProductEvlaDor(
    @field:SerializedName("full_name") val fullName: String?,
    @field:SerializedName("icon") val icon: Uri?
)
