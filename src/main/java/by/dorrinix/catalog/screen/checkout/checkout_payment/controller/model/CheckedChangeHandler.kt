/*
 * Enables the add-card button only when the box turns checked and initialChecked is false, and
 * disables it in every other case. The two branches differ only in which holder type owner is cast
 * to, and the button argument is ignored.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model

import android.widget.CompoundButton
import by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model.CreditCardAddModel.CreditCardAddHolder
import by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.controller.model.RaldaviaCardAddModel.RaldaviaCardAddHolder
import util.ViewUtils

/**
 * With action 0 the owner must be a CreditCardAddHolder, and with any other value a
 * RaldaviaCardAddHolder. A mismatch throws ClassCastException on the first toggle.
 */
class CheckedChangeHandler(
    private val initialChecked: Boolean,
    private val owner: CreditCardFormHolder,
    private val action: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when (action) {
            0 -> {
                val ownerInstance = owner as CreditCardAddHolder
                // For example, with initialChecked true the button stays disabled whether or not
                // the box is checked; with it false, checking enables the button and unchecking
                // disables it.
                if (!isChecked || initialChecked) {
                    ViewUtils.disable(ownerInstance.addCardButton)
                } else {
                    ViewUtils.enable(ownerInstance.addCardButton)
                }
            }
            else -> {
                val ownerInstance = owner as RaldaviaCardAddHolder
                if (!isChecked || initialChecked) {
                    ViewUtils.disable(ownerInstance.addCardButton)
                } else {
                    ViewUtils.enable(ownerInstance.addCardButton)
                }
            }
        }
    }
}
