/*
 * Gson-mapped holder for the product_key field, readable only through getProductKey.
 */
package by.dorrinix.catalog.core.fcm.entity

import com.google.gson.annotations.SerializedName

data class ProductKey(@SerializedName("product_key") private var productKey: String? = null) {
    
    fun getProductKey(): String? = productKey
    
}
