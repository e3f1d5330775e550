package by.dorrinix.catalog.screen.credit_benefits

import android.view.View
import ui.extensions.finishWithAnimation
import navigation.TransitionType

class OffersClickListener(
    private val activity: ActivityOffersCreditBenefits,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Both branches finish with DISMISS, so every action value closes the screen the same way.
        when (action) {
            ActivityOffersCreditBenefits.DEFAULT_ACTION ->
                finishWithAnimation(activity, TransitionType.DISMISS)
            else -> finishWithAnimation(activity, TransitionType.DISMISS)
        }
    }
}
