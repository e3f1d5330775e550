/*
 * Request body that Gson writes as a single "code" string.
 */
package by.dorrinix.catalog.core.backend.entity.order.guest

import com.google.gson.annotations.SerializedName

data class GuestCodeBody(
    @field:SerializedName("code")
    val code: String
)
