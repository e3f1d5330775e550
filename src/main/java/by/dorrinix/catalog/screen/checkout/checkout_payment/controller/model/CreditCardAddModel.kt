/*
 * Epoxy model that renders the "add a new card" option of the payment list: a selectable card row,
 * the expandable entry form inherited from CreditCardFormHolder, a rules switch and an add button.
 * bind derives selection from paymentType and restyles the row. It then expands or collapses the
 * form only when its visibility has to change, and wires the click listeners to callback. The
 * holder's card-info watcher adapts the CVV hint and the input lengths to the detected card type
 * as the number is typed.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model

import android.content.res.Resources
import android.os.Build
import android.text.InputFilter
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.credit.CreditPaymentType
import by.dorrinix.catalog.R
import by.dorrinix.catalog.util.CardUtils
import by.dorrinix.core.common.textwatcher.CallbackTextWatcher
import by.dorrinix.ui.base.ViewHolderModel.Companion.viewById
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlin.math.roundToInt
import renvitix.setLinkClickHandler
import by.dorrinix.payment.feature.base.context
import ui.util.gone
import ui.util.getTextString
import ui.util.show
import ui.util.invisible
import ui.util.disable
import ui.util.enable
import ui.util.isGone
import ui.util.isVisible

abstract class CreditCardAddModel : EpoxyModelWithHolder<CreditCardAddModel.CreditCardAddHolder>() {

    /**
     * Selection is true only when this equals ADD_CREDIT_CARD; any other value, including null,
     * renders the row unselected and collapses a visible form.
     */
    @EpoxyAttribute @JvmField
    var paymentType: CreditPaymentType? = null
    @EpoxyAttribute @JvmField
    var callback: CreditCardAddCallback? = null
    @EpoxyAttribute @JvmField
    var editable: Boolean = false
    /**
     * Applied only when positive; 0 leaves the title text from the layout or from an earlier bind.
     */
    @EpoxyAttribute @JvmField
    var titleRes: Int = 0
    @EpoxyAttribute @JvmField
    var topDividerVisible: Boolean = true
    /**
     * When true, each bind empties the number, expiry and CVV fields.
     */
    @EpoxyAttribute @JvmField
    var clearFields: Boolean = false
    /**
     * Together with selection, this switches to a flat, borderless row and shows the form at once
     * without animation, asking the autofill service to fill it.
     */
    @EpoxyAttribute @JvmField
    var autofillEnabled: Boolean = false

    class CreditCardAddHolder : CreditCardFormHolder() {

        val dividerOne: View by viewById(R.id.divider1)
        val cardLayout: View by viewById(R.id.card_layout)
        val checkButton: RadioButton by viewById(R.id.check_button)
        val approveRulesText: TextView by viewById(R.id.approve_rules_text)
        val approveRules: SwitchMaterial by viewById(R.id.approve_rules)
        val addCardButton: Button by viewById(R.id.add_card_button)
        val brandNameTitle: TextView by viewById(R.id.brand_name)
        val brandSubnameTitle: TextView by viewById(R.id.brand_subname)
        val topDivider: View by viewById(R.id.top_divider)

        /**
         * Last type detected from the card number; null when detection finds none, in which case
         * the fallback lengths below apply.
         */
        var cardInfo: CardUtils.CardType? = null

        /**
         * Added after the number formatter in bindView, so it sees the formatted text. Without a
         * detected type the CVV allows 3 characters and the number 21.
         */
        override fun createCardInfoWatcher(): CallbackTextWatcher = CallbackTextWatcher(afterTextChangedCallback = { s ->
            cardInfo = CardUtils.detectCardType(s.toString())
            cardCvvLayout.hint = cardInfo?.code ?: context().getString(R.string.payment_card_cvv)
            cardCvv.filters = arrayOf(InputFilter.LengthFilter(cardInfo?.codeSize ?: 3))
            cardNumber.filters = arrayOf(InputFilter.LengthFilter(cardInfo?.maxLength ?: 21))
            cardInfo?.let {
                // Once the number reaches the detected type's full length, focus jumps to the
                // expiry field; with no detected type there is no jump.
                if (cardNumber.getTextString().length == it.maxLength) {
                    cardExpired.requestFocus()
                }
            }
        })
    }

    override fun getDefaultLayout() = R.layout.model_credit_card_add

    override fun bind(holder: CreditCardAddHolder) = with(holder) {
        clearCardFields(clearFields)
        if (titleRes > 0) brandNameTitle.text = context().getString(titleRes)
        if (topDividerVisible) topDivider.show() else topDivider.gone()
        brandSubnameTitle.text = context().getString(R.string.payment_card_placeholder_subname)

        val isSelected = paymentType == CreditPaymentType.ADD_CREDIT_CARD
        val lp = cardLayout.layoutParams as ConstraintLayout.LayoutParams
        if (isSelected && autofillEnabled) {
            dividerOne.show()
            cardLayout.background = null
            checkButton.invisible()
            // View.foreground can only be set from API 23, hence the guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                cardLayout.foreground = null
            }
            lp.marginStart = 0
            lp.marginEnd = 0
        } else {
            dividerOne.gone()
            cardLayout.setBackgroundResource(if (isSelected) R.drawable.bg_payment_selected else R.drawable.bg_payment_normal)
            checkButton.isChecked = isSelected
            // 16dp converted with the system density, e.g. density 2.75 gives 44px; this restores
            // the margins that the selected-autofill branch sets to zero.
            lp.marginStart = (Resources.getSystem().displayMetrics.density * 16f).roundToInt()
            lp.marginEnd = (Resources.getSystem().displayMetrics.density * 16f).roundToInt()
        }
        // Reassigning the params makes the margin changes take effect.
        cardLayout.layoutParams = lp

        cardLayout.setOnClickListener(CardFormClickListener(holder, callback, 0))
        checkButton.setOnClickListener(CardFormClickListener(holder, callback, 1))

        addCardLayout?.apply {
            // Only state changes trigger this block: a selected row whose form is already shown,
            // or an unselected row whose form is already gone, is left as is, so rebinding does
            // not replay the animation.
            if (isSelected && isGone) {
                if (autofillEnabled) {
                    // Height is reset to wrap content because a finished collapse leaves its last
                    // fixed pixel height in the params.
                    addCardLayout?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    addCardLayout?.show()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) autofillManager?.requestAutofill(cardNumber)
                } else {
                    expandAddCard()
                }
            } else if (!isSelected && isVisible) {
                collapseAddCard()
            }
        }

        // Non-editable models lock the switch and all three inputs.
        if (editable) {
            approveRules.enable()
            cardNumber.enable()
            cardExpired.enable()
            cardCvv.enable()
        } else {
            approveRules.disable()
            cardNumber.disable()
            cardExpired.disable()
            cardCvv.disable()
        }
        // The button is enabled only when the model is editable and the rules switch is
        // checked.
        if (editable && approveRules.isChecked) {
            addCardButton.enable()
        } else {
            addCardButton.disable()
        }

        // Repeats the enable rule so that flipping the switch updates the button without a rebind.
        approveRules.setOnCheckedChangeListener { _, isChecked ->
            if (editable && isChecked) addCardButton.enable() else addCardButton.disable()
        }
        // Tapping the link in the rules text toggles the switch, which in turn fires the listener
        // above.
        approveRulesText.setLinkClickHandler(
            context().getString(R.string.payment_agree_rules),
            false,
            unit = {
                approveRules.toggle()
            })
        // Without LinkMovementMethod the clickable span in the text would not receive taps.
        approveRulesText.movementMethod = LinkMovementMethod.getInstance()

        addCardButton.setOnClickListener(CardFormClickListener(holder, callback, 2))
        if (clearFields) {
            cardNumber.setText("")
            cardExpired.setText("")
            cardCvv.setText("")
        }
    }

    /**
     * Receiver handed to the click listeners built in bind.
     */
    interface CreditCardAddCallback {
        fun onCardDataEntered(cardNumber: String, expMonth: String, expYear: String, cvv: String)
        fun onAddCardRequested()
    }
}
