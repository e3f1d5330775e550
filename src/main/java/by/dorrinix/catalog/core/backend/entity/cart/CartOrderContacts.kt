package by.dorrinix.catalog.core.backend.entity.cart

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Holds a single contact, read from the JSON key contact.
 */
data class CartOrderContacts(

    @JsonField("contact")
    val contact: CartOrderContact
)
