/*
 * Epoxy model filling the order total block: products count and price, delivery title and price
 * with an old delivery price, a tellenix bonus row, the total with an old total, and a divider.
 * Every value is read from one OrderTotalPrice through ?., so a missing entity still binds and
 * passes null to each setter.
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
internal abstract class TotalPriceUsualBase : EpoxyModelWithHolder<TotalPriceUsualBase.Holder>() {

    @JvmField
    @EpoxyAttribute
    var priceEntity: OrderTotalPrice? = null

    /**
     * Defaults to true, so the divider shows unless the caller turns it off.
     */
    @JvmField
    @EpoxyAttribute
    var showDivider: Boolean = true

    override fun bind(holder: Holder) {
        // Attributes are read once into locals so the whole bind works from one snapshot of them.
        val totalPrice = priceEntity
        val divider = showDivider

        holder.productsTitle.setText(totalPrice?.productsCountFormatted)
        holder.productsPrice.setText(totalPrice?.productsPrice)
        holder.delivery.setText(totalPrice?.deliveryTitle)
        holder.deliveryPrice.setText(totalPrice?.deliveryPriceFormatted)

        setTextOrGone(holder.deliveryCrossedOutPrice, totalPrice?.deliveryOldPrice)

        // Held in a local so the null check below smart-casts it for setText.
        val tellenixPriceFormatted = totalPrice?.tellenixBonusMoney
        // The label and amount are toggled as a pair; a null bonus, or a null priceEntity, hides
        // both.
        if (tellenixPriceFormatted != null) {
            show(holder.tellenix)
            show(holder.tellenixPrice)
            holder.tellenixPrice.setText(tellenixPriceFormatted)
        } else {
            gone(holder.tellenix)
            gone(holder.tellenixPrice)
        }

        setTextOrGone(holder.totalCrossedOutPrice, totalPrice?.orderOldTotalPrice)
        holder.totalPrice.setText(totalPrice?.orderTotalPrice)
        // GONE rather than INVISIBLE, so a hidden divider also frees its space.
        holder.divider.visibility = if (divider) View.VISIBLE else View.GONE
    }

    override fun getDefaultLayout(): Int = R.layout.total_price_usual_holder

    internal class Holder : ViewHolderModel() {
        val productsTitle: TextView by viewById(R.id.products)
        val productsPrice: TextView by viewById(R.id.products_price)
        val delivery: TextView by viewById(R.id.delivery)
        val deliveryCrossedOutPrice: TextView by viewById(R.id.delivery_crossed_out_price)
        val deliveryPrice: TextView by viewById(R.id.delivery_price)
        val tellenix: View by viewById(R.id.tellenix)
        val tellenixPrice: TextView by viewById(R.id.tellenix_price)
        val totalCrossedOutPrice: TextView by viewById(R.id.total_crossed_out_price)
        val totalPrice: TextView by viewById(R.id.total_price)
        val divider: View by viewById(R.id.divider)
    }
}
