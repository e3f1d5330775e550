/*
 * Renders the current offers sort order as a text row and sends an OrderClickedEvent on RxBus when
 * the text is tapped. bind maps the OffersOrder field and rule to a label string resource.
 */
package by.dorrinix.catalog.screen.filter_offers.controller.model

import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.offer.OffersOrder
import by.dorrinix.catalog.core.backend.entity.offer.OffersOrderField
import by.dorrinix.catalog.core.backend.entity.offer.OffersOrderRule
import by.dorrinix.catalog.core.event.OrderClickedEvent
import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder
import by.dorrinix.core.bus.RxBus

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import ui.util.gone

@EpoxyModelClass
abstract class OrderViewModel : EpoxyModelWithHolder<OrderViewModel.OrderViewHolder>() {

    @EpoxyAttribute
    lateinit var offersOrder: OffersOrder


    override fun bind(holder: OrderViewHolder) {
        val offersOrder = offersOrder

        // The remove button is hidden on every bind, so this row never shows it.
        holder.button.gone()

        // The field is checked first, so DEFAULT gives the default label whatever the rule. For
        // PRICE, the rule chooses descending or ascending.
        holder.value.text = holder.context.getString(this.run {
            if (offersOrder.field == OffersOrderField.DEFAULT) {
                R.string.label_order_offers_default
            } else if (offersOrder.field == OffersOrderField.PRICE && offersOrder.rule == OffersOrderRule.DESCENDING) {
                R.string.label_order_offers_price_descending
            } else if (offersOrder.field == OffersOrderField.PRICE && offersOrder.rule == OffersOrderRule.ASCENDING) {
                R.string.label_order_offers_price_ascending
            } else if (offersOrder.field == OffersOrderField.SHOP_RATING && offersOrder.rule == OffersOrderRule.DESCENDING) {
                R.string.label_order_offers_rating_descending
            } else {
                R.string.label_order_offers_default
            }
        })
    }

    class OrderViewHolder : BaseEpoxyHolder() {

        @BindView(R.id.text_value)
        lateinit var value: TextView

        @BindView(R.id.button_remove)
        lateinit var button: View

        @OnClick(R.id.text_value)
        fun setUpOrder() {
            RxBus.send(OrderClickedEvent())
        }


    }
}
