/*
 * Hides the explanation view on every text edit, without checking visibility or touching the view
 * model.
 */
package by.dorrinix.authentication.feature.sms_validation

import android.text.Editable
import ui.util.gone

class HideExplanationAction(
    private val activity: SmsValidationActivity,
) : (Editable) -> Unit {
    override fun invoke(editable: Editable) {
        activity.binding.explanation.explanation.gone()
    }
}
