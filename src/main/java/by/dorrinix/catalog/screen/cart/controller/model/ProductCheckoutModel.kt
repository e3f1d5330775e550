/*
 * Binds one cart checkout row for an Epoxy list. bind reads the CheckoutModel snapshot to fill the
 * product count and price, style the order button for prime or regular shops, toggle a progress
 * state, and show optional cashback and credit lines. Taps on the button and on the cashback link
 * go out through CheckoutListener, using values captured when the row was bound.
 */
package by.dorrinix.catalog.screen.cart.controller.model

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.zalderia.TellenixEntity
import app.credit3.CreditInfoEntity
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import renvitix.setLinkClickHandler
import price.util.PriceUtils
import textutil.pluralize
import by.dorrinix.payment.feature.base.context
import ui.util.gone
import ui.util.show
import ui.util.disable
import ui.util.enable

abstract class ProductCheckoutModel : EpoxyModelWithHolder<ProductCheckoutModel.CheckoutHolder>() {

    /**
     * Must be set before bind runs; because it is lateinit, reading it earlier throws.
     */
    @EpoxyAttribute @set:JvmSynthetic lateinit var checkoutModel: CheckoutModel
    /**
     * When null, taps on the button or the cashback link do nothing.
     */
    @EpoxyAttribute @JvmField var checkoutListener: CheckoutListener? = null

    override fun bind(holder: CheckoutHolder) {
        // Copied into locals so the click lambdas below capture the values present at this bind,
        // not whatever the fields hold later.
        val checkout = checkoutModel
        val checkoutListener = checkoutListener

        holder.productQuantity.text = pluralize(
                holder.context(),
                checkout.quantity,
                R.string.label_products_one,
                R.string.label_products_two,
                R.string.label_products_five,
                R.string.label_products_zero)

        holder.productPriceSummary.text = checkout.price

        // Each branch sets text, color and background, because a recycled holder keeps the styling
        // of the row it last showed.
        if(checkout.isPrime) {
            holder.checkout.setText(R.string.button_cart_start_order_prime)
            holder.checkout.setTextColor(ContextCompat.getColor(holder.context(), R.color.black_primary))
            holder.checkout.setBackgroundResource(R.drawable.bg_button_prime)
        }
        else {
            holder.checkout.setText(R.string.button_cart_start_order)
            holder.checkout.setTextColor(ContextCompat.getColor(holder.context(), R.color.white_primary))
            holder.checkout.setBackgroundResource(R.drawable.bg_button_green)
        }
        holder.checkout.setOnClickListener {
            // Reports whether this is the shop's prime group.
            checkoutListener?.onShopSelected(checkout.shopId, checkout.isPrime)
        }
        // While progress is true, the button is disabled and the spinner is shown, so the order
        // button takes no taps; otherwise both are reset.
        if (checkout.progress) {
            holder.checkout.disable()
            holder.progress.show()
        } else {
            holder.checkout.enable()
            holder.progress.gone()
        }

        val tellenix = checkout.tellenix
        // Both cashback fields must be present, though only the amount is formatted; for example,
        // a percentage with a null cashback hides the line.
        if (tellenix?.cashbackPercentage != null && tellenix.cashback != null) {
            holder.tellenixCashback.show()
            val cashbackText = holder.context().getString(R.string.tellenix_cashback_cart_position, PriceUtils.formatOptionalPrice(tellenix.cashback))
            holder.tellenixCashback.setLinkClickHandler(cashbackText, false) { checkoutListener?.onCashbackClick() }
            // LinkMovementMethod lets taps on the clickable part of the text reach its handler.
            holder.tellenixCashback.movementMethod = LinkMovementMethod.getInstance()
        } else {
            holder.tellenixCashback.gone()
        }

        val totalCreditInfo = checkout.totalCreditInfo
        val term = totalCreditInfo?.term
        val amount = totalCreditInfo?.monthlyPayment
        // The credit line needs both a term and a monthly payment; the payment is formatted as a
        // price and the term is the second format argument.
        if (null != term && null != amount) {
            holder.creditInfo.show()
            val context = holder.context()
            holder.creditInfo.text = context.getString(R.string.credit_cart_position_info,
                    PriceUtils.formatPriceByn(context, amount), term)
        } else {
            holder.creditInfo.gone()
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.product_checkout_view
    }

    class CheckoutHolder : ViewHolderModel() {
        val productQuantity by viewById<TextView>(R.id.product_quantity)
        val productPriceSummary by viewById<TextView>(R.id.product_price_summary)
        val checkout by viewById<Button>(R.id.checkout)
        val progress by viewById<View>(R.id.progress)
        val tellenixCashback by viewById<TextView>(R.id.tellenix_cashback)
        val creditInfo by viewById<TextView>(R.id.credit_info)
    }

    /**
     * Being a data class gives value equality, so Epoxy can compare models when deciding whether a
     * row needs rebinding.
     */
    data class CheckoutModel(
            val quantity: Int,
            val price: String,
            val shopId: Long,
            val progress: Boolean,
            val tellenix: TellenixEntity?,
            val isPrime: Boolean,
            val totalCreditInfo: CreditInfoEntity?
    )

    interface CheckoutListener {
        fun onShopSelected(shopId: Long, nowPrime: Boolean)
        fun onCashbackClick()
    }
}
