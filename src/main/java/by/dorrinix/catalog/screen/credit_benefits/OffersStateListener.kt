/*
 * Closes the offers screen with the fade after any drag-dismiss, whatever the drag direction.
 */
package by.dorrinix.catalog.screen.credit_benefits

import app.futured.hauler.DragDirection
import ui.extensions.finishWithFadeAnimation

class OffersStateListener(
    private val activity: ActivityOffersCreditBenefits
) : (DragDirection) -> Unit {
    override fun invoke(
        state: DragDirection
    ) = finishWithFadeAnimation(activity)
}
