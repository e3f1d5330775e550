/*
 * View holder for the card form that reports the card number, split expiry and CVV to a listener
 * whenever any of the three fields changes. It detects the card type from the number and uses it
 * to set the CVV hint and the CVV and number length limits. When the number is full, focus moves
 * to expiry. showErrors stores the listener and shows per-field errors, so nothing is reported
 * until it has been called.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model.base

import android.text.InputFilter
import android.view.View
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model.CreditCardFormHolder
import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.TellenixCardTransactionController
import by.dorrinix.catalog.util.CardUtils
import by.dorrinix.core.common.textwatcher.CallbackTextWatcher
import ui.util.getTextString
import by.dorrinix.payment.feature.base.context

open class BaseCardTransactionModel : CreditCardFormHolder() {

    // Listener to pass card details to the outside world
    var callback: CardFieldsListener? = null
    var numberWatcher2: CallbackTextWatcher? = null
    var expiryWatcher: CallbackTextWatcher? = null
    var cvvWatcher2: CallbackTextWatcher? = null
    var cardInfo: CardUtils.CardType? = null

    /**
     * Reads all three fields on every change, so the listener always gets the full current state
     * rather than only the field that changed; spaces are stripped from the number.
     */
    private fun dispatchChange(
        model: BaseCardTransactionModel,
    ) {

        // Indexes 0 and 1 below need splitExpiryDate to return at least two parts for any text,
        // including an empty field.
        val expiryList: List<String> = CardUtils.splitExpiryDate(model.cardExpired.getTextString())

        model.callback?.onCardFieldsChanged(
            model.cardNumber.getTextString().replace(" ", ""),
            expiryList[0],
            expiryList[1],
            model.cardCvv.getTextString(),
        )
    }

    fun interface CardFieldsListener {
        fun onCardFieldsChanged(
            number: String,
            expiryMonth: String,
            expiryYear: String,
            cvv: String
        )
    }

    /**
     * Each of the three watchers added here calls dispatchChange on any edit of its field.
     */
    override fun bindView(itemView: View) {
        super.bindView(itemView)

        // Edit text card number watcher
        numberWatcher2 = CallbackTextWatcher({
            dispatchChange(this@BaseCardTransactionModel)
        })
        cardNumber.addTextChangedListener(numberWatcher2)

        // Card expiry watcher
        expiryWatcher = CallbackTextWatcher({
            dispatchChange(this@BaseCardTransactionModel)
        })
        cardExpired.addTextChangedListener(expiryWatcher)

        // CVV watcher
        cvvWatcher2 = CallbackTextWatcher({
            dispatchChange(this@BaseCardTransactionModel)
        })
        cardCvv.addTextChangedListener(cvvWatcher2)
    }

    // Card information watcher.
    // Classifies card by its entered number.
    override fun createCardInfoWatcher() = CallbackTextWatcher({ editable ->
        val digits = editable.toString()

        // With no detected type, the CVV hint falls back to the generic string, the CVV length to
        // 3 and the number length to 21.
        cardInfo = CardUtils.detectCardType(digits)

        cardCvvLayout.hint =
            cardInfo?.code
                ?: context.getString(R.string.payment_card_cvv)

        // Limit input length to CVV length according to card type
        cardCvv.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(
                cardInfo?.codeSize ?: 3
            )
        )

        // Limit input length to card num size according to card type
        cardNumber.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(
                cardInfo?.maxLength ?: 21
            )
        )

        // Example: if the detected type has maxLength 19 and the field holds 19 characters, focus
        // jumps to the expiry field.
        if (cardInfo != null && cardNumber.getTextString().length == cardInfo!!.maxLength)
            cardExpired.requestFocus()
    })

    fun showErrors(
        listener: CardFieldsListener?,
        cardNewError: TellenixCardTransactionController.CardNewError?
    ) {
        callback = listener

        // Only non-null errors are written; a null error leaves the layout's previous error in
        // place.
        cardNewError?.cardNumberError?.let {
            cardNumberLayout.error = it
        }
        cardNewError?.cardExpiredError?.let {
            cardExpiredLayout.error = it
        }
        cardNewError?.cardCvvError?.let {
            cardCvvLayout.error = it
        }
    }
}
