/*
 * Epoxy model for the order total block when part of the order is delivered. It binds like
 * TotalPriceUsualBase but needs a non-null OrderTotalPrice, adds a delivered row whose visibility
 * follows the delivered fields, and has no divider.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model

import android.view.View
import android.widget.TextView
import app.order.product.OrderTotalPrice
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import textutils.setTextOrGone
import ui.util.gone
import ui.util.show

@EpoxyModelClass
internal abstract class TotalPriceUsualNotAllConfirmedBase : EpoxyModelWithHolder<TotalPriceUsualNotAllConfirmedBase.Holder>() {

    /**
     * lateinit and non-null: binding before it is set throws UninitializedPropertyAccessException,
     * so callers must assign it first.
     */
    @EpoxyAttribute
    lateinit var priceEntity: OrderTotalPrice

    override fun bind(holder: Holder) {
        val totalPrice = priceEntity

        // No ?. is needed here since priceEntity cannot be null.
        holder.productsTitle.text = totalPrice.productsCountFormatted
        holder.productsPrice.text = totalPrice.productsPrice

        // The delivered row appears only when the formatted delivered count is non-null, and the
        // count then decides the price. Example: formatted text present with
        // productsDeliveredCount 0 shows the label and hides the price, a count of 3 shows both,
        // and null formatted text hides both whatever the count.
        val productsDeliveredCountFormatted = totalPrice.productsDeliveredCountFormatted
        if (productsDeliveredCountFormatted != null) {
            val deliveredCount = totalPrice.productsDeliveredCount

            show(holder.productsDelivered)
            holder.productsDelivered.text = productsDeliveredCountFormatted
            // Hides only the price, so a zero delivered count still shows its label.
            if (deliveredCount == 0) {
                gone(holder.productsDeliveredPrice)
            } else {
                show(holder.productsDeliveredPrice)
                holder.productsDeliveredPrice.text = totalPrice.productsDeliveredPrice
            }
        } else {
            gone(holder.productsDelivered)
            gone(holder.productsDeliveredPrice)
        }

        holder.delivery.setText(totalPrice.deliveryTitle)
        holder.deliveryPrice.setText(totalPrice.deliveryPriceFormatted)

        setTextOrGone(holder.deliveryCrossedOutPrice, totalPrice.deliveryOldPrice)

        // Same pairing as above: the tellenix label and amount are always toggled together.
        val tellenixPriceFormatted = totalPrice.tellenixBonusMoney
        if (tellenixPriceFormatted != null) {
            show(holder.tellenix)
            show(holder.tellenixPrice)
            holder.tellenixPrice.text = tellenixPriceFormatted
        } else {
            gone(holder.tellenix)
            gone(holder.tellenixPrice)
        }

        setTextOrGone(holder.totalCrossedOutPrice, totalPrice.orderOldTotalPrice)
        holder.totalPrice.setText(totalPrice.orderTotalPrice)
    }

    override fun getDefaultLayout(): Int = R.layout.total_price_usual_not_all_confirmed_holder

    /**
     * Views resolve through viewById whether the type is given on the property or as the type
     * argument.
     */
    internal class Holder : ViewHolderModel() {
        val productsTitle: TextView by viewById(R.id.products)
        val productsPrice by viewById<TextView>(R.id.products_price)
        val productsDelivered by viewById<TextView>(R.id.products_delivered)
        val productsDeliveredPrice by viewById<TextView>(R.id.products_delivered_price)
        val delivery by viewById<TextView>(R.id.delivery)
        val deliveryCrossedOutPrice by viewById<TextView>(R.id.delivery_crossed_out_price)
        val deliveryPrice by viewById<TextView>(R.id.delivery_price)
        val tellenix by viewById<View>(R.id.tellenix)
        val tellenixPrice by viewById<TextView>(R.id.tellenix_price)
        val totalCrossedOutPrice by viewById<TextView>(R.id.total_crossed_out_price)
        val totalPrice by viewById<TextView>(R.id.total_price)
    }
}
