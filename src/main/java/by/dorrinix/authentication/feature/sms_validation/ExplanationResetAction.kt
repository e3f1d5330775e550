/*
 * On any text edit while the explanation is visible, re-enables getting a code and tells the view
 * model the explanation is hidden.
 */
package by.dorrinix.authentication.feature.sms_validation

import android.text.Editable
import ui.util.isVisible

class ExplanationResetAction(private val activity: SmsValidationActivity) : (Editable) -> Unit {
    override fun invoke(editable: Editable) {
        if (activity.binding.explanation.explanation.isVisible) {
            activity.viewModel.setGetCodeEnabled(true)
            activity.viewModel.setExplanationShown(false)
        }
    }
}
