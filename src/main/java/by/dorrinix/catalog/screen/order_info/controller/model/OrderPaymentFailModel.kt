/*
 * Fills the failed-payment block of an order screen and runs a countdown while it is on screen.
 * bind copies the model's fields into the holder's views and stores leftTimeDate on the holder.
 * onViewAttachedToWindow reads that stored date to start a Timer that rewrites the time-left text
 * on each tick. onViewDetachedFromWindow cancels pending ticks and drops the timer, so each attach
 * starts fresh. The holder's tag on additionalInformationView keeps the layout's original text, so
 * turning showReplenish off restores it.
 */
package by.dorrinix.catalog.screen.order_info.controller.model

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.cart.PaymentType
import by.dorrinix.catalog.core.format.TimeFormatter
import by.dorrinix.catalog.core.mapping.entity.credit_card.CreditCardEntity
import by.dorrinix.catalog.util.Timer
import by.dorrinix.ui.base.BaseEpoxyHolder

import com.airbnb.epoxy.EpoxyModelWithHolder

import java.util.Date

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

abstract class OrderPaymentFailModel : EpoxyModelWithHolder<OrderPaymentFailModel.OrderPaymentFailHolder>() {

    @JvmField
    var creditCard: CreditCardEntity? = null

    @JvmField
    var installments: Int? = null

    @JvmField
    var paymentType: PaymentType? = null

    @JvmField
    var leftTimeDate: Date? = null

    @JvmField
    var listener: Listener? = null

    lateinit var message: String

    @JvmField
    var showReplenish: Boolean = false

    override fun bind(holder: OrderPaymentFailHolder) {
        // Kept on the holder so the attach callback can start the countdown from it.
        holder.leftTime = leftTimeDate

        // Raldavia payments get their own title; every other type, including null, uses the generic
        // one.
        val paymentTypeString: Int
        if (paymentType == PaymentType.RALDAVIA) {
            paymentTypeString = R.string.order_info_payment_title_raldavia
        } else {
            paymentTypeString = R.string.order_info_payment_title
        }
        holder.title!!.setText(paymentTypeString)

        // With no card, the fallback branch clears icon, name and expiry, so a reused holder shows
        // nothing from an earlier card.
        creditCard?.apply {
            holder.brandIcon!!.setImageResource(creditCardIcon)

            if (paymentType == PaymentType.RALDAVIA) {
                holder.brandName!!.text = holder.getBaseHolderContext().getString(R.string.raldavia_card_info, installments, last4)
            } else {
                holder.brandName!!.text = creditCardBrand
            }

            // The expiry line shows only for a card with a non-empty id while replenish is off;
            // for example, id "" or showReplenish true hides it.
            if (id.isNullOrEmpty().not() && showReplenish.not()) {
                holder.cardExpired!!.run {
                    text = holder.getBaseHolderContext().getString(R.string.payment_card_expired, expMonth, expYear)
                    makeVisible()
                }
            } else {
                holder.cardExpired!!.makeGone()
            }
        } ?: run {
            holder.brandIcon!!.setImageDrawable(null)
            holder.brandName!!.text = null
            holder.cardExpired!!.makeGone()
        }

        // The click handlers keep the listener that was set when binding
        val listener = listener
        holder.actionButtonRetry!!.setOnClickListener { listener?.onRetryClick() }

        // Only the first bind caches the text, so the replenish text set below never replaces the
        // saved original.
        holder.additionalInformationView!!.apply { if (tag == null) tag = text }
        if (showReplenish) {
            holder.replenishButton!!.apply {
                makeVisible()

                setOnClickListener { listener?.onReplenishClick() }
            }
            holder.additionalInformationView!!.setText(R.string.tellenix_pay_fail_by_red_case_information_text)
        } else {
            holder.replenishButton!!.apply {
                makeGone()
                // Dropping the handler keeps a hidden, reused button from calling the replenish
                // callback.
                setOnClickListener(null)
            }
            // Puts back the text cached in the tag, undoing an earlier replenish bind.
            holder.additionalInformationView!!.apply { text = tag as CharSequence? }
        }
    }

    override fun onViewAttachedToWindow(holder: OrderPaymentFailHolder) {
        // A new Timer on every attach; detach nulls the previous one after cancelling it.
        holder.timer = Timer()
        // Without a leftTime no timer starts, and leftTimeView keeps whatever text it had.
        holder.leftTime?.run {
            holder.timer?.start {
                // Each tick formats the time between the stored date and the current moment in the
                // device's time zone.
                holder.leftTimeView!!.text = holder.getBaseHolderContext().getString(
                        R.string.order_info_time_left,
                        TimeFormatter.formatElapsed(
                                holder.getBaseHolderContext(),
                                this,
                                DateTimeUtils.toDate(LocalDateTime.now().atZone(ZoneId.systemDefault()).toInstant())
                        )
                )
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: OrderPaymentFailHolder) {
        holder.apply {
            // Stop the pending timer ticks
            timer?.let { it.handler.removeCallbacks(it) }
            timer = null
        }
    }

    /**
     * View fields are nullable because the view binding fills them and unbind nulls them; bind
     * dereferences them with !!, so it needs a bound holder.
     */
    class OrderPaymentFailHolder : BaseEpoxyHolder() {

        @BindView(R.id.left_time)
        @JvmField
        var leftTimeView: TextView? = null

        @BindView(R.id.retry_brand_icon)
        @JvmField
        var brandIcon: ImageView? = null

        @BindView(R.id.retry_brand_name)
        @JvmField
        var brandName: TextView? = null

        @BindView(R.id.retry_card_expired)
        @JvmField
        var cardExpired: TextView? = null

        @BindView(R.id.actionButton)
        @JvmField
        var actionButtonRetry: Button? = null

        @BindView(R.id.title)
        @JvmField
        var title: TextView? = null

        @BindView(R.id.replenish_button)
        @JvmField
        var replenishButton: View? = null

        @BindView(R.id.additional_information_text)
        @JvmField
        var additionalInformationView: TextView? = null

        /**
         * Set in bind and read on attach.
         */
        var leftTime: Date? = null
        /**
         * Non-null only between attach and detach.
         */
        var timer: Timer? = null
    }

    /**
     * Receives the retry and replenish button clicks.
     */
    interface Listener {
        fun onRetryClick()

        fun onReplenishClick()
    }
}
