/*
 * Wraps one CartOrderContact under the JSON key contact for Gson.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import com.google.gson.annotations.SerializedName

data class CartOrderContacts(

    @SerializedName("contact")
    val contact: CartOrderContact
)
