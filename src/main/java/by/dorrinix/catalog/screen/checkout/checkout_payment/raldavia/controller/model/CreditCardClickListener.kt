/*
 * Handles a click on a saved credit card row by passing the card, its new selection state and the
 * holder's expired flag to the callback. Nothing happens if the callback is null.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.controller.model

import android.view.View
import by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.controller.model.RaldaviaCreditCardModel.CreditCardCallback
import by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.controller.model.RaldaviaCreditCardModel.CreditCardHolder
import u7.CreditCardEntity
import app.credit.CreditPaymentType

class CreditCardClickListener(
        private val creditCard: CreditCardEntity,
        private val paymentMethod: CreditPaymentType?,
        private val callback: CreditCardCallback?,
        private val holder: CreditCardHolder,
        private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val selected = creditCard.isSelected
        // A card that is already selected is reported again only when a payment method is set. For
        // example, selected=true with paymentMethod=null does nothing, while with a non-null
        // method it reports onCreditCardSelected(card, false, expired).
        if ((!selected || paymentMethod != null) && callback != null) {
            callback.onCreditCardSelected(creditCard, !selected, holder.expired)
        }
    }
}
