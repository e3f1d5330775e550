/*
 * Epoxy model for one delivery town row. On each bind it writes the town's townString into a
 * TextView, where a null city leaves the text empty, and attaches a CitySelectClickListener that
 * holds the current listener and town to the row container.
 */
package by.dorrinix.catalog.screen.cart.controller.model

import android.view.View
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.delivery.town.DeliveryTownEntity

abstract class CityDeliveryModel :
    EpoxyModelWithHolder<CityDeliveryModel.CityDeliveryHolder>() {
    @EpoxyAttribute
    @JvmField var city: DeliveryTownEntity? = null

    @EpoxyAttribute
    @JvmField var listener: DeliveryCityListener? = null

    override fun bind(holder: CityDeliveryHolder) {
        val city = city
        val listener = listener

        // Text and click listener are set on every bind, replacing whatever a recycled holder kept
        // from a previous town.
        holder.deliveryCity.text = city?.townString
        // A null city is reported as town id 0.
        holder.container.setOnClickListener(CitySelectClickListener(listener, city))
    }

    override fun getDefaultLayout(): Int {
        return R.layout.city_delivery_view
    }

    class CityDeliveryHolder : ViewHolderModel() {
        val container by viewById<View>(R.id.delivery_city_container)
        val deliveryCity by viewById<TextView>(R.id.delivery_city)
    }

    interface DeliveryCityListener {
        fun onCitySelected(townId: Int)
    }
}
