/*
 * Click handler for a saved card row. It reports a selection change through callback, passing the
 * inverted selection state and the holder's expiry flag, but only when the card is not already
 * selected or a payment mode is set.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model

import android.view.View
import app.credit.CreditPaymentType
import u7.CreditCardEntity

class CreditCardClickListener(
    private val creditCard: CreditCardEntity,
    private val paymentMode: CreditPaymentType?,
    private val callback: CreditCardModel.CardSelectionListener?,
    private val holder: CreditCardModel.CreditCardHolder,
    private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> if (!creditCard.isSelected || paymentMode != null) {
                callback?.onCardSelected2(creditCard, !creditCard.isSelected, holder.expiresSoon)
            }
            else -> if (!creditCard.isSelected || paymentMode != null) {
                callback?.onCardSelected2(creditCard, !creditCard.isSelected, holder.expiresSoon)
            }
        }
    }
}
