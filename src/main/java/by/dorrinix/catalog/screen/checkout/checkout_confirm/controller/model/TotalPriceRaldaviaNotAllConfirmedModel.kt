/*
 * Renders the checkout-confirmation price summary for an installment order as an Epoxy list item.
 * Epoxy sets priceEntity and then calls bind with a holder whose TextViews come from
 * total_price_raldavia_not_all_confirmed_holder. bind copies the formatted strings from
 * OrderTotalPrice into those views. It also decides whether the delivered-products row and its
 * price appear.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model

import android.widget.TextView
import app.order.product.OrderTotalPrice
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import ui.util.gone
import textview.setCrossedOutText
import ui.util.show
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class TotalPriceRaldaviaNotAllConfirmedModel: EpoxyModelWithHolder<TotalPriceRaldaviaNotAllConfirmedModel.TotalPriceRaldaviaHolder>() {

   /**
    * Must be assigned before bind runs, because reading an unset lateinit property throws. The JVM
    * setter is named assignPriceEntity instead of setPriceEntity.
    */
   @EpoxyAttribute
   @set:JvmName("assignPriceEntity")
   lateinit var priceEntity: OrderTotalPrice

   override fun bind(holder: TotalPriceRaldaviaHolder) {
      priceEntity.apply {
         holder.productsTitle.text = productsCountFormatted
         holder.productsPrice.text = productsPrice

         // Epoxy reuses holders, so every branch sets visibility explicitly; otherwise a row
         // hidden for one order could stay hidden for the next.
         productsDeliveredCountFormatted.let { productsDeliveredCountFormatted ->
            if(productsDeliveredCountFormatted != null) {
               holder.productsDelivered.show()
               holder.productsDelivered.text = productsDeliveredCountFormatted
               // The delivered price is hidden only when the count is exactly 0. A count of 3
               // shows it, and so does a null count; a count of 0 hides it while the label stays
               // visible.
               if(productsDeliveredCount == null || productsDeliveredCount != 0) {
                  holder.productsDeliveredPrice.show()
                  holder.productsDeliveredPrice.text = productsDeliveredPrice
               } else {
                  holder.productsDeliveredPrice.gone()
               }
            } else {
               holder.productsDelivered.gone()
               holder.productsDeliveredPrice.gone()
            }
         }

         holder.delivery.text = deliveryTitle
         holder.deliveryPrice.text = deliveryPriceFormatted
         holder.deliveryCrossedOutPrice.setCrossedOutText(deliveryOldPrice)

         // The installment price view gets the full order total, while the view named totalPrice
         // gets the monthly payment.
         holder.totalInstallmentLabel.text = raldaviaTermFormatted
         holder.totalInstallmentPrice.text = orderTotalPrice
         holder.totalPrice.text = monthPayment
         holder.totalInstallmentCrossedOutPrice.setCrossedOutText(orderOldTotalPrice)
      }
   }

   override fun getDefaultLayout(): Int = R.layout.total_price_raldavia_not_all_confirmed_holder

   class TotalPriceRaldaviaHolder: ViewHolderModel() {
      val productsTitle by viewById<TextView>(R.id.products)
      val productsPrice by viewById<TextView>(R.id.products_price)
      val productsDelivered by viewById<TextView>(R.id.products_delivered)
      val productsDeliveredPrice by viewById<TextView>(R.id.products_delivered_price)
      val delivery by viewById<TextView>(R.id.delivery)
      val deliveryCrossedOutPrice by viewById<TextView>(R.id.delivery_crossed_out_price)
      val deliveryPrice by viewById<TextView>(R.id.delivery_price)
      val totalInstallmentLabel by viewById<TextView>(R.id.total_installment_label)
      val totalInstallmentCrossedOutPrice by viewById<TextView>(R.id.total_installment_crossed_out_price)
      val totalInstallmentPrice by viewById<TextView>(R.id.total_installment_price)
      val totalPrice by viewById<TextView>(R.id.total_price)
   }
}
