/*
 * Closes the description with the fade on any drag-dismiss, whatever the drag direction.
 */
package by.dorrinix.catalog.screen.credit_benefits

import app.futured.hauler.DragDirection
import ui.extensions.finishWithFadeAnimation

class DescriptionStateListener(
    private val activity: ActivityDescriptionCreditBenefits
) : (DragDirection) -> Unit {
    override fun invoke(
        state: DragDirection
    ) = finishWithFadeAnimation(activity)
}
