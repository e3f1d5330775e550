/*
 * Renders one payment card row in an Epoxy list by copying its attributes onto the views of
 * OrderCreditCardHolder in bind. The card entity drives the brand icon, the title and the expiry
 * line. paymentSystem, installment and detailsVisible together decide whether the six installment
 * price views appear. note, selected and iconRes each toggle their own views. Every branch in bind
 * sets visibility both ways, so visibility left by an earlier bind of the same holder does not
 * carry over. Taps on the right icon go out through CreditCardListener.
 */
package by.dorrinix.catalog.screen.order_info.controller.model

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.order.product.OrderTotalPrice
import u7.CreditCardEntity
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.credit_card.CreditCard
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import androidx.core.content.ContextCompat
import by.dorrinix.payment.feature.base.context
import ui.util.gone
import ui.util.show

/**
 * Payment card row: brand, expiry, Raldavia installment prices, an optional note, selection details
 * and an optional right icon.
 */
@EpoxyModelClass
abstract class OrderCreditCardModel : EpoxyModelWithHolder<OrderCreditCardModel.OrderCreditCardHolder>() {

    /**
     * Must be set before bind, since reading an unset lateinit property throws.
     */
    @EpoxyAttribute lateinit var creditCard: CreditCardEntity
    /**
     * Only the value "raldavia" enables the installment views; bind reads null as "online", which
     * hides them.
     */
    @JvmField
    @EpoxyAttribute var paymentSystem: String? = null
    /**
     * Source of the Raldavia term, the total, monthly and crossed-out prices; if it is null, those
     * texts are set to null and show empty.
     */
    @JvmField
    @EpoxyAttribute var installment: OrderTotalPrice? = null
    /**
     * When true, the installment prices are shown only if an old monthly payment or an old
     * products price exists.
     */
    @JvmField
    @EpoxyAttribute var detailsVisible: Boolean = false
    @JvmField
    @EpoxyAttribute var note: String? = null
    /**
     * Only true shows the divider, info icon and message; both null and false hide them.
     */
    @JvmField
    @EpoxyAttribute var selected: Boolean? = null
    /**
     * Drawable resource id for the right icon; null hides the icon and sets no click handler.
     */
    @JvmField
    @EpoxyAttribute var iconRes: Int? = null
    @JvmField
    @EpoxyAttribute var listener: CreditCardListener? = null

    /**
     * Only reachable when iconRes is set, because the click handler is attached only then.
     */
    interface CreditCardListener {
        fun onRightIconClick()
    }

    public override fun getDefaultLayout() = R.layout.order_credit_card_view

    /**
     * For example, a RALDAVIA card with paymentSystem "raldavia", detailsVisible true and no old
     * prices gets the term-and-last-digits title, but all six installment views are gone.
     */
    final override fun bind(holder: OrderCreditCardHolder): Unit = with(holder) {
        val creditCardEntity = creditCard
        val paymentSystem = paymentSystem ?: "online"
        val orderTotalPrice = installment
        val displayDetails = detailsVisible
        val link = note
        val icon = iconRes
        val iconListener = listener

        brandIcon.setImageResource(creditCardEntity.creditCardIcon)
        if (creditCardEntity.type == CreditCard.Type.RALDAVIA) {
            // Raldavia cards show the installment term and the last four digits instead of the brand
            // name.
            brandName.text = context().getString(R.string.raldavia_card_info, orderTotalPrice?.raldaviaTerm, creditCardEntity.last4)
        } else {
            brandName.text = creditCardEntity.creditCardBrand
        }

        // The expiry line shows only for a card whose cardId is neither null nor empty and which
        // is not isTellenix.
        if (creditCardEntity.cardId.isNullOrEmpty().not() && !creditCardEntity.isTellenix) {
            cardExpired.text = context().getString(
                R.string.payment_card_expired,
                creditCardEntity.expMonth, creditCardEntity.expYear
            )
            cardExpired.show()
        } else {
            cardExpired.gone()
        }

        // With details requested, raldavia's installment prices are shown only when there is an old price
        if (paymentSystem == "raldavia" && (!displayDetails || displayDetails && (orderTotalPrice?.oldMonthPayment != null || orderTotalPrice?.productsOldPrice != null))) {
            // With a null installment these texts are set to null, so the label and price views
            // are visible but empty.
            totalInstallmentLabel.run {
                show()
                text = orderTotalPrice?.raldaviaTermFormatted
            }
            totalInstallmentPrice.run {
                show()
                text = orderTotalPrice?.orderTotalPrice
            }
            // The crossed-out total appears only when orderOldTotalPrice is non-null; the strike
            // flag is OR-ed in so the view's other paint flags are kept.
            orderTotalPrice?.orderOldTotalPrice?.let { crossedOutPrice ->
                totalInstallmentCrossedOutPrice.run {
                    show()
                    text = crossedOutPrice
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            } ?: totalInstallmentCrossedOutPrice.gone()
            monthlyPriceLabel.show()
            monthlyPrice.run {
                show()
                text = orderTotalPrice?.monthPayment
            }
            orderTotalPrice?.oldMonthPayment?.let { crossedOutPrice ->
                monthlyPriceOld.run {
                    show()
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    text = crossedOutPrice
                }
            } ?: monthlyPriceOld.gone()
        }
        else {
            totalInstallmentLabel.gone()
            totalInstallmentPrice.gone()
            totalInstallmentCrossedOutPrice.gone()
            monthlyPriceLabel.gone()
            monthlyPrice.gone()
            monthlyPriceOld.gone()
        }
        // Only null hides the hint; an empty note still shows the view.
        if (link == null) {
            hintDescription.gone()
        } else {
            hintDescription.run {
                show()
                text = link
            }
        }
        if (selected == true) {
            dividerView.show()
            infoIconView.show()
            messageView.show()
        } else {
            dividerView.gone()
            infoIconView.gone()
            messageView.gone()
        }
        // The tap calls the listener captured at the start of bind; if that listener is null, the
        // tap does nothing.
        icon?.let { iconId ->
            rightIconView.run {
                setImageDrawable(ContextCompat.getDrawable(holder.context(), iconId))
                show()
                setOnClickListener {
                    iconListener?.onRightIconClick()
                }
            }
        } ?: rightIconView.gone()
    }

    /**
     * Each view is looked up by id in order_credit_card_view through the viewById delegate of
     * ViewHolderModel.
     */
    class OrderCreditCardHolder : ViewHolderModel() {

        val brandIcon by viewById<ImageView>(R.id.brand_icon)
        val brandName by viewById<TextView>(R.id.brand_name)
        val cardExpired by viewById<TextView>(R.id.card_expired)
        val totalInstallmentLabel by viewById<TextView>(R.id.total_installment_label)
        val totalInstallmentPrice by viewById<TextView>(R.id.total_installment_price)
        val totalInstallmentCrossedOutPrice by viewById<TextView>(R.id.total_installment_crossed_out_price)
        val monthlyPriceLabel by viewById<TextView>(R.id.monthly_price_label)
        val monthlyPrice by viewById<TextView>(R.id.monthly_price)
        val monthlyPriceOld by viewById<TextView>(R.id.monthly_price_old)
        val hintDescription by viewById<TextView>(R.id.hint_description)
        val rightIconView by viewById<ImageView>(R.id.right_icon)
        val dividerView by viewById<View>(R.id.divider)
        val infoIconView by viewById<View>(R.id.info_icon)
        val messageView by viewById<View>(R.id.message)
    }
}
