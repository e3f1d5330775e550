/*
 * Epoxy model that renders a pickup point's summary: company name, delivery price and days, town
 * with address, and store term. Every line is written on each bind, so a reused holder never shows
 * an earlier point's data. The highlighted attribute switches the company line between a formatted
 * away label in green and the plain name in secondary black.
 */
package app.pickup

import android.widget.TextView
import androidx.core.content.ContextCompat
import by.dorrinix.catalog.core.format.PickupPointFormatter
import util.ViewUtils
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.format.DeliveryTextFormatter
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import pickup.point.PickupPointEntity

abstract class PickupPointNameModel : EpoxyModelWithHolder<PickupPointNameModel.NameHolder>() {

    @EpoxyAttribute
    lateinit var point: PickupPointEntity

    @EpoxyAttribute
    @JvmField var highlighted: Boolean = false

    final override fun bind(holder: NameHolder) {
        val companyName = point.name
        // Both branches set the text colour because holders are reused; if only the highlighted
        // case set it, a later plain row could keep the green.
        if (highlighted) {
            holder.pickupPointCompany.text = DeliveryTextFormatter.formatPickupAwayLabel(ViewUtils.getContext(holder), companyName)
            holder.pickupPointCompany.setTextColor(ContextCompat.getColor(ViewUtils.getContext(holder), R.color.pickup_point_green))
        } else {
            holder.pickupPointCompany.text = companyName
            holder.pickupPointCompany.setTextColor(ContextCompat.getColor(ViewUtils.getContext(holder), R.color.black_secondary))
        }

        // Price and delivery days are combined into one line by DeliveryTextFormatter.
        holder.pickupPointPrice.text = DeliveryTextFormatter.formatPickupPointDelivery(
            ViewUtils.getContext(holder),
            point.deliveryPrice,
            point.deliveryDays
        )
        // Town and address are the two format arguments of the delivery_full_formatted string
        // resource, in that order.
        holder.pickupPointAddress.text = ViewUtils.getContext(holder).getString(R.string.delivery_full_formatted, point.town, point.address)
        // The store term is turned into display text by PickupPointFormatter using the holder's
        // context.
        holder.pickupPointStoreTerms.text = PickupPointFormatter.formatStoreTerm(ViewUtils.getContext(holder), point.storeTerm)
    }

    final override fun getDefaultLayout(): Int = R.layout.pickup_point_name_view

    class NameHolder : ViewHolderModel() {
        val pickupPointCompany: TextView by viewById(R.id.pickup_point_company)
        val pickupPointPrice: TextView by viewById(R.id.pickup_point_price)
        val pickupPointAddress: TextView by viewById(R.id.pickup_point_address)
        val pickupPointStoreTerms: TextView by viewById(R.id.pickup_point_store_terms)
    }
}
