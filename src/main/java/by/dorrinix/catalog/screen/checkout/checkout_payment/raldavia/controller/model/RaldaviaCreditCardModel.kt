/*
 * Epoxy model that binds one saved card row for Raldavia payment. It shows the term, last four
 * digits, monthly price and expiry. bind works out whether the card has expired and stores that on
 * the holder. CreditCardClickListener reads that flag later and passes it to the
 * CreditCardCallback. The row is drawn as selected only when the card is selected and no payment
 * method is set. Expired cards get their expiry and price lines recolored through the holder's
 * setColoredText.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.controller.model

import android.content.Context
import org.threeten.bp.LocalDate
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.cart.RaldaviaPriceContainer
import by.dorrinix.ui.base.ViewHolderModel
import by.dorrinix.ui.base.ViewHolderModel.Companion.viewById
import u7.CreditCardEntity
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.credit.CreditPaymentType
import price.util.PriceUtils
import by.dorrinix.payment.feature.base.context

@EpoxyModelClass
abstract class RaldaviaCreditCardModel : EpoxyModelWithHolder<RaldaviaCreditCardModel.CreditCardHolder>() {
    /**
     * Must be set before bind, because reading an unset lateinit property throws.
     */
    @EpoxyAttribute
    lateinit var credictCard: CreditCardEntity
    @EpoxyAttribute
    @JvmField
    var paymentMethod: CreditPaymentType? = null
    @EpoxyAttribute
    @JvmField
    var raldaviaPrice: RaldaviaPriceContainer? = null
    @EpoxyAttribute
    @JvmField
    var listener: CreditCardCallback? = null

    override fun bind(holder: CreditCardHolder) {
        val creditCardNotNull = credictCard
        // The info string is formatted with the price term followed by the card's last four
        // digits.
        holder.raldaviaInfo.text = holder.context().getString(R.string.raldavia_card_info, raldaviaPrice?.term, creditCardNotNull.last4)
        holder.raldaviaPricePerMonth.text = "${holder.context().getText(
                R.string.raldavia_payment_per_month)} ${PriceUtils
                .formatPriceString(holder.context(), raldaviaPrice?.amountPerMonth)}"
        val expired = holder.context().getString(R.string.payment_card_expired,
                creditCardNotNull.expMonth, creditCardNotNull.expYear)
        // Compares the first day of the current month with the first day of the card's expiry month
        val currentDate = LocalDate.now()
        // For example, on 2025-06-15 this compares 2025-06-01 with the expiry month's first day. A
        // 05/2025 card is expired, while a 06/2025 card is not because the dates are equal.
        holder.expired = LocalDate.of(currentDate.year, currentDate.month.value, 1)
                .isAfter(LocalDate.of(creditCardNotNull.expYearFull, creditCardNotNull.expMonth, 1))
        // Expired cards show the expiry line in the highlight color; others show it as plain text.
        if (holder.expired) {
            holder.setColoredText(holder.context(), holder.cardExpired, null, expired)
        } else {
            holder.cardExpired.text = expired
        }

        // The radio and the whole row share the same click handling, so a tap on either reports
        // the selection.
        holder.checkButton.setOnClickListener(CreditCardClickListener(creditCardNotNull,
                paymentMethod, listener, holder, 0))
        holder.cardLayout.setOnClickListener(CreditCardClickListener(creditCardNotNull,
                paymentMethod, listener, holder, 1))

        // While a payment method is still unset, binding a card that is already selected reports
        // that selection to the listener with its expired flag.
        if (creditCardNotNull.isSelected && (paymentMethod == null) && listener != null) {
            listener!!.onCreditCardSelected(creditCardNotNull, creditCardNotNull.isSelected, holder.expired)
        }

        // The selected background and the radio state follow the same condition as the report
        // above.
        val toggle = creditCardNotNull.isSelected && (paymentMethod == null)
        holder.cardLayout.setBackgroundResource(if (toggle) R.drawable.bg_payment_selected else
            R.drawable.bg_payment_normal)

        holder.checkButton.isChecked = toggle

        // For expired cards, the price line is replaced by the expired message in the highlight
        // color.
        if (holder.expired) {
            holder.setColoredText(holder.context(), holder.raldaviaPricePerMonth,
                    R.string.credit_card_expired, null)
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.model_raldavia_card
    }

    class CreditCardHolder : ViewHolderModel() {
        val cardLayout: View by viewById(R.id.card_layout)
        val raldaviaInfo: TextView by viewById(R.id.raldavia_info)
        val cardExpired: TextView by viewById(R.id.card_expired)
        val raldaviaPricePerMonth: TextView by viewById(R.id.raldavia_price_per_month)
        val checkButton: RadioButton by viewById(R.id.check_button)
        /**
         * Rewritten on every bind. Click listeners created in that bind read it later when the
         * user taps.
         */
        var expired = false

        /**
         * Prefers text and falls back to textId only when text is null or empty. The whole string
         * is colored watermelon. If neither yields a string, the view keeps its current text.
         */
        fun setColoredText(
                context: Context,
                textView: TextView,
                textId: Int?,
                text: String?
        ) {
            var textStr = text
            if (textStr.isNullOrEmpty()) {
                textStr = if (textId != null) context.getString(textId) else null
            }
            if (textStr != null) {
                val spannable = SpannableString(textStr)
                spannable.setSpan(ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, R.color.watermelon)),
                        0, spannable.length, 0)
                textView.text = spannable
            }
        }
    }

    /**
     * The third parameter, despite its name holder, carries the card's expired flag.
     */
    interface CreditCardCallback {
        fun onCreditCardSelected(creditCard: CreditCardEntity, isSelected: Boolean, holder: Boolean)
    }
}
