package by.dorrinix.catalog.core.backend.entity.cart

import json.JsonField

/**
 * Holds a single contact, read from the JSON key contact.
 */
data class CartOrderContacts(

    @JsonField("contact")
    val contact: CartOrderContact
)
