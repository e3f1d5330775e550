/*
 * Carries one product image link, read only from the key 176x176.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import android.net.Uri
import com.google.gson.annotations.SerializedName

data class ShopProductImage(
    @SerializedName("176x176") val image176x176: Uri?
)
