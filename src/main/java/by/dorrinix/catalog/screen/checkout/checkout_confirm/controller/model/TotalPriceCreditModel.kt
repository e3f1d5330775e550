/*
 * Epoxy model for a credit price summary with a product count and price, a delivery title and
 * price with a crossed-out old delivery price, and a total row. bind copies preformatted strings
 * from priceEntity into the holder's views. The holder resolves each view by id from the layout
 * returned by getDefaultLayout, so those ids must match.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.order.product.OrderTotalPrice
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import textview.setCrossedOutText

@EpoxyModelClass
abstract class TotalPriceCreditModel :
    EpoxyModelWithHolder<TotalPriceCreditModel.TotalPriceCreditHolder>() {

    @EpoxyAttribute
    lateinit var priceEntity: OrderTotalPrice

    @EpoxyAttribute
    @JvmField var dividerVisible = true

    override fun bind(holder: TotalPriceCreditHolder) = holder.run {
        productsTitle.text = priceEntity.productsCountFormatted
        productsPrice.text = priceEntity.productsPrice
        delivery.text = priceEntity.deliveryTitle
        deliveryPrice.text = priceEntity.deliveryPriceFormatted
        deliveryCrossedOutPrice.setCrossedOutText(priceEntity.deliveryOldPrice)
        // The total row shows the monthly payment, not orderTotalPrice.
        totalPrice.text = priceEntity.monthPayment
        // Setting isVisible to false makes the view GONE, so a hidden divider takes no space.
        divider.isVisible = dividerVisible
    }

    override fun getDefaultLayout(): Int = R.layout.total_price_credit_holder

    class TotalPriceCreditHolder : ViewHolderModel() {
        val productsTitle: TextView by viewById(R.id.products)
        val productsPrice: TextView by viewById(R.id.products_price)
        val delivery: TextView by viewById(R.id.delivery)
        val deliveryCrossedOutPrice: TextView by viewById(R.id.delivery_crossed_out_price)
        val deliveryPrice: TextView by viewById(R.id.delivery_price)
        val totalPrice: TextView by viewById(R.id.total_price)
        val divider: View by viewById(R.id.divider)
    }
}
