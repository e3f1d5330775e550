package by.dorrinix.catalog.core.backend.entity.cart

import com.google.gson.annotations.SerializedName as JsonField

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
