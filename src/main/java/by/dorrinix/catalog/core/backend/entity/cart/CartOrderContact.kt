/*
 * Holds an order contact's name, email and phone, which Gson fills from the same-named JSON keys.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import com.google.gson.annotations.SerializedName

data class CartOrderContact(

    @SerializedName("name")
    val name: String,

    @SerializedName("email")
    val email: String,

    @SerializedName("phone")
    val phone: String
)
