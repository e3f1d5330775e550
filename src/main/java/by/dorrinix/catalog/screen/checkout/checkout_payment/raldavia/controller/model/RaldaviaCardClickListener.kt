/*
 * Handles clicks on the add-card row, selected by mode. Mode 0 is the row, mode 1 the radio
 * button, and any other value is the submit button. The two selection modes only forward
 * onCardSelected depending on the radio state. Submit checks the number, expiry and CVV fields on
 * the holder and sets error texts on their layouts. If every check passes, it calls
 * onCardSubmitted and disables the add button.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.controller.model

import org.threeten.bp.LocalDate
import android.view.View
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.controller.model.RaldaviaCardAddModel.CardAddCallback
import by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.controller.model.RaldaviaCardAddModel.RaldaviaCardAddHolder
import by.dorrinix.payment.feature.base.context
import ui.util.getTextString
import ui.util.isTextEmpty
import ui.util.disable

class RaldaviaCardClickListener(
        private val holder: RaldaviaCardAddHolder,
        private val callback: CardAddCallback?,
        private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> if (!holder.checkButton.isChecked &&
                    callback != null) {
                callback.onCardSelected()
            }
            1 -> if (holder.checkButton.isChecked && callback != null) {
                callback.onCardSelected()
            }
            else -> {
                // Validate the new card form and submit it
                val number = holder.cardNumber.getTextString().replace(" ", "")
                // b records any failure. Every check still runs, so each bad field gets its own
                // error in one tap.
                var b = false
                if (number.isEmpty()) {
                    holder.cardNumberLayout.error = holder.context().getString(R.string.payment_empty_card_number)
                    b = true
                } else if (number.length < holder.paymentSystem.minLength) {
                    holder.cardNumberLayout.error = holder.context().getString(R.string.payment_wrong_card_number)
                    b = true
                }
                // The expiry must be exactly five characters and contain a slash, for example
                // "07/27".
                val expLen = holder.cardExpired.length() == 5
                val expSlash = expLen && holder.cardExpired.text.indexOf("/") != -1
                if (!expSlash) {
                    b = true
                    // With an empty card number, the expiry is flagged with a blank error, which
                    // marks the field without adding a message.
                    if (number.isEmpty()) {
                        holder.cardExpiredLayout.error = " "
                    } else if (holder.cardExpired.isTextEmpty()) {
                        holder.cardExpiredLayout.error = holder.context().getString(R.string.payment_empty_card_expired)
                    } else {
                        holder.cardExpiredLayout.error = holder.context().getString(R.string.payment_wrong_card_expired)
                    }
                }
                if (expSlash) {
                    val options = holder.cardExpired.text
                    val expired = options.split("/").toTypedArray()
                    val currentDate = LocalDate.now()
                    // Despite its name, currentYear holds the current month number (1–12).
                    val currentYear = currentDate.monthValue
                    // Takes the last two digits of the year, for example 2025 gives "25" and then
                    // 25.
                    val year = currentDate.year.toString().substring(2, 4).toInt()
                    val expiredYear = expired[1].toInt()
                    // A card expires at the end of its month. On a June 2025 date, "05/25" fails
                    // (same year, 5 < 6), while "06/25" passes.
                    if (expiredYear < year || expiredYear == year && expired[0].toInt() < currentYear) {
                        holder.cardExpiredLayout.error = holder.context().getString(R.string.payment_wrong_date_expired)
                        b = true
                    }
                }
                // The CVV needs at least three characters. Its error follows the same empty-number
                // and empty-field order as the expiry.
                if (holder.cardCvv.length() < 3) {
                    b = true
                    if (number.isEmpty()) {
                        holder.cardCvvLayout.error = " "
                    } else if (holder.cardCvv.isTextEmpty()) {
                        holder.cardCvvLayout.error = holder.context().getString(R.string.payment_empty_card_cvv)
                    } else {
                        holder.cardCvvLayout.error = holder.context().getString(R.string.payment_wrong_card_cvv)
                    }
                }
                if (!b) {
                    val exp = holder.cardExpired.getTextString().split("/").toTypedArray()
                    // Expands the two-digit year into four digits, for example "27" becomes
                    // "2027".
                    val expYear = "20" + exp[1]
                    callback?.onCardSubmitted(number, exp[0], expYear, holder.cardCvv.getTextString())
                    // Disabling the button after a successful submit blocks repeated submissions
                    // from further taps.
                    holder.addCardButton.disable()
                }
            }
        }
    }
}
