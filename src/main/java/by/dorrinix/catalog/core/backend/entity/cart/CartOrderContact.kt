package by.dorrinix.catalog.core.backend.entity.cart

import json.JsonField

/**
 * All three fields are non-null, unlike the other cart entities.
 */
data class CartOrderContact(

    @JsonField("name")
    val name: String,

    @JsonField("email")
    val email: String,

    @JsonField("phone")
    val phone: String
)
