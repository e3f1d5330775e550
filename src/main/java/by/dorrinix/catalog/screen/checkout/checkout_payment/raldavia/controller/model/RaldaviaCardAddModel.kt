/*
 * Epoxy model that binds the "add a new Raldavia card" row on the checkout payment screen. bind
 * sets up the layout (wide or boxed), the monthly price and term texts, and whether the inline
 * card form is expanded. It also sets which inputs are enabled and the agreement switch and its
 * links. Clicks go through RaldaviaCardClickListener in three modes: row tap, radio tap and form
 * submit. Those end in the CardAddCallback supplied as the listener attribute.
 * RaldaviaCardAddHolder fixes the card type to RALDAVIA, and that type sets the field lengths used
 * both while typing and in validation.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.controller.model

import android.content.res.Resources
import android.os.Build
import android.text.InputFilter
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.cart.RaldaviaPriceContainer
import by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model.CheckedChangeHandler
import by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model.CreditCardFormHolder
import by.dorrinix.catalog.util.CardUtils
import by.dorrinix.core.common.textwatcher.CallbackTextWatcher
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.switchmaterial.SwitchMaterial
import renvitix.RenviTix
import app.credit.CreditPaymentType
import price.util.PriceUtils
import by.dorrinix.payment.feature.base.context
import kotlin.math.roundToInt
import by.dorrinix.ui.base.ViewHolderModel.Companion.viewById
import ui.util.getTextString
import ui.util.gone
import ui.util.invisible
import ui.util.show
import ui.util.disable
import ui.util.enable
import ui.util.isGone
import ui.util.isVisible

@EpoxyModelClass
abstract class RaldaviaCardAddModel : EpoxyModelWithHolder<RaldaviaCardAddModel.RaldaviaCardAddHolder>() {
    @EpoxyAttribute
    @JvmField
    var paymentMethod: CreditPaymentType? = null
    @EpoxyAttribute
    @JvmField
    var raldaviaPrice: RaldaviaPriceContainer? = null
    @EpoxyAttribute
    @JvmField
    var listener: CardAddCallback? = null
    @EpoxyAttribute
    @JvmField
    var inactive: Boolean = false
    @EpoxyAttribute
    @JvmField
    var topVisibleDefault = true
    @EpoxyAttribute
    @JvmField
    var cardSelected: Boolean = false
    @EpoxyAttribute
    @JvmField
    var wideLayout: Boolean = false

    override fun bind(holder: RaldaviaCardAddHolder) {
        // addCard drives the selected background, the radio state and whether the form is expanded
        // or collapsed.
        val addCard = paymentMethod == CreditPaymentType.ADD_CREDIT_CARD
        // Runs first so the rest of bind works on the holder's reset card fields.
        holder.clearCardFields(cardSelected)

        if (topVisibleDefault) {
            holder.topDivider.show()
            holder.topText.show()
        } else {
            holder.topDivider.gone()
            holder.topText.gone()
        }

        // The same LayoutParams object is changed in place by both branches below to set the side
        // margins.
        val lparams = holder.cardLayout.layoutParams as LinearLayout.LayoutParams
        // Builds the text as the per-month label, a space, then the formatted amountPerMonth. When
        // raldaviaPrice is null, null is what gets passed for the amount and the term.
        holder.raldaviaPricePerMonth.text = "${holder.context().getText(
                R.string.raldavia_payment_per_month)} ${PriceUtils
                .formatPriceString(holder.context(), raldaviaPrice?.amountPerMonth)}"
        holder.raldaviaInfo.text = holder.context().getString(R.string.raldavia_add_card_info, raldaviaPrice?.term)
        holder.raldaviaPricePerMonth.show()

        // The wide add-card layout drops the background, radio and side margins and shows the
        // Raldavia image instead.
        if (addCard && wideLayout) {
            holder.dividerOne.show()
            holder.cardLayout.background = null
            holder.checkButton.invisible()
            holder.raldaviaImage.show()

            // View.setForeground exists only from API 23, so older devices keep their foreground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.cardLayout.foreground = null
            }
            lparams.marginStart = 0
            lparams.marginEnd = 0
        } else {
            holder.dividerOne.gone()

            holder.cardLayout.setBackgroundResource(if (addCard) R.drawable.bg_payment_selected else
                    R.drawable.bg_payment_normal)

            holder.checkButton.isChecked = addCard
            holder.checkButton.show()
            holder.raldaviaImage.gone()

            // Converts 16dp to pixels with the system density; for example, a density of 2.625
            // gives 42px.
            val dp = (Resources.getSystem().displayMetrics.density * 16f).roundToInt()
            lparams.marginStart = dp
            lparams.marginEnd = dp
        }

        // Mode 0 reports onCardSelected only while the radio is unchecked, mode 1 only while it is
        // checked, and mode 2 validates and submits the form.
        holder.cardLayout.setOnClickListener(RaldaviaCardClickListener(holder, listener, 0))
        holder.checkButton.setOnClickListener(RaldaviaCardClickListener(holder, listener, 1))

        // The form is expanded or collapsed only when its current visibility differs, so rebinding
        // with the same payment method leaves it alone. A missing form view is skipped.
        if (addCard) {
            val form = holder.addCardLayout
            if (form != null && form.isGone) {
                holder.expandAddCard()
            }
        } else {
            val form = holder.addCardLayout
            if (form != null && form.isVisible) {
                holder.collapseAddCard()
            }
        }

        // An inactive row locks the agreement switch and all three card inputs.
        if (inactive) {
            holder.approveRules.disable()
            holder.cardNumber.disable()
            holder.cardExpired.disable()
            holder.cardCvv.disable()
        } else {
            holder.approveRules.enable()
            holder.cardNumber.enable()
            holder.cardExpired.enable()
            holder.cardCvv.enable()
        }

        // The add button starts enabled only if the row is active and the rules switch is already
        // on. The handler installed next receives the same inactive flag and holder.
        if (!inactive && holder.approveRules.isChecked) {
            holder.addCardButton.enable()
        } else {
            holder.addCardButton.disable()
        }

        holder.approveRules.setOnCheckedChangeListener(
                CheckedChangeHandler(inactive, holder, 1))

        // Links inside the agreement text are routed to ClipboardCopyAction, which opens them in a
        // custom tab.
        RenviTix.setLinkClickHandler(holder.approveRulesText,
                                      holder.context().getString(R.string.payment_agree_rules), false, ClipboardCopyAction(holder))
        // LinkMovementMethod is needed for the link spans in this TextView to receive clicks.
        holder.approveRulesText.movementMethod = LinkMovementMethod.getInstance()

        // Mode 2 is the submit path that validates all fields before calling onCardSubmitted.
        holder.addCardButton.setOnClickListener(RaldaviaCardClickListener(holder, listener, 2))
    }

    override fun getDefaultLayout(): Int {
        return R.layout.model_raldavia_card_add
    }

    /**
     * Adds the Raldavia-specific views to the shared card form holder. It fixes the payment system
     * used for input limits and validation.
     */
    class RaldaviaCardAddHolder : CreditCardFormHolder() {
        val dividerOne: View by viewById(R.id.divider1)
        val raldaviaInfo: TextView by viewById(R.id.raldavia_info)
        val raldaviaPricePerMonth: TextView by viewById(R.id.raldavia_price_per_month)
        val cardLayout: View by viewById(R.id.card_layout)
        val checkButton: RadioButton by viewById(R.id.check_button)
        val addCardButton: Button by viewById(R.id.add_card_button)
        val topDivider: View by viewById(R.id.top_divider)
        val topText: View by viewById(R.id.top_text)
        val approveRulesText: TextView by viewById(R.id.approve_rules_text)
        val approveRules: SwitchMaterial by viewById(R.id.approve_rules)
        val raldaviaImage: View by viewById(R.id.raldavia_image)
        /**
         * RaldaviaCardClickListener reads minLength from this type, and the text watcher below
         * reads code, codeSize and maxLength from it.
         */
        val paymentSystem = CardUtils.RaldaviaCardType.RALDAVIA

        /**
         * Each callback run re-applies the CVV hint and the CVV and number length filters from
         * paymentSystem, so the inputs always follow the RALDAVIA limits.
         */
        override fun createCardInfoWatcher(): CallbackTextWatcher {
            return CallbackTextWatcher({
                this.cardCvvLayout.hint = paymentSystem.code
                this.cardCvv.filters = arrayOf(InputFilter.LengthFilter(paymentSystem.codeSize))
                this.cardNumber.filters = arrayOf(InputFilter.LengthFilter(paymentSystem.maxLength))
                // Once the number reaches its maximum length, focus jumps to the expiry field.
                if (this.cardNumber.getTextString().length == paymentSystem.maxLength) {
                    this.cardExpired.requestFocus()
                }
            })
        }
    }

    /**
     * onCardSelected comes from row or radio taps. onCardSubmitted gets the number without spaces,
     * the month as typed, a four-digit year and the CVV.
     */
    interface CardAddCallback {
        fun onCardSelected()
        fun onCardSubmitted(number: String, exp_month: String, exp_year: String, cvv: String)
    }
}
