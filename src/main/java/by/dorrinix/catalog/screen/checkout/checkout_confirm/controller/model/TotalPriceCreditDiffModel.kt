/*
 * Epoxy model for a credit total block that shows each current amount beside a crossed-out old
 * one: the total, delivery and monthly payment, plus a pluralized term count. Epoxy generates a
 * concrete subclass from the annotated class. The controller sets priceEntity on it, and bind then
 * copies the entity's preformatted strings into the holder's seven text views. getDefaultLayout
 * names the layout, so every id the holder looks up must exist there.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model

import android.widget.TextView
import app.order.product.OrderTotalPrice
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import plurals.pluralize
import textview.setCrossedOutText
import extensions.getContext

@EpoxyModelClass
abstract class TotalPriceCreditDiffModel :
    EpoxyModelWithHolder<TotalPriceCreditDiffModel.TotalPriceCreditDiffHolder>() {

    /**
     * Must be set before bind runs, because reading an uninitialized lateinit property throws
     * UninitializedPropertyAccessException.
     */
    @EpoxyAttribute
    lateinit var priceEntity: OrderTotalPrice

    override fun bind(holder: TotalPriceCreditDiffHolder) = holder.run {
        // A null term is passed as 0, so the count view still gets text, and the three string
        // resources are the plural forms that pluralize chooses among.
        termCountView.text = getContext().pluralize(
                priceEntity.raldaviaTerm ?: 0,
                R.string.credit_one_month,
                R.string.credit_two_month,
                R.string.credit_five_month
        )

        totalPriceView.text = priceEntity.orderTotalPrice
        totalPriceOldView.setCrossedOutText(priceEntity.orderOldTotalPrice)

        deliveryPrice.text = priceEntity.deliveryPriceFormatted
        deliveryPriceOld.setCrossedOutText(priceEntity.deliveryOldPrice)

        monthlyPriceView.text = priceEntity.monthPayment
        monthlyPriceOldView.setCrossedOutText(priceEntity.oldMonthPayment)
    }

    override fun getDefaultLayout(): Int = R.layout.total_price_credit_diff_holder

    class TotalPriceCreditDiffHolder : ViewHolderModel() {
        val totalPriceView: TextView by viewById(R.id.total_price)
        val totalPriceOldView: TextView by viewById(R.id.total_price_old)
        val deliveryPrice: TextView by viewById(R.id.delivery_price)
        val deliveryPriceOld: TextView by viewById(R.id.delivery_price_old)
        val termCountView: TextView by viewById(R.id.term_count)
        val monthlyPriceView: TextView by viewById(R.id.monthly_price)
        val monthlyPriceOldView: TextView by viewById(R.id.monthly_price_old)
    }
}
