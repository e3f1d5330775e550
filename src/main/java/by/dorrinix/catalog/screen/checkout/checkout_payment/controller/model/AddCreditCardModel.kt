/*
 * Binds the "add credit card" payment row as an Epoxy model. bind reads the attributes and sets up
 * the holder's views: the selected or normal look, the side margins, whether the card form is
 * expanded, and whether the rules switch and card inputs are enabled. It also wires clicks through
 * HolderClickListener, tagged 0 for the row, 1 for the radio and 2 for the add button. The add
 * button starts enabled or disabled at bind time, and after that the rules switch listener toggles
 * it. The holder's text watcher re-detects the card type on every number edit and adjusts the CVV
 * hint, both length limits and the focus.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model

import android.content.res.Resources
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import butterknife.BindView
import by.dorrinix.authentication.core.format.TextFormatter
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.checkout.checkout_payment.controller.PaymentChoose
import by.dorrinix.catalog.util.CreditCardUtils
import by.dorrinix.core.common.textwatcher.TextWatcherAdapter
import by.dorrinix.core.utils.openInCustomTab
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlin.math.roundToInt
import by.dorrinix.catalog.screen.filter_products.adapter.HolderClickListener

/**
 * Epoxy generates the concrete subclass of this abstract model, and bind runs on every rebind of a
 * possibly recycled holder.
 */
@EpoxyModelClass(layout = R.layout.rv_item_payment_card_add_v2)
abstract class AddCreditCardModel : EpoxyModelWithHolder<AddCreditCardModel.AddCreditCardHolder>() {

    /** What now choose payment method.  */
    @JvmField @EpoxyAttribute var paymentChoose: PaymentChoose? = null
    /**
     * Passed into each HolderClickListener and may be null.
     */
    @JvmField @EpoxyAttribute var listener: AddCreditCardListener? = null
    /**
     * DoNotHash keeps this and the next two attributes out of Epoxy's model diff, so changing only
     * them may not cause a rebind.
     */
    @JvmField @EpoxyAttribute(DoNotHash) var approveRulesDisabled = false
    @JvmField @EpoxyAttribute(DoNotHash) var brandNameResId = 0
    @JvmField @EpoxyAttribute(DoNotHash) var isSingleCard = false
    /** True when you need to clear fields (for when rules button was changed to false)  */
    @JvmField @EpoxyAttribute var clearInputs = false
    @JvmField @EpoxyAttribute var topDividerVisible = true

    override fun bind(holder: AddCreditCardHolder) {
        // clean inputs
        holder.clearCardFields(clearInputs)

        // An id of 0 leaves the title untouched, so a recycled holder keeps whatever text it had
        // before.
        if (brandNameResId > 0) {
            holder.brandNameTitle.text = holder.context.getString(brandNameResId)
        }
        if (topDividerVisible) {
            makeVisible(holder.topDivider)
        } else {
            makeGone(holder.topDivider)
        }

        holder.brandSubnameTitle.text = holder.context.getString(R.string.payment_card_placeholder_subname)

        // Identity comparison against a single PaymentChoose value, so null counts as not chosen.
        val chosen = paymentChoose === PaymentChoose.ADD_CREDIT_CARD

        // Content layout
        val cardLayout = holder.cardLayout
        // This cast requires cardLayout's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        val layoutParams = cardLayout.layoutParams as LinearLayout.LayoutParams

        // single payment dont use button
        if (chosen && isSingleCard) {
            // When the only card is chosen, the row is drawn flat: no background, an invisible
            // radio that still keeps its space, and no side margins.
            makeVisible(holder.dividerOne)
            cardLayout.background = null
            setInvisible(holder.checkButton)

            // View.foreground can only be set from API 23 onward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                cardLayout.foreground = null
            }
            layoutParams.marginStart = 0
            layoutParams.marginEnd = 0
        } else {
            makeGone(holder.dividerOne)
            cardLayout.setBackgroundResource(if (chosen) R.drawable.bg_payment_selected else R.drawable.bg_payment_normal)
            holder.checkButton.isChecked = chosen

            // Converts 16dp with the system density, so a density of 2.0 gives 32px.
            layoutParams.marginStart = (Resources.getSystem().displayMetrics.density * 16f).roundToInt()
            layoutParams.marginEnd = (Resources.getSystem().displayMetrics.density * 16f).roundToInt()
        }
        // Assigning the mutated params back makes the view lay out again with the new margins.
        cardLayout.layoutParams = layoutParams
        cardLayout.setOnClickListener(HolderClickListener(0, holder, listener))
        holder.checkButton.setOnClickListener(HolderClickListener(1, holder, listener))

        // show card form
        val addCardLayout = holder.addCardLayout
        // The form expands only when it is currently gone, so rebinding an already chosen row does
        // not expand it again; a single card is shown without expandCardForm.
        if (chosen && addCardLayout != null && isGone(addCardLayout)) {
            if (isSingleCard) {
                makeVisible(addCardLayout)
            } else {
                holder.expandCardForm()
            }
        } else if (!chosen) {
            // Collapses only a visible form, so unchosen rows that are already gone stay
            // untouched.
            if (addCardLayout != null && isVisibleState(addCardLayout)) {
                holder.collapseCardForm()
            }
        }

        // disable switch and make input transparent
        with (holder.approveRules) {
            // Disabling dims the switch to half opacity and disables all three card inputs
            // together.
            if (approveRulesDisabled) {
                isEnabled = false
                alpha = 0.5f
                holder.cardNumber.disableView()
                holder.cardExpired.disableView()
                holder.cardCvv.disableView()
            } else {
                isEnabled = true
                alpha = 1.0f
                holder.cardNumber.enableView()
                holder.cardExpired.enableView()
                holder.cardCvv.enableView()
            }
        }

        // link approve rules
        with (holder.addCardButton) {
            // The button is enabled only when rules are not disabled and the switch is on; for
            // example, disabled=false with checked=true enables it.
            if (approveRulesDisabled || !holder.approveRules.isChecked) {
                isEnabled = false
                alpha = 0.5f
            } else {
                isEnabled = true
                alpha = 1f
            }
        }
        // the disabled state is taken as it was at bind time
        val rulesDisabled = approveRulesDisabled
        // Replaces any listener from an earlier bind; from then on only the switch changes decide
        // the button state.
        holder.approveRules.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && !rulesDisabled) {
                holder.addCardButton.enableView()
            } else {
                holder.addCardButton.disableView()
            }
        }

        // link to policy
        TextFormatter.instance.makeLinkClickable(
                holder.approveRulesText,
                holder.context.getString(R.string.payment_agree_rules), false
        ) {
             openInCustomTab(holder.context, it)
        }
        // Without LinkMovementMethod, the clickable spans in this text would not respond to taps.
        holder.approveRulesText.movementMethod = LinkMovementMethod.getInstance()

        // borrow listener to button
        holder.addCardButton.setOnClickListener(HolderClickListener(2, holder, listener))

        // if clear true - clear number reset expiry and cvv
        if (clearInputs) {
            // Runs after all listeners are attached, on top of the clearCardFields call at the
            // start of bind.
            holder.cardNumber.setText("")
            holder.cardExpired.setText("")
            holder.cardCvv.setText("")
        }
    }

    /**
     * Implemented by the screen that owns the payment list.
     */
    interface AddCreditCardListener {
        fun onAddCard()
        fun onCardSubmitted(cardNumber: String, expiryDate: String, cvv: String, holderName: String)
    }

    /**
     * Adds the payment-row views to the card inputs defined in BaseAddCardHolder.
     */
    class AddCreditCardHolder : BaseAddCardHolder() {

        @BindView(R.id.divider1) lateinit var dividerOne: View
        @BindView(R.id.card_layout) lateinit var cardLayout: View
        @BindView(R.id.check_button) lateinit var checkButton: RadioButton
        @BindView(R.id.approve_rules_text) lateinit var approveRulesText: TextView
        @BindView(R.id.approve_rules) lateinit var approveRules: SwitchMaterial
        @BindView(R.id.add_card_button) lateinit var addCardButton: Button
        @BindView(R.id.brand_name) lateinit var brandNameTitle: TextView
        @BindView(R.id.brand_subname) lateinit var brandSubnameTitle: TextView
        @BindView(R.id.explain) lateinit var explain: View
        @BindView(R.id.top_divider) lateinit var topDivider: View

        // card type detected from the entered card number
        var cardTypes: CreditCardUtils.CardTypes? = null

        /**
         * The watcher re-detects the card type from the full number text on every change.
         */
        override fun createTextWatcherAdapter(): TextWatcherAdapter {
            return TextWatcherAdapter({ s: Editable? ->
                val enteredNumber = s.toString()
                cardTypes = CreditCardUtils.instance.detectCardType(enteredNumber)
                // Uses the detected type's code as the CVV hint, or the default string when no
                // type is detected.
                cardCvvLayout.hint = cardTypes?.code  ?: context.getString(R.string.payment_card_cvv)
                // setFilters replaces the whole array, and a shorter limit does not cut text that
                // is already entered; with no type detected, the CVV limit falls back to 3.
                cardCvv.filters =
                        arrayOf(
                                InputFilter.LengthFilter(
                                        cardTypes?.codeSize ?: 3
                                )
                        )
                // With no detected type, the number limit falls back to 21 characters.
                cardNumber.filters =
                        arrayOf(
                                InputFilter.LengthFilter(
                                        cardTypes?.maxLength ?: 21
                                )
                        )
                val textLength: Int = cardNumber.getTextString().length
                // Focus moves to the expiry field only when the length exactly equals the type's
                // maxLength; for example, with a maxLength of 19 it jumps on the 19th character.
                if (cardTypes != null && textLength == cardTypes?.maxLength) {
                    cardExpired.requestFocus()
                }
            })

        }
    }
}
