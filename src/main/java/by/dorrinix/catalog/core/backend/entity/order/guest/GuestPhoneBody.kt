/*
 * Request body with one "phone" string; with default Gson settings a null phone is left out.
 */
package by.dorrinix.catalog.core.backend.entity.order.guest

import com.google.gson.annotations.SerializedName

data class GuestPhoneBody(
    @field:SerializedName("phone")
    val phone: String?
)
