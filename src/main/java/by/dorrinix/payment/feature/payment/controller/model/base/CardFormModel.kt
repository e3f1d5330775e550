/*
 * Binds a card entry form of three EditText fields, for number, expiry and CVV, each inside an
 * input layout. bindView attaches per-field watchers from the shared text-watcher and
 * CreditCardUtils helpers. It also adds callbacks that detect the card type, adjust the CVV hint
 * and length limits, move focus between fields and report the whole form through updateCardData
 * after every change. Reports reach a CardDataListener only after setErrors has supplied one.
 * bindView must run first, because every lateinit watcher is created there.
 */
package by.dorrinix.payment.feature.payment.controller.model.base

import android.os.Build
import android.text.InputFilter
import android.view.View
import android.view.autofill.AutofillManager
import android.widget.EditText
import by.dorrinix.catalog.R
import by.dorrinix.core.common.textwatcher.CallbackTextWatcher
import by.dorrinix.core.common.textwatcher.ViewErrorClearingWatcher
import by.dorrinix.core.common.widget.inputlayout.OnlinerInputLayout
import by.dorrinix.payment.core.utils.CreditCardUtils
import by.dorrinix.ui.base.ViewHolderModel
import by.dorrinix.payment.feature.base.context as requireContext
import ui.util.getTextString

abstract class CardFormModel : ViewHolderModel() {

    /**
     * Receives the number with spaces removed, the month, and the year with 20 in front; month and
     * year arrive as empty strings, not null, when missing.
     */
    interface CardDataListener {

        fun onCardDataChanged(
            cardNumber: String,
            expiryMonth: String?,
            expiryYear: String?,
            cvv: String
        )
    }

    /**
     * A null message leaves that field's current error unchanged.
     */
    data class CardError(
        val cardNumberError: String? = null,
        val cardExpiredError: String? = null,
        val cardCvvError: String? = null
    )

    protected val cardNumberLayout: OnlinerInputLayout by viewById(R.id.card_number_layout)
    protected val cardNumber: EditText by viewById(R.id.card_number)

    protected val cardExpiredLayout: OnlinerInputLayout by viewById(R.id.card_expired_layout)
    protected val cardExpired: EditText by viewById(R.id.card_expired)

    protected val cardCvvLayout: OnlinerInputLayout by viewById(R.id.card_cvv_layout)
    protected val cardCvv: EditText by viewById(R.id.card_cvv)

    private lateinit var cardNumberWatcher: ViewErrorClearingWatcher
    private lateinit var cardExpiredWatcher: ViewErrorClearingWatcher
    private lateinit var cardCvvWatcher: ViewErrorClearingWatcher

    private lateinit var cardNumberFormatter: CreditCardUtils.CardNumberSpacingWatcher
    private lateinit var cardExpiredFormatter: CreditCardUtils.ExpiryDateWatcher

    private lateinit var cardTypeFilter: CallbackTextWatcher
    private lateinit var expiryFromNumberFilter: CallbackTextWatcher
    private lateinit var expiredFieldFilter: CallbackTextWatcher
    private lateinit var cvvFilter: CallbackTextWatcher

    /**
     * Null when detectCardType finds no match; the code then falls back to the default CVV hint
     * and length limits.
     */
    private var cardType: CreditCardUtils.CardTypes? = null

    /**
     * Null until setErrors runs, so edits made before then are not reported.
     */
    private var cardFormListener: CardDataListener? = null

    var autofillManager: AutofillManager? = null

    /**
     * Several watchers share each field, and Android notifies TextWatchers in the order they were
     * added. So each field's ViewErrorClearingWatcher and formatter run before type detection and
     * the data report.
     */
    override fun bindView(itemView: View) {
        this.itemView = itemView
        setupAutofill()

        cardNumberWatcher = ViewErrorClearingWatcher(cardNumberLayout)
        cardNumber.addTextChangedListener(cardNumberWatcher)

        cardExpiredWatcher = ViewErrorClearingWatcher(cardExpiredLayout)
        cardExpired.addTextChangedListener(cardExpiredWatcher)

        cardCvvWatcher = ViewErrorClearingWatcher(cardCvvLayout)
        cardCvv.addTextChangedListener(cardCvvWatcher)

        cardNumberFormatter = CreditCardUtils.CardNumberSpacingWatcher()
        cardNumber.addTextChangedListener(cardNumberFormatter)

        cardExpiredFormatter = CreditCardUtils.ExpiryDateWatcher()
        cardExpired.addTextChangedListener(cardExpiredFormatter)

        cardExpired.addTextChangedListener(
            CallbackTextWatcher(
                { _ ->
                    if (cardExpired.getTextString().length == 5) {
                        cardCvv.requestFocus()
                    }
                }
            )
        )

        cardTypeFilter = CallbackTextWatcher(
            { editable ->
                val cardNumberText = editable.toString()
                cardType = CreditCardUtils.detectCardType(cardNumberText)

                cardCvvLayout.hint =
                    cardType?.code ?: requireContext().getString(R.string.payment_card_cvv)

                // With no detected type, the CVV is capped at 3 characters and the number at 21,
                // counting any spaces in the field.
                cardCvv.filters = arrayOf(InputFilter.LengthFilter(cardType?.codeSize ?: 3))
                cardNumber.filters = arrayOf(InputFilter.LengthFilter(cardType?.maxLength ?: 21))

                // maxLength is compared with the field text as shown, before updateCardData strips
                // the spaces.
                if (cardType != null && cardNumber.getTextString().length == cardType?.maxLength) {
                    cardExpired.requestFocus()
                }
            }
        )
        cardNumber.addTextChangedListener(cardTypeFilter)

        // Each field gets its own watcher that calls updateCardData, so any edit reports all four
        // values together.
        expiryFromNumberFilter = CallbackTextWatcher(
            { _ ->
                updateCardData()
            }
        )
        cardNumber.addTextChangedListener(expiryFromNumberFilter)

        expiredFieldFilter = CallbackTextWatcher(
            { _ ->
                updateCardData()
            }
        )
        cardExpired.addTextChangedListener(expiredFieldFilter)

        cvvFilter = CallbackTextWatcher(
            { _ ->
                updateCardData()
            }
        )
        cardCvv.addTextChangedListener(cvvFilter)
    }

    // The expiry is entered as MM/YY; the year is passed on with the "20" prefix.
    private fun updateCardData() {
        // For example, "08/27" gives month "08" and year "2027", and "08" gives month "08" and
        // year "". An empty field splits into one empty element, which gives two empty strings.
        val expiredCard = cardExpired.getTextString().split("/").toMutableList()
        val (cardExpiredMonth, cardExpiredYear) = arrayOf(
            expiredCard[0],
            expiredCard.getOrNull(1)
                ?.let { "20$it" }
                ?: ""
        ).toList()

        cardFormListener?.onCardDataChanged(
            cardNumber = cardNumber.getTextString().replace(" ", ""),
            expiryMonth = cardExpiredMonth,
            expiryYear = cardExpiredYear,
            cvv = cardCvv.getTextString()
        )
    }

    /**
     * Clearing the CVV fires its watchers before the listener is replaced, so that update goes to
     * the previous listener, if any; the errors are set after the clear.
     */
    fun setErrors(
        listener: CardDataListener?,
        errors: CardError?,
        clearCvv: Boolean
    ) {
        if (clearCvv) {
            cardCvv.setText("")
        }

        cardFormListener = listener

        errors?.cardNumberError?.also { cardNumberLayout.error = it }
        errors?.cardExpiredError?.also { cardExpiredLayout.error = it }
        errors?.cardCvvError?.also { cardCvvLayout.error = it }
    }

    fun setupAutofill() {
        // AutofillManager needs API 26 and setAutofillId needs API 28, hence the two checks; below
        // 26 autofillManager keeps its current value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            autofillManager = requireContext().getSystemService(AutofillManager::class.java)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                cardNumber.autofillId = autofillManager?.nextAutofillId
                cardExpired.autofillId = autofillManager?.nextAutofillId
                cardCvv.autofillId = autofillManager?.nextAutofillId
            }
        }
    }
}
