/*
 * Binds one saved payment card row in an Epoxy list: icon, brand or Raldavia instalment label,
 * expiry text, selection state and a secondary info line. Every bind reads the values fresh from
 * the Epoxy attributes. The expiry result is stored on the holder, so the click listeners, the
 * bind-time selection callback and the secondary line all use the same value. A card counts as
 * selected only when it is marked selected and no credit payment method is chosen. Selection
 * changes are not applied here; they are reported through CardSelectionListener.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model

import org.threeten.bp.LocalDate
import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.checkout.change_payment.RaldaviaCreditCardInfo
import by.dorrinix.ui.base.ViewHolderModel
import u7.CreditCardEntity
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import by.dorrinix.payment.feature.base.context
import app.credit.CreditPaymentType
import price.util.PriceUtils
import ui.util.gone
import ui.util.show

abstract class CreditCardModel : EpoxyModelWithHolder<CreditCardModel.CreditCardHolder>() {
    @EpoxyAttribute
    lateinit var creditCard: CreditCardEntity

    @EpoxyAttribute
    @JvmField
    var selectedMethod: CreditPaymentType? = null

    @EpoxyAttribute
    @JvmField
    var listener: CardSelectionListener? = null

    @EpoxyAttribute
    @JvmField
    var raldaviaInfo: RaldaviaCreditCardInfo? = null

    override fun bind(holder: CreditCardHolder) {
        val card = creditCard
        val method = selectedMethod
        val cardListener = listener
        val raldaviaInfo = raldaviaInfo

        holder.brandIcon.setImageResource(card.creditCardIcon)
        if (raldaviaInfo != null) {
            // With Raldavia info, the label combines the instalment term and the last four digits
            // instead of showing the brand name.
            holder.brandName.text = holder.context().getString(R.string.raldavia_card_info, raldaviaInfo.term, card.last4)
        } else {
            holder.brandName.text = card.creditCardBrand
        }

        // Tellenix cards skip the expiry check, so expiresSoon is cleared and the cardExpired text
        // is emptied for them here.
        if (!card.isTellenix) {
            val cardExpiredWarning = holder.context().getString(R.string.payment_card_expired, card.expMonth, card.expYear)
            // Compares the first day of the current month with the card's expiry month
            val currentMonth = LocalDate.now()
            // A card counts as expired only when the current month is later than its expiry month.
            // During the expiry month itself both first-of-month dates are equal, so isAfter
            // returns false and the card is still valid. Comparing first days ignores the day of
            // the month.
            holder.expiresSoon = LocalDate.of(currentMonth.year, currentMonth.monthValue, 1)
                .isAfter(LocalDate.of(card.expYearFull, card.expMonth, 1))
            if (holder.expiresSoon) {
                holder.setWarningText(holder.context(), holder.cardExpired, text = cardExpiredWarning)
            } else {
                // The expiry text is shown in both cases; only an expired card gets the warning
                // colour.
                holder.cardExpired.text = cardExpiredWarning
            }
        } else {
            holder.expiresSoon = false
            holder.cardExpired.text = null
        }
        // The listeners read holder.expiresSoon at click time, so they see the value from the
        // latest bind of this holder. The radio button always reports selected as true, while a
        // row tap reports true only when no credit method is chosen.
        holder.checkButton.setOnClickListener { cardListener?.onCardSelected2(card, true, holder.expiresSoon) }
        holder.cardLayout.isEnabled = true
        holder.cardLayout.setOnClickListener { cardListener?.onCardSelected2(card, method == null, holder.expiresSoon) }
        // Every bind of a selected card notifies the listener again, so listener code must
        // tolerate repeated calls for the same card.
        if (card.isSelected && method == null && cardListener != null) {
            cardListener.onCardSelected2(card, card.isSelected, holder.expiresSoon)
        }
        holder.cardLayout.setBackgroundResource(
            if (card.isSelected && method == null) R.drawable.bg_payment_selected
            else R.drawable.bg_payment_normal
        )
        // A chosen credit method overrides the card's own selected flag for both the background
        // and the check state.
        holder.checkButton.isChecked = card.isSelected && method == null
        // The expiry warning takes priority over the Raldavia monthly-payment line. The view is shown
        // only when one of them applies.
        holder.cardUnavailable.gone()
        // For example, an expired Raldavia card shows the expired warning, not the monthly amount.
        if (holder.expiresSoon || raldaviaInfo != null) {
            if (holder.expiresSoon) {
                holder.setWarningText(holder.context(), holder.cardUnavailable, R.string.credit_card_expired)
            } else if (raldaviaInfo != null) {
                holder.cardUnavailable.text = holder.context().getString(
                    R.string.order_change_payment_raldavia_card_month_info,
                    PriceUtils.formatPriceByn(
                        holder.context(),
                        raldaviaInfo.raldaviaMonthPayment,
                    )
                )
            }
            holder.cardUnavailable.show()
        } else {
            holder.cardUnavailable.gone()
        }
    }

    class CreditCardHolder : ViewHolderModel() {
        val cardLayout: View by viewById(R.id.card_layout)
        val brandIcon: ImageView by viewById(R.id.brand_icon)
        val brandName: TextView by viewById(R.id.brand_name)
        val cardExpired: TextView by viewById(R.id.card_expired)
        val checkButton: RadioButton by viewById(R.id.check_button)
        val cardUnavailable: TextView by viewById(R.id.card_unavailable)
        var expiresSoon: Boolean = false

        /**
         * Colours the whole string in the watermelon colour. A non-empty text wins over the
         * resource id; when neither is given, the view keeps its previous text.
         */
        fun setWarningText(context: Context, textView: TextView, integer: Int? = null, text: String? = null) {
            if (text.isNullOrEmpty()) {
                val errorString = integer?.let { context.getString(it) }
                if (errorString != null) {
                    val spannable = SpannableString(errorString)
                    spannable.setSpan(
                        ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, R.color.watermelon)),
                        0,
                        spannable.length,
                        0
                    )
                    textView.text = spannable
                }
            } else {
                val spannable = SpannableString(text)
                spannable.setSpan(
                    ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, R.color.watermelon)),
                    0,
                    spannable.length,
                    0
                )
                textView.text = spannable
            }
        }
    }

    interface CardSelectionListener {
        /**
         * Receives the card, whether it should become selected, and the expiry flag from the
         * holder's last bind.
         */
        fun onCardSelected2(creditCard: CreditCardEntity, selected: Boolean, expiresSoon: Boolean)
    }

    override fun getDefaultLayout(): Int = R.layout.model_credit_card
}
