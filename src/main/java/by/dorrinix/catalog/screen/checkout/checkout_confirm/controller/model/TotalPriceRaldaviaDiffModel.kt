/*
 * Epoxy model for an installment total block that pairs the current product, delivery and monthly
 * amounts with crossed-out old ones. It adds an installment row with a term label and the full
 * order total. bind opens holder.run and then with(priceEntity), so bare names resolve first
 * against the entity and then against the holder.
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

@EpoxyModelClass
abstract class TotalPriceRaldaviaDiffModel :
    EpoxyModelWithHolder<TotalPriceRaldaviaDiffModel.TotalPriceRaldaviaDiffHolder>() {

    @EpoxyAttribute
    @set:JvmSynthetic
    lateinit var priceEntity: OrderTotalPrice

    override fun bind(holder: TotalPriceRaldaviaDiffHolder) = holder.run {
        with(priceEntity) {
            productsTitle.text = productsCountFormatted
            // The holder qualifier is needed because priceEntity also has a productsPrice property
            // and the innermost receiver wins inside with, so the bare name would refer to the
            // entity's string, not the view.
            holder.productsPrice.text = productsPrice
            productsPriceOld.setCrossedOutText(productsOldPrice)
            // The holder qualifier is used the same way here, keeping the target on the holder's
            // view.
            holder.deliveryPrice.text = deliveryPriceFormatted
            deliveryPriceOld.setCrossedOutText(deliveryOldPrice)
            totalPrice.text = monthPayment
            totalPriceOld.setCrossedOutText(oldMonthPayment)
            totalInstallmentLabel.text = raldaviaTermFormatted
            totalInstallmentPrice.text = orderTotalPrice
        }
    }

    class TotalPriceRaldaviaDiffHolder : ViewHolderModel() {
        val productsTitle: TextView by viewById(R.id.products)
        val productsPrice: TextView by viewById(R.id.products_price)
        val productsPriceOld: TextView by viewById(R.id.products_price_old)
        val deliveryPrice: TextView by viewById(R.id.delivery_price)
        val deliveryPriceOld: TextView by viewById(R.id.delivery_price_old)
        val totalInstallmentLabel: TextView by viewById(R.id.total_installment_label)
        val totalInstallmentPrice: TextView by viewById(R.id.total_installment_price)
        val totalPrice: TextView by viewById(R.id.total_price)
        val totalPriceOld: TextView by viewById(R.id.total_price_old)
    }

    override fun getDefaultLayout(): Int = R.layout.total_price_raldavia_diff_holder
}
