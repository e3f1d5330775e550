/*
 * Renders the checkout-confirmation price summary as an Epoxy list item, pairing each current
 * price with an old one. After priceEntity is set, bind writes the products, delivery and order
 * totals into the holder's TextViews. Each old price is shown through setCrossedOutText. No
 * visibility is changed here, so every row stays as the layout declares it.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model

import android.widget.TextView
import app.order.product.OrderTotalPrice
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import textview.setCrossedOutText
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class TotalPriceUsualDiffModel: EpoxyModelWithHolder<TotalPriceUsualDiffModel.TotalPriceUsualDiffHolder>() {

   /**
    * lateinit, so bind throws if Epoxy binds before this attribute is set.
    */
   @EpoxyAttribute
   lateinit var priceEntity: OrderTotalPrice

   override fun bind(holder: TotalPriceUsualDiffHolder) {
      priceEntity.apply {
         holder.productsTitle.text = productsCountFormatted
         holder.productsPrice.text = productsPrice
         holder.productsPriceOld.setCrossedOutText(productsOldPrice)
         holder.deliveryPrice.text = deliveryPriceFormatted
         holder.deliveryPriceOld.setCrossedOutText(deliveryOldPrice)
         holder.totalPrice.text = orderTotalPrice
         holder.totalPriceOld.setCrossedOutText(orderOldTotalPrice)
      }
   }

   override fun getDefaultLayout(): Int = R.layout.total_price_usual_diff_holder

   /**
    * Holds the seven TextViews looked up by id in total_price_usual_diff_holder.
    */
   class TotalPriceUsualDiffHolder: ViewHolderModel() {
      val productsTitle by viewById<TextView>(R.id.products)
      val productsPrice by viewById<TextView>(R.id.products_price)
      val productsPriceOld by viewById<TextView>(R.id.products_price_old)
      val deliveryPrice by viewById<TextView>(R.id.delivery_price)
      val deliveryPriceOld by viewById<TextView>(R.id.delivery_price_old)
      val totalPrice by viewById<TextView>(R.id.total_price)
      val totalPriceOld by viewById<TextView>(R.id.total_price_old)
   }
}
