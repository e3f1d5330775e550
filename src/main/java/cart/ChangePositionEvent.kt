/*
 * Carries a position's cart state; notification and snackbar flags default to true.
 */
package cart

data class ChangePositionEvent(val positionId: String, val isInCart: Boolean, val cartPositionId: String?, val isShowNotification : Boolean = true,
    val showSnackbar: Boolean = true
)
