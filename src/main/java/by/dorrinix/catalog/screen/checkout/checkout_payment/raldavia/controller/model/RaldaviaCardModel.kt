/*
 * Renders one saved card as an instalment payment option. The row shows the term and last four
 * digits, the monthly price, the expiry date and a radio button. bind compares the card's expiry
 * month with the current month and stores the result on the holder. It colours the expiry text and
 * replaces the price with an expired notice when that check is true. It sends clicks to the
 * listener and marks the row selected only when the card is selected and no paymentChoose is set.
 * The holder's views are attached by the matching view-binding class before bind runs.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.controller.model

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.BindView
import by.dorrinix.catalog.R
import by.dorrinix.payment.feature.base.context
import by.dorrinix.catalog.core.backend.entity.cart.RaldaviaPriceContainer
import by.dorrinix.catalog.core.format.PriceFormatter
import by.dorrinix.catalog.core.mapping.entity.credit_card.CreditCardEntity
import by.dorrinix.catalog.screen.checkout.checkout_payment.controller.PaymentChoose
import by.dorrinix.ui.base.BaseEpoxyHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import org.threeten.bp.LocalDate

@EpoxyModelClass(layout = R.layout.item_raldavia_add_cc)
abstract class RaldaviaCardModel : EpoxyModelWithHolder<RaldaviaCardModel.RaldaviaCardHolder>() {

    /**
     * Must be set before bind, because reading an unset lateinit property throws.
     */
    @EpoxyAttribute lateinit var creditCard: CreditCardEntity
    /**
     * Any non-null value suppresses the selected styling and the automatic selection callback,
     * even for a selected card.
     */
    @JvmField
    @EpoxyAttribute var paymentChoose: PaymentChoose? = null
    @JvmField
    @EpoxyAttribute var priceContainer: RaldaviaPriceContainer? = null
    @JvmField
    @EpoxyAttribute var listener: RaldaviaCardListener? = null

    override fun bind(holder: RaldaviaCardHolder) {
        // These locals are taken once per bind, so the click lambdas below capture the values
        // current at bind time.
        val creditCard = creditCard
        val listener = listener
        val paymentChoose = paymentChoose
        val priceContainer = priceContainer

        holder.raldaviaInfo.text = holder.context().getString(
            R.string.raldavia_card_info,
            priceContainer?.term,
            creditCard.last4
        )
        holder.raldaviaPricePerMonth.text = buildString {
            append(holder.context().getText(R.string.raldavia_payment_per_month))
            append(" ")
            append(PriceFormatter.formatPriceWithoutFrom(holder.context(), priceContainer?.amountPerMonth))
        }

        val expiredText = holder.context().getString(
            R.string.payment_card_expired,
            creditCard.expMonth,
            creditCard.expYear
        )
        // The card counts as expired once the current month is after its expiry month
        val now = LocalDate.now()
        // Both dates are pinned to day 1 so only year and month are compared. For example, on 15
        // Mar 2025 a card expiring 03/2025 gives equal dates and is not expired, while from 1 Apr
        // 2025 it is. LocalDate.of throws when expMonth is outside 1..12.
        val expiredNow = LocalDate.of(now.year, now.month.value, 1)
        val expiredDate = LocalDate.of(creditCard.expYearFull, creditCard.expMonth, 1)
        // The flag is kept on the holder so the click lambdas read it when clicked.
        holder.expired = expiredNow.isAfter(expiredDate)
        // Both branches assign the text, because a reused holder may still show a coloured span
        // from an earlier card.
        if(holder.expired) {
            holder.setColoredText(
                holder.context(),
                holder.cardExpired,
                R.color.watermelon,
                null,
                expiredText
            )
        } else {
            holder.cardExpired.text = expiredText
        }


        // Clicks always report true for isSelected; the listener decides what selecting means.
        holder.checkButton.setOnClickListener {
            listener?.onCardSelected(creditCard, true, holder.expired)
        }

        holder.cardLayout.setOnClickListener {
            listener?.onCardSelected(creditCard, true, holder.expired)
        }

        // When the card is already selected and no paymentChoose is set, bind itself notifies the
        // listener, and it does so again on every rebind.
        val selected = creditCard.isSelected

        if (selected && paymentChoose == null) {
            listener?.onCardSelected(creditCard, selected, holder.expired)
        }

        // The background and the radio state use the same condition as the callback above, so the
        // three stay in step.
        holder.cardLayout.setBackgroundResource(if (creditCard.isSelected && paymentChoose == null)
            R.drawable.bg_payment_selected else R.drawable.bg_payment_normal)
        holder.checkButton.isChecked = creditCard.isSelected && paymentChoose == null

        // Only for an expired card, the monthly price set earlier in bind is replaced by the
        // coloured expired notice; otherwise the price text stays.
        if(holder.expired) {
            holder.setColoredText(
                holder.context(),
                holder.raldaviaPricePerMonth,
                R.color.watermelon,
                R.string.credit_card_expired,
                null
            )
        }

    }

    class RaldaviaCardHolder : BaseEpoxyHolder() {

        @BindView(R.id.card_layout) lateinit var cardLayout: View
        @BindView(R.id.raldavia_info) lateinit var raldaviaInfo: TextView
        @BindView(R.id.card_expired) lateinit var cardExpired: TextView
        @BindView(R.id.raldavia_price_per_month) lateinit var raldaviaPricePerMonth: TextView
        @BindView(R.id.check_button) lateinit var checkButton: RadioButton

        var expired: Boolean = false

        /**
         * Colours a whole string and puts it in textView. The text argument wins when it is
         * non-empty; otherwise textRes is resolved.
         */
        fun setColoredText(context: Context, textView: TextView, color: Int, textRes: Int?, text: String?) {
            val coloredText = when {
                // For example, text "" with a resource id falls through to the resource string.
                text.isNullOrEmpty().not() -> text
                textRes != null -> context.getString(textRes)
                else -> null
            }
            // When both sources are absent the view is left unchanged and keeps its previous text.
            if (coloredText != null) {
                textView.text = SpannableString(coloredText).apply {
                    setSpan(ForegroundColorSpan(ContextCompat.getColor(context, color)), 0, length, 0)
                }
            }
        }
    }

    /**
     * Called on row clicks, and also from bind when a preselected card is shown with no
     * paymentChoose.
     */
    interface RaldaviaCardListener {
        fun onCardSelected(creditCard: CreditCardEntity, isSelected: Boolean, expired: Boolean)
    }
}
