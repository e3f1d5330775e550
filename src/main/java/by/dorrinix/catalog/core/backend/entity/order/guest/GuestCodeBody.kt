package by.dorrinix.catalog.core.backend.entity.order.guest

import com.google.gson.annotations.SerializedName as b_2

/**
 * code is non-null, so this body cannot be built without a value.
 */
data class GuestCodeBody(
    @field:b_2("code")
    val code: String
)
