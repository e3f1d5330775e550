/*
 * Epoxy model for a cashback card banner that picks one of three layouts at bind time from its
 * properties. If an amount is present and no reactivation is needed, it builds a spanned message
 * with a tinted opening part. If reactivation is needed, it shows the failed message and a
 * reactivate button. Otherwise it fills a plain title and message from templates. After the
 * branch, the promotion header and the message's top margin are set from hasDeliveryPromotion and
 * needsReactivation.
 */
package by.dorrinix.catalog.screen.product_offers.controller.model

import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import butterknife.BindView
import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.format.PriceFormatter
import by.dorrinix.ui.base.BaseEpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import io.reactivex.plugins.RxJavaPlugins

abstract class TellenixCreateBannerModel : EpoxyModelWithHolder<TellenixCreateBannerModel.TellenixCreateBannerHolder>() {

    /**
     * Percent as text without the sign, which bind adds.
     */
    var cashbackPercent: String? = null

    /**
     * Amount as text. It is parsed as a float only for the 500 limit test; otherwise it goes to
     * PriceFormatter.
     */
    var cashbackAmount: String? = null

    /**
     * When true, this wins over any amount and selects the reactivation layout.
     */
    var needsReactivation: Boolean = false

    var listener: Listener? = null

    var hasDeliveryPromotion: Boolean = false

    override fun bind(holder: TellenixCreateBannerHolder) {
        val percentValue = this.cashbackPercent
        val amountValue = this.cashbackAmount
        val listener = this.listener
        val needsReactivation = this.needsReactivation
        val hasDeliveryPromotion = this.hasDeliveryPromotion

        // For example, "5" becomes "5%". A null percent becomes an empty string, which still fills
        // the titles' format argument.
        val cashbackPercent = percentValue?.let { "$percentValue%" } ?: ""

        if (amountValue != null && !needsReactivation) {
            val cashbackHighlight = SpannableStringBuilder()

            val lighterPurple = ContextCompat.getColor(holder.context, R.color.lighter_purple)
            val cashbackHighlightSpan = ForegroundColorSpan(lighterPurple)
            // This is always 0 because the builder is still empty, so the span below covers all
            // text appended before it.
            val cashbackHighlightStart = cashbackHighlight.length

            // Amounts of 500 and more show the maximum cashback text instead of the amount
            val isAmountOverLimit = try {
                // "499.9" stays under the limit. Text that does not parse as a float also counts
                // as under the limit and goes to the formatter.
                amountValue.toFloat() >= 500f
            } catch (e: NumberFormatException) {
                false
            }

            if (isAmountOverLimit) {
                cashbackHighlight.append(holder.context.getString(R.string.tellenix_max_cashback))
                // The break puts the continuation text, appended after the span, on its own line.
                cashbackHighlight.append("\n")
            } else {
                cashbackHighlight.append(holder.context.getString(R.string.create_tellenix_banner_cashback, PriceFormatter.formatPriceOrDefault(amountValue)))
            }

            // Tints everything appended so far. INCLUSIVE_EXCLUSIVE means the continuation
            // appended at the end does not take the color.
            cashbackHighlight.setSpan(cashbackHighlightSpan, cashbackHighlightStart, cashbackHighlight.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            cashbackHighlight.append(holder.context.getString(R.string.create_tellenix_banner_cashback_continuation))

            if (hasDeliveryPromotion) {
                cashbackHighlight.append(" ")
                cashbackHighlight.append(holder.context.getString(R.string.delivery_promotion_on_clever_banner_message))
            }

            val message = SpannedString(cashbackHighlight)
            OnlinerAccount.Type.makeVisible(holder.titleView)
            OnlinerAccount.Type.makeGone(holder.failedMessageView)
            OnlinerAccount.Type.makeVisible(holder.messageView)
            // The delivery-promotion title template is used only when the flag is set. Both
            // templates take the percent string.
            holder.titleView.text = if (hasDeliveryPromotion) {
                holder.context.getString(R.string.create_tellenix_banner_delivery_promotion_title, cashbackPercent)
            } else {
                holder.context.getString(R.string.create_tellenix_banner_title, cashbackPercent)
            }
            holder.messageView.text = message
            holder.createCardButton.setText(R.string.create_tellenix_banner_button)
            holder.createCardButton.setOnClickListener { listener?.onCreateCard() }
        } else if (needsReactivation) {
            OnlinerAccount.Type.makeGone(holder.titleView)
            OnlinerAccount.Type.makeVisible(holder.failedMessageView)
            OnlinerAccount.Type.makeGone(holder.messageView)
            holder.createCardButton.setText(R.string.co_brand_admin_activate_card_button)
            holder.createCardButton.setOnClickListener { listener?.onReactivate() }
        } else {
            OnlinerAccount.Type.makeVisible(holder.titleView)
            OnlinerAccount.Type.makeGone(holder.failedMessageView)
            OnlinerAccount.Type.makeVisible(holder.messageView)
            holder.titleView.text = holder.context.getString(R.string.create_tellenix_banner_title, cashbackPercent)
            holder.createCardButton.setText(R.string.create_tellenix_banner_button)
            holder.messageView.text = holder.context.getString(R.string.create_tellenix_banner_message, cashbackPercent)
            holder.createCardButton.setOnClickListener { listener?.onCreateCard() }
        }

        // The cast requires the message view's params to be ConstraintLayout params, or bind
        // throws ClassCastException.
        val layoutParams = holder.messageView.layoutParams as ConstraintLayout.LayoutParams

        // The promotion header shows only outside reactivation, and then the margin uses 20
        // instead of 12 times density before K2. At density 3 that is 60.0 versus 36.0.
        if (hasDeliveryPromotion && !needsReactivation) {
            OnlinerAccount.Type.makeVisible(holder.deliveryPromotionTitle)
            layoutParams.topMargin = RxJavaPlugins.K2(Resources.getSystem().displayMetrics.density * 20.0f)
        } else {
            OnlinerAccount.Type.makeGone(holder.deliveryPromotionTitle)
            layoutParams.topMargin = RxJavaPlugins.K2(Resources.getSystem().displayMetrics.density * 12.0f)
        }
        // The params are assigned back so the view applies the changed margin.
        holder.messageView.layoutParams = layoutParams
    }

    /**
     * Views are bound from the banner layout's ids. The same createCardButton serves both the
     * create and reactivate actions.
     */
    class TellenixCreateBannerHolder : BaseEpoxyHolder() {
        @BindView(R.id.title)
        lateinit var titleView: TextView

        @BindView(R.id.message)
        lateinit var messageView: TextView

        @BindView(R.id.create_card_button)
        lateinit var createCardButton: TextView

        @BindView(R.id.failed_message)
        lateinit var failedMessageView: TextView

        @BindView(R.id.delivery_promotion)
        lateinit var deliveryPromotionTitle: View
    }

    /**
     * The listener is read into a local at bind, so replacing it later does not reach bound
     * clicks. A null listener makes clicks do nothing.
     */
    interface Listener {
        fun onCreateCard()

        fun onReactivate()
    }
}
