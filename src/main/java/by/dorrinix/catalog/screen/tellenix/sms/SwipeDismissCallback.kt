/*
 * Hauler drag-dismiss callback that ignores the direction and hides the snackbar, then leaves.
 */
package by.dorrinix.catalog.screen.tellenix.sms

import app.futured.hauler.DragDirection

class SwipeDismissCallback(
    private val activity: TellenixCardInfoSmsVerificationActivity
) : (DragDirection) -> Unit {
    override fun invoke(direction: DragDirection) {
        activity.hideSnackbarAndExit()
    }
}
