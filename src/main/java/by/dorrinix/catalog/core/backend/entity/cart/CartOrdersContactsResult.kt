/*
 * Gson response wrapper whose JSON key orders is exposed under the property contacts.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import com.google.gson.annotations.SerializedName

data class CartOrdersContactsResult(

        @SerializedName("orders")
        val contacts: List<CartOrderContacts>
)
