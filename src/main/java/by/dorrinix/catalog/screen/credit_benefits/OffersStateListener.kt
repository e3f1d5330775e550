package by.dorrinix.catalog.screen.credit_benefits

import app.futured.hauler.DragDirection as a_2
import ui.extensions.finishWithFadeAnimation

class OffersStateListener(
    private val activity: ActivityOffersCreditBenefits
) : (a_2) -> Unit {
    /**
     * Ignores state; every callback finishes with the drag transition.
     */
    override fun invoke(
        state: a_2
    ) = finishWithFadeAnimation(activity)
}
