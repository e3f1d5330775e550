package by.dorrinix.catalog.screen.credit_benefits

import android.view.View
import ui.extensions.finishWithFadeAnimation

class OffersClickListener(
    private val activity: ActivityOffersCreditBenefits,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Both branches finish with the fade, so every action value closes the screen the same way.
        when (action) {
            ActivityOffersCreditBenefits.DEFAULT_ACTION ->
                finishWithFadeAnimation(activity)
            else -> finishWithFadeAnimation(activity)
        }
    }
}
