/*
 * Immutable value holding one position's cart state, with a nullable cart position id and a
 * notification flag.
 */
package by.dorrinix.catalog.screen.cart.event

data class ChangePositionEvent(
    val positionId: String,
    val isInCart: Boolean,
    val cartPositionId: String?,
    val isShowNotification: Boolean
)
