package by.dorrinix.catalog.core.backend.entity.product

import android.net.Uri
import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields may be null, so callers must handle a missing name or icon.
 */
data class ProductEvlaDor(
    @field:b_2("full_name") val fullName: String?,
    @field:b_2("icon") val icon: Uri?
)
