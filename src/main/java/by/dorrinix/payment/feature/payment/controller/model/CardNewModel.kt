/*
 * Renders the "add a new card" payment option as a selectable row whose card form (number, expiry,
 * CVV, rules switch) is expanded only while paymentChoose is ADD_CREDIT_CARD. The controller sets
 * paymentChoose, data and listener, and then bind pushes errors, background, checked state, the
 * expand or collapse animation and the enabled state onto the holder. The holder registers its
 * text watchers once in bindView: error clearing, formatting, and moving focus on to the next
 * field. Attach and detach call applyPaymentChoice, which sets the form's height directly without
 * animation.
 */
package by.dorrinix.payment.feature.payment.controller.model

import android.os.Build
import android.text.InputFilter
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.g0_2
import androidx.constraintlayout.widget.Group
import by.dorrinix.catalog.R
import by.dorrinix.core.common.textwatcher.CallbackTextWatcher
import by.dorrinix.core.common.textwatcher.ViewErrorClearingWatcher
import by.dorrinix.payment.core.utils.CreditCardUtils
import by.dorrinix.payment.feature.payment.controller.PaymentChoose
import by.dorrinix.payment.feature.payment.controller.model.base.CardFormModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.switchmaterial.SwitchMaterial
import by.dorrinix.payment.feature.base.context
import renvitix.renviTix
import ui.anim.hide
import ui.anim.show
import ui.browser.openLink
import ui.util.disable
import ui.util.enable
import ui.util.gone
import ui.util.isGone
import ui.util.isVisible
import ui.util.textString

abstract class CardNewModel : EpoxyModelWithHolder<CardNewModel.CardNewHolder>() {

    /**
     * Selection for the whole payment list; only ADD_CREDIT_CARD makes this row checked and
     * expands its form.
     */
    var paymentChoose: PaymentChoose? = null

    var listener: CardNewListener? = null

    /**
     * When null, no card error is shown, clear is false and the inputs are enabled.
     */
    var data: CardNewData? = null

    override fun bind(holder: CardNewHolder) {
        // Copied to locals so the click lambdas keep the listener from this bind rather than
        // reading the mutable field later.
        val chooseModel = paymentChoose
        val dataModel = data
        val listenerModel = listener
        // clear falls back to false when data is null.
        holder.setErrors(listener, cardError = dataModel?.cardError, clear = dataModel?.clear ?: false)
        val checked = chooseModel == PaymentChoose.ADD_CREDIT_CARD
        if (checked) {
            holder.cardLayout.setBackgroundResource(CreditCardUtils.getPaymentBackground(checked))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                g0_2.r(holder.cardLayout)
            }
        } else {
            holder.cardLayout.setBackgroundResource(CreditCardUtils.getPaymentBackground(checked))
        }
        holder.checkButton.isChecked = checked

        // The row click is ignored while already selected; a RadioButton changes its checked state
        // before its click listener runs, so the second check sees the new state.
        holder.cardLayout.setOnClickListener { if (!holder.checkButton.isChecked) listenerModel?.onAddCardClicked() }
        holder.checkButton.setOnClickListener { if (holder.checkButton.isChecked) listenerModel?.onAddCardClicked() }
        // Animates only when the form's visibility disagrees with the selection, so rebinding with
        // the same choice does not replay show or hide; on API 26+ show is given a callback that
        // requests autofill for the card number field.
        if (checked && holder.addCardLayout.isGone) {
            holder.addCardLayout.show {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    holder.autofillManager?.requestAutofill(holder.getCardNumberField())
                }
            }
        } else if (!checked && holder.addCardLayout.isVisible) {
            // The autofill session is cancelled before the form collapses; AutofillManager exists
            // only from API 26.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                holder.autofillManager?.cancel()
            }
            holder.addCardLayout.hide()
        }
        holder.approveRules.setOnCheckedChangeListener { _, isChecked -> listenerModel?.onCheckedChanged(isChecked) }
        // The rules text gets its links from renviTix, and each link click is passed to openLink.
        holder.approveRulesText.renviTix(
            holder.context.getString(R.string.payment_agree_rules),
            false
        ) {
            holder.context.openLink(it)
        }
        // Without LinkMovementMethod, the spans in the TextView would not react to taps.
        holder.approveRulesText.movementMethod = LinkMovementMethod.getInstance()
        // The group is hidden on every bind, whatever the selection.
        holder.group.visibility = View.GONE
        // While progress is true, all three card fields and the rules switch stay disabled until a
        // bind arrives with progress false.
        if (dataModel?.progress == true) {
            holder.getCardNumberField().disable()
            holder.getCardExpiredField().disable()
            holder.getCardCvvField().disable()
            holder.approveRules.disable()
        } else {
            holder.getCardNumberField().enable()
            holder.getCardExpiredField().enable()
            holder.getCardCvvField().enable()
            holder.approveRules.enable()
        }
    }

    /**
     * The card fields, their layouts, setErrors, setupAutofill and autofillManager used here are
     * inherited from CardFormModel.
     */
    class CardNewHolder : CardFormModel() {

        val addCardLayout by viewById<View>(R.id.add_card_layout)
        val cardLayout by viewById<View>(R.id.card_layout)
        val checkButton by viewById<RadioButton>(R.id.check_button)
        val approveRulesText by viewById<TextView>(R.id.approve_rules_text)
        val approveRules by viewById<SwitchMaterial>(R.id.approve_rules)
        val brandNameTitle by viewById<TextView>(R.id.brand_name)
        val group by viewById<Group>(R.id.group)
        /**
         * Created in bindView, so these must not be read before the holder's views are bound.
         */
        private lateinit var cardNumberErrorWatcher: ViewErrorClearingWatcher
        private lateinit var cardExpiredErrorWatcher: ViewErrorClearingWatcher
        private lateinit var cardCvvErrorWatcher: ViewErrorClearingWatcher
        private lateinit var cardNumberFormatter: CreditCardUtils.CardNumberSpacingWatcher
        private lateinit var expiryFormatter: CreditCardUtils.ExpiryDateWatcher
        private lateinit var focusWatcher: CallbackTextWatcher
        /**
         * Re-detected on every change to the card number; null when the number matches no known
         * type.
         */
        private var cardType: CreditCardUtils.CardTypes? = null
        /**
         * Runs once per holder, so each watcher is added only once even though bind runs many
         * times. Watchers on the same field fire in the order they are added: error clearing
         * first, then formatting, then focus changes.
         */
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            setupAutofill()
            cardNumberErrorWatcher = ViewErrorClearingWatcher(cardNumberLayoutDelegate)
            getCardNumberField().addTextChangedListener(cardNumberErrorWatcher)
            cardExpiredErrorWatcher = ViewErrorClearingWatcher(cardExpiredLayoutDelegate)
            getCardExpiredField().addTextChangedListener(cardExpiredErrorWatcher)
            cardCvvErrorWatcher = ViewErrorClearingWatcher(getCardCvvLayout())
            getCardCvvField().addTextChangedListener(cardCvvErrorWatcher)

            cardNumberFormatter = CreditCardUtils.CardNumberSpacingWatcher()
            getCardNumberField().addTextChangedListener(cardNumberFormatter)
            expiryFormatter = CreditCardUtils.ExpiryDateWatcher()
            getCardExpiredField().addTextChangedListener(expiryFormatter)
            // Moves to the CVV field once the expiry date (MM/YY) is complete
            getCardExpiredField().addTextChangedListener(CallbackTextWatcher(
                afterTextChangedCallback = { if (getCardExpiredField().textString.length == 5) getCardCvvField().requestFocus() }
            )
            )
            // Adapts the CVV hint and the input lengths to the detected card type
            focusWatcher = CallbackTextWatcher(
                afterTextChangedCallback = {
                    cardType = CreditCardUtils.detectCardType(it.toString())
                    getCardCvvLayout().hint = cardType?.code ?: context.getString(R.string.payment_card_cvv)
                    getCardCvvField().filters = arrayOf(InputFilter.LengthFilter(cardType?.codeSize ?: 3))
                    getCardNumberField().filters = arrayOf(InputFilter.LengthFilter(cardType?.maxLength ?: 21))
                    if (cardType != null && getCardNumberField().textString.length == cardType!!.maxLength) {
                        // Reached only when a type is detected and the card number field's full
                        // text is exactly that type's maxLength, which the length filter also
                        // caps.
                        getCardExpiredField().requestFocus()
                    }
                }
            )
            // Added after the spacing formatter on the same field, so the length check sees the
            // already formatted text.
            getCardNumberField().addTextChangedListener(focusWatcher)
        }

        /**
         * Sets the height without animation: WRAP_CONTENT when adding a card, otherwise height 0
         * plus gone; layoutParams may be null, in which case only visibility and requestLayout
         * apply.
         */
        fun applyPaymentChoice(paymentChoose: PaymentChoose?) {
            if (paymentChoose == PaymentChoose.ADD_CREDIT_CARD) {
                addCardLayout.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                addCardLayout.requestLayout()
            } else {
                addCardLayout.layoutParams?.height = 0
                addCardLayout.gone()
                addCardLayout.requestLayout()
            }
        }

    }

    override fun getDefaultLayout(): Int = R.layout.card_new_view

    /**
     * Both attach and detach reset the form's height to the current choice, independent of bind's
     * animated show and hide.
     */
    override fun onViewAttachedToWindow(holder: CardNewHolder) {
        holder.applyPaymentChoice(paymentChoose)
    }

    override fun onViewDetachedFromWindow(holder: CardNewHolder) {
        holder.applyPaymentChoice(paymentChoose)
    }

    /**
     * cardError and clear are passed to setErrors, and progress decides whether the inputs are
     * enabled.
     */
    data class CardNewData(
        val id: Int = 0,
        val cardError: CardFormModel.CardErrors? = null,
        val clear: Boolean = false,
        val progress: Boolean = false,
    )

    /**
     * Adds the row click and rules switch callbacks to the card data callbacks of CardFormModel.
     */
    interface CardNewListener : CardFormModel.CardDataListener {
        fun onAddCardClicked()
        fun onCheckedChanged(checked: Boolean)
    }

}
