/*
 * Epoxy model for a card banner that picks one of three states on bind. With a cashback amount and
 * no activation, it builds a partly colored cashback message and offers card creation. When
 * activated, it hides the title and message, shows the failed message and offers activation.
 * Otherwise it shows a plain title and message built from the percent. Each state sets texts,
 * visibility and the button's click through ClickDispatcher with one of two codes. Then the
 * message's top margin and the delivery-promotion view are set from deliveryPromotion and
 * activated.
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
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import price.util.PriceUtils
import by.dorrinix.payment.feature.base.context
import ui.util.gone
import ui.util.show
import com.airbnb.epoxy.EpoxyModelWithHolder
import kotlin.math.roundToInt

abstract class TellenixBannerModel : EpoxyModelWithHolder<TellenixBannerModel.TellenixBannerHolder>() {

    /**
     * Percent text without a sign; bind appends "%", so "5" shows as "5%", and null becomes an
     * empty string.
     */
    @JvmField
    var cashbackPercent: String? = null
    /**
     * Formatted with PriceUtils.formatOptionalPrice; non-null selects the colored-message state
     * unless activated is true.
     */
    @JvmField
    var cashbackAmount: String? = null
    /**
     * Takes priority over cashbackAmount: when true, the activate-card state is shown whatever the
     * amount.
     */
    @JvmField
    var activated: Boolean = false
    /**
     * In the cashback state it switches to the delivery-promotion title and adds an extra message;
     * in any state that is not activated it also shows the delivery-promotion view with the larger
     * margin.
     */
    @JvmField
    var deliveryPromotion: Boolean = false
    /**
     * Read only in the cashback state, where it picks the max-cashback text followed by a line
     * break.
     */
    @JvmField
    var maxCashback: Boolean = false
    @JvmField
    var listener: TellenixBannerListener? = null

    override fun getDefaultLayout(): Int = R.layout.view_create_tellenix_banner

    override fun bind(holder: TellenixBannerHolder) {
        val cashbackPercent = cashbackPercent
        val cashbackAmount = cashbackAmount
        val maxCashback = maxCashback
        val listener = listener
        val activated = activated
        val dP = deliveryPromotion

        val cashBackPercent = cashbackPercent?.let { "$it%" }.orEmpty()

        with(holder) {
            if (cashbackAmount != null && !activated) {
                val builder = SpannableStringBuilder()
                val accentColor = ContextCompat.getColor(context, R.color.lighter_purple)
                // Only the cashback part of the message is highlighted
                val cashbackStart = builder.length
                if (maxCashback) {
                    builder.append(context.getString(R.string.tellenix_max_cashback, PriceUtils.formatOptionalPrice(cashbackAmount)))
                    // The line break separates the max-cashback line from the continuation; the
                    // other cashback text runs straight into it.
                    builder.append("\n")
                } else {
                    builder.append(context.getString(R.string.create_tellenix_banner_cashback, PriceUtils.formatOptionalPrice(cashbackAmount)))
                }
                // With an exclusive end, the continuation appended next stays uncolored; since
                // cashbackStart is 0, the span starts at the first character.
                builder.setSpan(ForegroundColorSpan(accentColor), cashbackStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                builder.append(context.getString(R.string.create_tellenix_banner_cashback_continuation))
                if (dP) {
                    builder.append(" ")
                    builder.append(context.getString(R.string.delivery_promotion_on_clever_banner_message))
                }

                // SpannedString copies the text and spans into an immutable value before it is set
                // on the view.
                val message = SpannedString(builder)

                titleView.show()
                failedMessageView.gone()
                messageView.show()
                // The delivery-promotion title appears only in this state; the fallback state
                // always uses the plain title, even when dP is true.
                titleView.text = if (dP) {
                    context.getString(R.string.create_tellenix_banner_delivery_promotion_title, cashBackPercent)
                } else {
                    context.getString(R.string.create_tellenix_banner_title, cashBackPercent)
                }
                messageView.text = message
                createCardButton.setText(R.string.create_tellenix_banner_button)
                createCardButton.setOnClickListener(
                    ClickDispatcher(
                        listener,
                        ON_CREATE_CARD_CLICK
                    )
                )
            } else if (activated) {
                // The activated state sets no title or message text, so those views keep earlier
                // text while hidden.
                titleView.gone()
                failedMessageView.show()
                messageView.gone()
                createCardButton.setText(R.string.co_brand_admin_activate_card_button)
                createCardButton.setOnClickListener(
                    ClickDispatcher(
                        listener,
                        ON_ACTIVATE_CARD_CLICK
                    )
                )
            } else {
                titleView.show()
                failedMessageView.gone()
                messageView.show()
                titleView.text = context.getString(R.string.create_tellenix_banner_title, cashBackPercent)
                createCardButton.setText(R.string.create_tellenix_banner_button)
                messageView.text = context.getString(R.string.create_tellenix_banner_message, cashBackPercent)
                createCardButton.setOnClickListener(
                    ClickDispatcher(
                        listener,
                        ON_CREATE_CARD_CLICK
                    )
                )
            }
            // The params are changed in place and then assigned back, so the view lays itself out
            // again with the new margin.
            with(messageView.layoutParams as ConstraintLayout.LayoutParams) {
                if (dP && !activated) {
                    deliveryPromotionTitle.show()
                    // Margins are converted from dp with the system density; at density 3 this
                    // gives 60 px, and the 12 dp branch gives 36 px.
                    topMargin = (Resources.getSystem().displayMetrics.density * MARGIN_20_DP).roundToInt()
                } else {
                    deliveryPromotionTitle.gone()
                    topMargin = (Resources.getSystem().displayMetrics.density * MARGIN_12_DP).roundToInt()
                }
                messageView.layoutParams = this
            }
        }
    }

    interface TellenixBannerListener {
        fun onCreateCardClick()
        fun onActivateCardClick()
    }

    class TellenixBannerHolder : ViewHolderModel() {
        val titleView by viewById<TextView>(R.id.title)
        val messageView by viewById<TextView>(R.id.message)
        val createCardButton by viewById<TextView>(R.id.create_card_button)
        val failedMessageView by viewById<TextView>(R.id.failed_message)
        val deliveryPromotionTitle by viewById<View>(R.id.delivery_promotion)
    }

    /**
     * Codes passed to ClickDispatcher together with the listener for the create and activate
     * buttons; the margin constants are in dp.
     */
    companion object {
        private const val ON_CREATE_CARD_CLICK = 0
        private const val ON_ACTIVATE_CARD_CLICK = 1

        private const val MARGIN_20_DP = 20
        private const val MARGIN_12_DP = 12

    }
}
