/*
 * Handles taps on a card row's radio button or body. It reports a card only when it is not yet
 * selected, so tapping the selected card does nothing.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model

import android.view.View

// mode 0: click on the radio button, otherwise a click on the card layout
class TellenixCreditCardClickListener(
        private val holder: CardItemModel.TellenixCreditCardHolder,
        private val listener: CardItemModel.TellenixCardListener?,
        private val expired: Boolean,
        private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                if (!holder.creditCard.selected) {
                    // The second argument is `!selected`, which inside this check is always true.
                    listener?.onCardSelected(holder.creditCard, !holder.creditCard.selected, expired)
                }
                if (expired) {
                    // An expired card's radio is unchecked straight away, though the selection is
                    // still reported with `expired` set to true.
                    holder.checkButton.isChecked = false
                }
            }

            else -> {
                if (!holder.creditCard.selected) {
                    listener?.onCardSelected(holder.creditCard, !holder.creditCard.selected, expired)
                }
            }
        }

    }
}
