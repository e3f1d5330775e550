/*
 * Gson-mapped holder for the order_key field, readable only through getOrderKey.
 */
package by.dorrinix.catalog.core.fcm.entity

import com.google.gson.annotations.SerializedName

data class OrderKey(@SerializedName("order_key") private var orderKey: String? = null) {
    
    fun getOrderKey(): String? = orderKey
    
}
