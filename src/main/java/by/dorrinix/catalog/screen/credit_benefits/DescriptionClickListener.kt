package by.dorrinix.catalog.screen.credit_benefits

import android.view.View
import ui.extensions.finishWithAnimation
import navigation.TransitionType

class DescriptionClickListener(
    private val activity: ActivityDescriptionCreditBenefits,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Both branches finish with DISMISS, so every action value closes the screen the same way.
        when (action) {
            ActivityDescriptionCreditBenefits.DEFAULT_ACTION ->
                finishWithAnimation(activity, TransitionType.DISMISS)
            else -> finishWithAnimation(activity, TransitionType.DISMISS)
        }
    }
}
