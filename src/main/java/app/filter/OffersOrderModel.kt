/*
 * Shows the current offers sort order as a row label. Tapping the label posts an OrderClickedEvent
 * with a null argument. The layout's remove button is always hidden here.
 */
package app.filter

import android.view.View
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.offer.OffersOrder
import by.dorrinix.catalog.core.format.OrderLabels
import eventbus.EventBus
import screen.events.OrderClickedEvent
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import by.dorrinix.payment.feature.base.context
import ui.util.gone

@EpoxyModelClass
abstract class OffersOrderModel : EpoxyModelWithHolder<OffersOrderModel.OffersOrderHolder>() {

    @EpoxyAttribute
    lateinit var offersOrder: OffersOrder

    override fun bind(holder: OffersOrderHolder) {
        val offersOrder: OffersOrder = this.offersOrder

        holder.button.gone()

        // offersOrderLabel maps the order to a string resource id, which is resolved through the
        // holder's context.
        holder.value.text = holder.context.getString(OrderLabels.offersOrderLabel(offersOrder))

        holder.value.setOnClickListener { EventBus.post(OrderClickedEvent(null)) }
    }

    override fun getDefaultLayout(): Int = R.layout.view_filter_order

    class OffersOrderHolder : ViewHolderModel() {

        val value: TextView by viewById(R.id.text_value)

        val button: View by viewById(R.id.button_remove)

    }
}
