/*
 * Gson-mapped cancel reason; text and commentRequired stay null when their JSON fields are absent.
 */
package by.dorrinix.catalog.screen.cart_order_details.cancel

import com.google.gson.annotations.SerializedName

data class CancelReason(
        @SerializedName("id") val id: Int,
        @SerializedName("text") val text: String?,
        @SerializedName("comment_required") val commentRequired: Boolean?
)
