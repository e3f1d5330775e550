/*
 * Routes a click on the change-payment screen by its action code: 0 reloads the cards, and any
 * other code checks the presenter's current selection before moving on.
 */
package by.dorrinix.catalog.screen.checkout.change_payment

import android.view.View
import by.dorrinix.catalog.R

class ChangePaymentClickListener(private val activity: ChangePaymentActivity, private val action: Int) : View.OnClickListener {
    companion object {
        private const val BTN_RETRY = 0
    }

    override fun onClick(view: View) {
        val presenter = activity.presenter
        when (action) {
            BTN_RETRY -> presenter.loadPayments()
            else -> run {
                val selectedCard = presenter.selectedCard
                // Expiry is checked first, so an expired selection is refused even when a card is
                // set; only a set, unexpired card reaches proceedWithCard.
                if (presenter.selectedCardExpired) {
                    presenter.viewState.showErrorMessage(R.string.payment_card_expired_error, null)
                } else if (selectedCard == null) {
                    presenter.viewState.showErrorMessage(R.string.payment_choose_payment_type_change, null)
                } else {
                    presenter.viewState.proceedWithCard(selectedCard)
                }
            }
        }
    }
}
