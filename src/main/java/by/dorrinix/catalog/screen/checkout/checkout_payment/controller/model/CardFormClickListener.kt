/*
 * Handles clicks in the add-card form, with action choosing the behavior. Action 0 asks the
 * callbacks to add a card only while the check button is unchecked, and action 1 only while it is
 * checked. Any other action validates the number, expiry and CVV fields and writes an error on
 * each failing layout. Only when all checks pass does it send the data to onCardDataEntered and
 * disable the add button. Errors are set here but never cleared.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model

import android.view.View
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model.CreditCardAddModel.CreditCardAddCallback
import by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model.CreditCardAddModel.CreditCardAddHolder
import by.dorrinix.catalog.util.CardUtils
import common.UiUtils
import ui.util.getTextString
import ui.util.isTextEmpty
import util.ViewUtils

class CardFormClickListener(
    private val owner: CreditCardAddHolder,
    private val callbacks: CreditCardAddCallback?,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                if (!owner.checkButton.isChecked) {
                    callbacks?.onAddCardRequested()
                }
            }
            1 -> {
                if (owner.checkButton.isChecked) {
                    callbacks?.onAddCardRequested()
                }
            }
            else -> {
                // Spaces are removed before the length check, so four groups of four digits
                // separated by spaces count as 16 digits.
                val cardNumber = owner.cardNumber.getTextString().replace(" ", "")
                var hasValidationErrors = false
                // An empty number gets the empty message. Otherwise, fewer digits than cardInfo's
                // minLength gets the wrong-number message, with 12 used when cardInfo or minLength
                // is null; for example, 11 digits with no cardInfo fails.
                if (cardNumber.isEmpty()) {
                    owner.cardNumberLayout.error =
                        UiUtils.getContext(owner).getString(R.string.payment_empty_card_number)
                    hasValidationErrors = true
                } else if (cardNumber.length < (owner.cardInfo?.minLength?: 12)) {
                    owner.cardNumberLayout.error =
                        UiUtils.getContext(owner).getString(R.string.payment_wrong_card_number)
                    hasValidationErrors = true
                }

                val checkExpiredEntered = owner.cardExpired.getTextString()

                // The expiry must be exactly five characters and contain a slash somewhere,
                // matching an MM/YY layout.
                if (checkExpiredEntered == null ||
                    checkExpiredEntered.length != 5 ||
                    checkExpiredEntered.indexOf("/") == -1
                ) {
                    // With an empty number, the expiry and CVV layouts get a single-space error,
                    // which marks them as in error without adding a second message.
                    if (cardNumber.isEmpty()) {
                        owner.cardExpiredLayout.error = " "
                    } else {
                        if (owner.cardExpired.isTextEmpty()) {
                            owner.cardExpiredLayout.error =
                                UiUtils.getContext(owner).getString(R.string.payment_empty_card_expired)
                        } else {
                            owner.cardExpiredLayout.error =
                                UiUtils.getContext(owner).getString(R.string.payment_wrong_card_expired)
                        }
                    }
                    hasValidationErrors = true
                }

                // Any five-character expiry is also passed to CardUtils.isExpired, and that
                // message replaces any format error written above.
                if (owner.cardExpired.length() == 5) {
                    val (cardMonth, cardYear) = CardUtils.splitExpiryDate(
                        owner.cardExpired.getTextString()
                    )
                    if (CardUtils.isExpired(cardMonth, cardYear)) {
                        owner.cardExpiredLayout.error =
                            UiUtils.getContext(owner).getString(R.string.payment_wrong_date_expired)
                        hasValidationErrors = true
                    }
                }

                // A CVV shorter than three characters fails; no upper limit is checked here.
                if (owner.cardCvv.length() < 3) {
                    if (cardNumber.isEmpty()) {
                        owner.cardCvvLayout.error = " "
                    } else {
                        if (owner.cardCvv.isTextEmpty()) {
                            owner.cardCvvLayout.error =
                                UiUtils.getContext(owner).getString(R.string.payment_empty_card_cvv)
                        } else {
                            owner.cardCvvLayout.error =
                                UiUtils.getContext(owner).getString(R.string.payment_wrong_card_cvv)
                        }
                    }

                    hasValidationErrors = true
                }
                // All checks run even after one fails, so a single click shows the error on every
                // bad field.
                if (!hasValidationErrors) {
                    val (month, year) = CardUtils.splitExpiryDate(
                        owner.cardExpired.getTextString()

                    )
                    callbacks?.onCardDataEntered(
                        cardNumber = cardNumber,
                        expMonth = month,
                        expYear = year,
                        cvv = owner.cardCvv.getTextString()
                    )
                    // The button is disabled even when callbacks is null and the data goes
                    // nowhere.
                    ViewUtils.disable(owner.addCardButton)
                }
            }
        }
    }
}
