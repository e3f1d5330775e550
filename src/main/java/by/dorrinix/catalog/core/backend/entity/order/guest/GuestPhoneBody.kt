package by.dorrinix.catalog.core.backend.entity.order.guest

import com.google.gson.annotations.SerializedName as b_2

/**
 * Unlike GuestCodeBody, phone is nullable here, so a body can exist without a number.
 */
data class GuestPhoneBody(
    @field:b_2("phone")
    val phone: String?
)
