/*
 * Epoxy model for a failed-payment block: a title, the card that was used, retry and replenish
 * actions, and a countdown to a deadline. bind sets the content and stores the deadline on the
 * holder. onViewAttachedToWindow then starts a RepeatingTask that redraws the countdown from that
 * stored date, and onViewDetachedFromWindow cancels it, so bind must run before attach for the
 * countdown to use the current leftTimeDate. The holder also keeps the layout's original
 * information text, so a red-case bind can replace it and a later normal bind can restore it.
 */
package by.dorrinix.catalog.screen.order_info.controller.model

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import by.dorrinix.catalog.core.format.DateFormatter
import by.dorrinix.catalog.core.format.ValueSupplier
import by.dorrinix.catalog.util.RepeatingTask
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import java.util.Date
import u7.CreditCardEntity
import ui.util.gone
import ui.util.show
import extensions.getContext

abstract class PaymentFailModel : EpoxyModelWithHolder<PaymentFailModel.PaymentFailHolder>() {

    @EpoxyAttribute
    @JvmField var listener: PaymentFailListener? = null

    @EpoxyAttribute
    @JvmField var paymentCard: CreditCardEntity? = null

    @EpoxyAttribute
    @JvmField var raldaviaTerm: Int? = null

    @EpoxyAttribute
    @JvmField var paymentSystem: String? = null

    @EpoxyAttribute
    @JvmField var leftTimeDate: Date? = null

    @EpoxyAttribute
    @JvmField var orderKey: String? = null

    @EpoxyAttribute
    @JvmField var isRedCase: Boolean = false

    override fun getDefaultLayout(): Int {
        return by.dorrinix.catalog.R.layout.order_payment_fail
    }

    override fun bind(holder: PaymentFailHolder) {
        // The attributes are copied to locals so that smart casts work on these mutable nullable
        // fields inside the branches below.
        val paymentCard = paymentCard
        val expiresDate = leftTimeDate
        val listener = listener
        val paymentSystem = paymentSystem
        val term = raldaviaTerm
        val isRedCase = isRedCase

        // The deadline is only stored here; the countdown reads it later, when the view is
        // attached.
        holder.leftTime = expiresDate
        // Only the exact string "raldavia" switches to the instalment title and card text.
        val raldavia = paymentSystem == "raldavia"

        val title = holder.title
        if (raldavia) {
            title.setText(by.dorrinix.catalog.R.string.order_info_payment_title_raldavia)
        } else {
            title.setText(by.dorrinix.catalog.R.string.order_info_payment_title)
        }

        if (paymentCard != null) {
            val brandLogo = holder.brandIcon
            brandLogo.setImageResource(paymentCard.creditCardIcon)

            // The instalment variant formats raldaviaTerm and the card's last4 into
            // raldavia_card_info. Other systems show the card brand as it is.
            if (raldavia) {
                val brandName = holder.getContext().getString(by.dorrinix.catalog.R.string.raldavia_card_info, term, paymentCard.last4)
                holder.brandName.text = brandName
            } else {
                val brandName = paymentCard.creditCardBrand
                holder.brandName.text = brandName
            }

            // The expiry line appears only for a card with a non-empty cardId and outside the red
            // case; it is formatted from expMonth and expYear.
            if (!paymentCard.cardId.isNullOrEmpty() && !isRedCase) {
                val expires = holder.cardExpired
                expires.text = holder.getContext().getString(by.dorrinix.catalog.R.string.payment_card_expired, paymentCard.expMonth, paymentCard.expYear)
                expires.show()
            } else {
                holder.cardExpired.gone()
            }
        } else {
            // Without a card, the icon, name and expiry are cleared so that a recycled holder
            // shows nothing from an earlier bind.
            holder.brandIcon.setImageDrawable(null)
            holder.brandName.text = null
            holder.cardExpired.gone()
        }

        // The listener captured at bind time is used; with a null listener, a click does nothing.
        holder.actionButtonRetry.setOnClickListener { view -> listener?.onRetryClick() }

        if (isRedCase) {
            holder.replenishButton.apply {
                show()
                setOnClickListener { listener?.onReplenishClick() }
            }

            // The first red-case bind on this holder saves the layout's current text before
            // overwriting it, so that a later normal bind can put it back. Once a value is saved,
            // it is never replaced.
            if (holder.defaultInformationText == null) holder.defaultInformationText = holder.additionalInformationView.text
            holder.additionalInformationView
                .setText(by.dorrinix.catalog.R.string.tellenix_pay_fail_by_red_case_information_text)
        } else {
            holder.replenishButton.gone()
            // The text is restored only if a red-case bind saved it earlier; otherwise the view
            // keeps its layout text.
            holder.defaultInformationText?.let { holder.additionalInformationView.text = it }
        }
    }

    /**
     * A fresh task is made on each attach. With no expiry date nothing is scheduled and the
     * left-time text is cleared.
     */
    override fun onViewAttachedToWindow(holder: PaymentFailHolder) {
        with(holder) {
            leftTimeTimer = RepeatingTask()

            // Each run of the tick lambda formats the captured deadline against a fresh now(), so
            // the text counts down. How often it runs is decided by RepeatingTask.
            leftTime?.let {
                leftTimeTimer!!.restart {
                    holder.leftTimeView.text = holder.getContext().getString(
                        by.dorrinix.catalog.R.string.order_info_time_left,
                        DateFormatter.formatCountdown(holder.getContext(), it, by.dorrinix.catalog.util.now(), ValueSupplier),
                    )
                    Unit
                }
            }
            if (leftTime == null) leftTimeView.text = null
        }
    }

    /**
     * Cancels the task created on attach and drops the reference, so the next attach starts with a
     * fresh task.
     */
    override fun onViewDetachedFromWindow(holder: PaymentFailHolder) {
        holder.leftTimeTimer?.cancel()
        holder.leftTimeTimer = null
    }

    class PaymentFailHolder : ViewHolderModel() {

        /**
         * Set on attach and cleared on detach; it is null while the view is off the window.
         */
        var leftTimeTimer: RepeatingTask? = null

        /**
         * Deadline copied from leftTimeDate during bind and read by the attach hook.
         */
        var leftTime: Date? = null

        /**
         * The original additional-information text, saved by the first red-case bind; it is null
         * until then.
         */
        var defaultInformationText: CharSequence? = null

        val leftTimeView by bind<TextView>(by.dorrinix.catalog.R.id.left_time)

        val brandIcon by bind<ImageView>(by.dorrinix.catalog.R.id.retry_brand_icon)

        val brandName by bind<TextView>(by.dorrinix.catalog.R.id.retry_brand_name)

        val cardExpired by bind<TextView>(by.dorrinix.catalog.R.id.retry_card_expired)

        val actionButtonRetry by bind<Button>(by.dorrinix.catalog.R.id.actionButton)

        val title by bind<TextView>(by.dorrinix.catalog.R.id.title)

        val replenishButton by bind<View>(by.dorrinix.catalog.R.id.replenish_button)

        val additionalInformationView by bind<TextView>(by.dorrinix.catalog.R.id.additional_information_text)
    }

    /**
     * Click callbacks for the retry and replenish buttons. Replenish can only be tapped in the red
     * case, because the button is hidden otherwise.
     */
    interface PaymentFailListener {

        fun onRetryClick()

        fun onReplenishClick()
    }
}
