package by.dorrinix.catalog.core.backend.entity.cart

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Property contacts is filled from the JSON key orders.
 */
data class CartOrdersContactsResult(

        @JsonField("orders")
        val contacts: List<CartOrderContacts>
)
