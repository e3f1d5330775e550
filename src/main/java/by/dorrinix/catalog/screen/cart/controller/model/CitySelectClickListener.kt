package by.dorrinix.catalog.screen.cart.controller.model

import android.view.View
import app.delivery.town.DeliveryTownEntity

/**
 * The cart's delivery-town row (case 2 of the cart's merged item click listener). A null town is
 * reported as town id 0.
 */
class CitySelectClickListener(val listener: CityDeliveryModel.DeliveryCityListener?, val city: DeliveryTownEntity?) : View.OnClickListener {

    override fun onClick(v: View) {
        listener?.onCitySelected(city?.townId ?: 0)
    }
}
