package by.dorrinix.catalog.screen.credit_benefits

import android.view.View
import ui.extensions.finishWithFadeAnimation

class DescriptionClickListener(
    private val activity: ActivityDescriptionCreditBenefits,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Both branches finish with the fade, so every action value closes the screen the same way.
        when (action) {
            ActivityDescriptionCreditBenefits.DEFAULT_ACTION ->
                finishWithFadeAnimation(activity)
            else -> finishWithFadeAnimation(activity)
        }
    }
}
