/*
 * Binds the card number, MM/YY expiry and cvv fields of an Epoxy holder and wires a chain of text
 * watchers to each of them. The watchers clear shown errors as the user types, format the input,
 * move focus on when a field is full, and fit the cvv hint and the length limits to the card type
 * detected from the number. After every edit to any of the three fields, the current values are
 * parsed and passed to `listener`, which `showErrors` sets. `bindView` must run first, since every
 * watcher and every view reference is set up there.
 */
package by.dorrinix.payment.feature.payment.controller.model.base

import android.annotation.SuppressLint
import android.os.Build
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.autofill.AutofillManager
import android.widget.EditText
import by.dorrinix.catalog.R
import by.dorrinix.core.common.textwatcher.HideErrorTextWatcher
import by.dorrinix.core.common.textwatcher.TextWatcherAdapter
import by.dorrinix.core.common.widget.inputlayout.OnlinerInputLayout
import by.dorrinix.payment.core.utils.CreditCardUtils
import by.dorrinix.payment.feature.base.context
import by.dorrinix.ui.base.KotlinEpoxyHolder
import ui.util.getTextString

abstract class BaseCardHolder : KotlinEpoxyHolder() {

    var listener: Listener? = null

    /**
     * Last type detected from the number text. When it is null, the cvv hint, the cvv length and
     * the number length all fall back to defaults.
     */
    private var cardType: CreditCardUtils.CardTypes? = null

    val cardNumberLayout by bind<OnlinerInputLayout>(R.id.card_number_layout)
    val cardNumber by bind<EditText>(R.id.card_number)
    val cardExpiredLayout by bind<OnlinerInputLayout>(R.id.card_expired_layout)
    val cardExpired by bind<EditText>(R.id.card_expired)
    val cardCvvLayout by bind<OnlinerInputLayout>(R.id.card_cvv_layout)
    val cardCvv by bind<EditText>(R.id.card_cvv)

    private lateinit var cardNumberLayoutWatcher: HideErrorTextWatcher
    private lateinit var cardNumberFormatter: TextWatcher
    private lateinit var cardTypeWatcher: TextWatcher
    private lateinit var cardExpiredLayoutWatcher: HideErrorTextWatcher
    private lateinit var cardExpiredFormatter: TextWatcher
    private lateinit var cardCvvLayoutWatcher: HideErrorTextWatcher
    private lateinit var cardNumberChangeWatcher: TextWatcher
    private lateinit var cardExpiredChangeWatcher: TextWatcher
    private lateinit var cardCvvChangeWatcher: TextWatcher

    private var autofillManager: AutofillManager? = null

    /**
     * EditText calls its watchers in the order they were added, so on each field error hiding and
     * formatting are attached before type detection and submission.
     */
    override fun bindView(itemView: View) {
        super.bindView(itemView)
        setupAutofill()
        cardNumberLayout.apply {
            cardNumberLayoutWatcher = HideErrorTextWatcher(this)
            cardNumber.addTextChangedListener(cardNumberLayoutWatcher)
        }

        cardExpiredLayout.apply {
            cardExpiredLayoutWatcher = HideErrorTextWatcher(this)
            cardExpired.addTextChangedListener(cardExpiredLayoutWatcher)
        }

        cardCvvLayout.apply {
            cardCvvLayoutWatcher = HideErrorTextWatcher(this)
            cardCvv.addTextChangedListener(cardCvvLayoutWatcher)
        }

        cardNumberFormatter = CreditCardUtils.CardNumberSpacingWatcher()
        cardNumber.addTextChangedListener(cardNumberFormatter)

        cardExpiredFormatter = CreditCardUtils.ExpiryDateWatcher()
        cardExpired.addTextChangedListener(cardExpiredFormatter)

        // A complete MM/YY expiry moves focus on to the cvv
        cardExpired.addTextChangedListener(TextWatcherAdapter({
            // 5 is the length of a full "MM/YY" value, such as "12/27".
            if (cardExpired.getTextString().length == 5) {
                cardCvv.requestFocus()
            }
        }))

        cardTypeWatcher = TextWatcherAdapter({
            val number = it.toString()
            cardType = CreditCardUtils.detectCardType(number)

            // With no detected type, the hint is the generic cvv string, the cvv is capped at 3
            // characters and the number at 21. The number limit counts every character in the
            // field, including any spaces added by the spacing watcher.
            cardCvvLayout.hint = cardType?.code ?: context.getString(R.string.payment_card_cvv)
            cardCvv.filters = arrayOf(InputFilter.LengthFilter(cardType?.codeSize ?: 3))
            cardNumber.filters = arrayOf(InputFilter.LengthFilter(cardType?.maxLength ?: 21))

            // Focus moves to the expiry only when the length equals the type's maxLength. With a
            // null type this comparison is never true.
            if (cardNumber.getTextString().length == cardType?.maxLength) {
                cardExpired.requestFocus()
            }
        }).also {
            cardNumber.addTextChangedListener(it)
        }

        // Each of the three fields reports the whole card on every change, not just its own value.
        cardNumberChangeWatcher = TextWatcherAdapter({
            submitCardData(this)
        }).also {
            cardNumber.addTextChangedListener(it)
        }

        cardExpiredChangeWatcher = TextWatcherAdapter({
            submitCardData(this)
        }).also {
            cardExpired.addTextChangedListener(it)
        }

        cardCvvChangeWatcher = TextWatcherAdapter({
           submitCardData(this)
        }).also {
            cardCvv.addTextChangedListener(it)
        }
    }

    /**
     * Only non-null messages are applied, so a null error, or a null field inside it, leaves any
     * error already shown in place. The cvv is cleared before the listener is replaced, so the cvv
     * watchers report the emptied field to the previous listener, if there is one.
     */
    fun showErrors(listener: Listener?, error: CardError?, clear: Boolean) {

        // Clear card cvv
        if (clear) {
            cardCvv.setText("")
        }

        this.listener = listener

        // Show card errors
        error?.cardNumberError?.let {
            cardNumberLayout.error = it
        }
        error?.cardExpiredError?.let {
            cardExpiredLayout.error = it
        }
        error?.cardCvvError?.let {
            cardCvvLayout.error = it
        }
    }

    interface Listener {
        fun onCardSubmitted(
            number: String,
            month: String,
            year: String,
            cvv: String
        )
    }

    /**
     * Each message belongs to one input layout. A null message means that layout's error is left
     * unchanged.
     */
    data class CardError(
        val cardNumberError: String? = null,
        val cardExpiredError: String? = null,
        val cardCvvError: String? = null
    )

    @SuppressLint("NewApi")
    private fun setupAutofill() {
        /**
         * On API 28 and above, each field gets a new id from AutofillManager. Below API 26 nothing
         * is set, and the manager stays null.
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            autofillManager = context.getSystemService(AutofillManager::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                cardNumber.setAutofillId(autofillManager?.nextAutofillId)
                cardExpired.setAutofillId(autofillManager?.nextAutofillId)
                cardCvv.setAutofillId(autofillManager?.nextAutofillId)
            }
        }
    }

    companion object {
        private fun submitCardData(holder: BaseCardHolder) {
            // For example, "09/27" gives month "09" and year "2027". "09" alone gives year "".
            // Empty text gives month "", because splitting an empty string returns one empty
            // element.
            val expired = holder.cardExpired.getTextString().split("/")
            val month = expired[0]
            // The two-digit year of the expiry is sent with its century
            val year = if (expired.size > 1) "20" + expired[1] else ""
            holder.listener?.onCardSubmitted(
                holder.cardNumber.getTextString().replace(" ", ""),
                month,
                year,
                holder.cardCvv.getTextString()
            )
        }
    }
}
