/*
 * Holds a category logo parsed by Gson, keeping only the URI under the "63x48" key.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import android.net.Uri
import com.google.gson.annotations.SerializedName

@Suppress("CanBeParameter", "MemberVisibilityCanBePrivate")
class ShopCategoryLogo(
	@field:SerializedName("63x48") val logo63x48: Uri?
)
