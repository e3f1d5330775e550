package by.dorrinix.catalog.screen.cart_order_details.cancel

/**
 * text and commentRequired may be absent from the payload, so both are nullable; id is not.
 */
data class CartOrderUserCancelReasons(
        @ct.b_2("id") val id: Int,
        @ct.b_2("text") val text: String?,
        @ct.b_2("comment_required") val commentRequired: Boolean?
)
