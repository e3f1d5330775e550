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

/**
 * Reports the card number, expiry month, expiry year and CVV to callback on every edit of any of
 * the three fields.
 */
open class BaseCardTransactionModel : CreditCardFormHolder() {

    // Listener to pass card details to the outside world
    var callback: CardFieldsListener? = null
    var numberWatcher2: CallbackTextWatcher? = null
    var expiryWatcher: CallbackTextWatcher? = null
    var cvvWatcher2: CallbackTextWatcher? = null
    var cardInfo: CardUtils.CardType? = null

    private fun dispatchChange(
        model: BaseCardTransactionModel,
    ) {

        // Indexes 0 and 1 are read, so the split result must have at least two entries.
        val expiryList: List<String> = CardUtils.splitExpiryDate(model.getCardExpired2().getTextString())

        // Spaces are stripped from the number, e.g. "4111 1111" becomes "41111111". Nothing is
        // sent while callback is null.
        model.callback?.onCardFieldsChanged(
            model.getCardNumber2().getTextString().replace(" ", ""),
            expiryList[0],
            expiryList[1],
            model.getCardCvv2().getTextString(),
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

    override fun bindView(itemView: View) {
        super.bindView(itemView)

        // Edit text card number watcher
        numberWatcher2 = CallbackTextWatcher({
            dispatchChange(this@BaseCardTransactionModel)
        })
        getCardNumber2().addTextChangedListener(numberWatcher2)

        // Card expiry watcher
        expiryWatcher = CallbackTextWatcher({
            dispatchChange(this@BaseCardTransactionModel)
        })
        getCardExpired2().addTextChangedListener(expiryWatcher)

        // CVV watcher
        cvvWatcher2 = CallbackTextWatcher({
            dispatchChange(this@BaseCardTransactionModel)
        })
        getCardCvv2().addTextChangedListener(cvvWatcher2)
    }

    // Card information watcher.
    // Classifies card by its entered number.
    override fun createCardInfoWatcher() = CallbackTextWatcher({ editable ->
        val digits = editable.toString()

        // Recomputed on every number change. A null type falls back to the generic CVV hint, a CVV
        // length of 3 and a number length of 21.
        cardInfo = CardUtils.detectCardType(digits)

        getCardCvvLayout2().hint =
            cardInfo?.code
                ?: context.getString(R.string.payment_card_cvv)

        // Limit input length to CVV length according to card type
        getCardCvv2().filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(
                cardInfo?.codeSize ?: 3
            )
        )

        // Limit input length to card num size according to card type
        getCardNumber2().filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(
                cardInfo?.maxLength ?: 21
            )
        )

        // Moves focus to expiry once the number length reaches the maximum for the detected type.
        if (cardInfo != null && getCardNumber2().getTextString().length == cardInfo!!.maxLength)
            getCardExpired2().requestFocus()
    })

    fun showErrors(
        listener: CardFieldsListener?,
        cardNewError: TellenixCardTransactionController.CardNewError?
    ) {
        // The callback is set only here, so edits made before the first showErrors call are not
        // reported.
        callback = listener

        // Only non-null errors are applied; errors already on the layouts stay until cleared
        // elsewhere.
        cardNewError?.cardNumberError?.let {
            getCardNumberLayout2().error = it
        }
        cardNewError?.cardExpiredError?.let {
            getCardExpiredLayout2().error = it
        }
        cardNewError?.cardCvvError?.let {
            getCardCvvLayout2().error = it
        }
    }
}
