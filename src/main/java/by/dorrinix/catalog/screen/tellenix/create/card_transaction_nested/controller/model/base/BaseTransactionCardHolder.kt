/*
 * Handles card entry. The card-number watcher detects the card type from the text, sets the CVV
 * hint and length limits to match, and moves focus to expiry once the number is complete. After
 * bindView, edits to the number, expiry or CVV each call notifyCardDataChanged, which turns the
 * fields into plain values for the listener. Only showCardErrors stores the listener, so edits
 * made before that call reach no one.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model.base

import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model.BaseAddCardHolder
import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.TellenixCardTransactionController
import by.dorrinix.catalog.util.CreditCardUtils
import by.dorrinix.payment.feature.base.context
import by.dorrinix.core.common.textwatcher.TextWatcherAdapter

open class BaseTransactionCardHolder : BaseAddCardHolder() {

    private var cardNumberWatcher2 : TextWatcher? = null
    private var expiryWatcher : TextWatcher? = null
    private var cvvWatcher : TextWatcher? = null
    private var cardType: CreditCardUtils.CardTypes? = null
    private var listener: Listener? = null

    /**
     * Runs after each card-number edit and detects cardType again from the whole text, so the
     * limits follow the typed prefix. When no type matches, the CVV allows 3 characters and the
     * number 21.
     */
    override fun createTextWatcherAdapter() = TextWatcherAdapter(
        afterTextChanged = {
            val cardNumberText = it.toString()
            cardType = CreditCardUtils.detectCardType(cardNumberText)
            cardCvvLayout.hint = cardType?.code ?: context().getString(R.string.payment_card_cvv)
            // Fallback lengths apply while the card type is still unknown
            cardCvv.filters = arrayOf(InputFilter.LengthFilter(cardType?.codeSize ?: 3))
            cardNumber.filters = arrayOf(InputFilter.LengthFilter(cardType?.maxLength ?: 21))
            if (cardNumber.text.toString().length == cardType?.maxLength) {
                cardExpired.requestFocus()
            }
        }
    )

    override fun bindView(itemView: View) {
        super.bindView(itemView)
        cardNumberWatcher2 = TextWatcherAdapter(
            afterTextChanged = {
                notifyCardDataChanged(this)
            }
        )
        cardNumber.addTextChangedListener(cardNumberWatcher2)

        expiryWatcher = TextWatcherAdapter(
            afterTextChanged = {
                notifyCardDataChanged(this)
            }
        )
        cardExpired.addTextChangedListener(expiryWatcher)

        cvvWatcher = TextWatcherAdapter(
            afterTextChanged = {
                notifyCardDataChanged(this)
            }
        )
        cardCvv.addTextChangedListener(cvvWatcher)
    }

    /**
     * Fields are cleared as clearFields asks before the listener is stored. Only non-null errors
     * are written, so a layout with no new error keeps the error it already shows.
     */
    fun showCardErrors(listener: Listener?, error: TellenixCardTransactionController.CardNewError?, clearFields: Boolean) {
        clearCardFields(clearFields)
        this.listener = listener

        error?.cardNumberError?.let { cardNumberLayout.error = it }
        error?.cardExpiredError?.let { cardExpiredLayout.error = it }
        error?.cardCvvError?.let { cardCvvLayout.error = it }
    }

    interface Listener {
        fun onCardDataChanged(number: String, month: String, year: String, cvv: String)
    }

    companion object {

        fun notifyCardDataChanged(holder: BaseTransactionCardHolder) {
            // "07/25" splits into month "07" and year "2025". Text with no slash, even empty text,
            // becomes the month as it is, with an empty year.
            val array = holder.cardExpired.text.toString().split("/")
            val expiredAsList = ArrayList(array)

            var expiredMonth = expiredAsList[0]
            var expiredYear = ""

            if (expiredAsList.size > 1) {
                // The two-digit year typed by the user is expanded to a full year
                expiredYear = "20".plus(expiredAsList[1])
            }
            val list = listOf(expiredMonth, expiredYear)

            // Spaces are stripped from the number, so "4111 1111" becomes "41111111". The CVV is
            // sent as typed, and nothing is sent while listener is null.
            holder.listener?.onCardDataChanged(
                holder.cardNumber.text.toString().replace(" ", ""),
                list[0],
                list[1],
                holder.cardCvv.text.toString()
            )
        }
    }
}
