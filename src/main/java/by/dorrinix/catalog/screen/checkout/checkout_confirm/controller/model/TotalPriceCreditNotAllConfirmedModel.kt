/*
 * Epoxy model for a credit price summary that can add a delivered-products row between the
 * products row and the delivery row. bind fills the products, delivery and total views from
 * priceEntity, with the total showing the monthly payment. It then sets the visibility of the two
 * delivered-products views from two fields of the entity.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model

import android.widget.TextView
import app.order.product.OrderTotalPrice
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import textview.setCrossedOutText
import ui.util.gone
import ui.util.show

@EpoxyModelClass
abstract class TotalPriceCreditNotAllConfirmedModel :
    EpoxyModelWithHolder<TotalPriceCreditNotAllConfirmedModel.TotalPriceCreditNotAllConfirmedHolder>() {

    @EpoxyAttribute
    @set:JvmName("assignPriceEntity")
    lateinit var priceEntity: OrderTotalPrice

    override fun bind(holder: TotalPriceCreditNotAllConfirmedHolder) = holder.run {
        productsTitle.text = priceEntity.productsCountFormatted
        productsPrice.text = priceEntity.productsPrice
        // Every branch sets the visibility of both delivered views, because a recycled holder
        // keeps whatever visibility the previous bind left.
        priceEntity.productsDeliveredCountFormatted?.let {
            productsDelivered.show()
            productsDelivered.text = it
            // When the label is present, the count decides the price view: a count of 0 hides it,
            // while a count of 3 shows it with productsDeliveredPrice.
            if (priceEntity.productsDeliveredCount != 0) {
                productsDeliveredPrice.show()
                productsDeliveredPrice.text = priceEntity.productsDeliveredPrice
            } else productsDeliveredPrice.gone()
        } ?: run {
            productsDelivered.gone()
            productsDeliveredPrice.gone()
        }
        delivery.text = priceEntity.deliveryTitle
        deliveryPrice.text = priceEntity.deliveryPriceFormatted
        deliveryCrossedOutPrice.setCrossedOutText(priceEntity.deliveryOldPrice)
        totalPrice.text = priceEntity.monthPayment
    }

    override fun getDefaultLayout(): Int = R.layout.total_price_credit_not_all_confirmed_holder

    class TotalPriceCreditNotAllConfirmedHolder : ViewHolderModel() {
        val productsTitle: TextView by viewById(R.id.products)
        val productsPrice: TextView by viewById(R.id.products_price)
        val productsDelivered: TextView by viewById(R.id.products_delivered)
        val productsDeliveredPrice: TextView by viewById(R.id.products_delivered_price)
        val delivery: TextView by viewById(R.id.delivery)
        val deliveryCrossedOutPrice: TextView by viewById(R.id.delivery_crossed_out_price)
        val deliveryPrice: TextView by viewById(R.id.delivery_price)
        val totalPrice: TextView by viewById(R.id.total_price)
    }
}
