/*
 * Handles picks from city and town drop-down lists on several screens, with type choosing both the
 * branch and how target is cast. Each branch stores the picked item on its screen or presenter,
 * then triggers the next step: a price recalculation, a city label update, or a delivery price
 * request.
 */
package by.dorrinix.catalog.screen.add_delivery

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import by.dorrinix.catalog.core.backend.entity.delivery.CityDelivery
import by.dorrinix.catalog.core.backend.entity.geo.Town
import by.dorrinix.catalog.core.format.EvlaDorFormatter
import by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostFragment
import by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionFragment
import by.dorrinix.catalog.screen.evlador.EvlaDorActivity

class AddDeliveryItemClickHandler(private val type: Int, private val target: Any?): AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when(type) {
            0 -> with (target as AddDeliveryActivity) {
                // The pending flag is raised before the city is stored and recalculatePrice runs.
                recalculationPending = true
                // The item is read from the activity's own city view adapter rather than from
                // parent. The cast is not a safe cast, so any item that is not a CityDelivery
                // throws.
                selectedCityDelivery = deliveryCostCityFromView.adapter.getItem(position) as CityDelivery
                recalculatePrice()
            }
            1 -> with (target as AddCostFragment) {
                // This is a safe cast, so a missing or different item stores null in the
                // presenter, and the label is built from null.
                val cityDelivery = parent?.adapter?.getItem(position) as? CityDelivery
                showClearSearchAction = true
                updateClearSearchAction()
                presenter.cityDelivery = cityDelivery
                val costPresenter = presenter
                val deliveryCityLabel = EvlaDorFormatter.getDeliveryCityLabel(pb(), cityDelivery)
                costPresenter.evlaDorModel.evlaDorCreation()?.deliveryCity = deliveryCityLabel
                updateNextAction()
            }
            2 -> with (target as AddDescriptionFragment) {
                val city: Town? = cityAdapter.getItem(position) as Town?
                if (city != null) {
                    setCity(city)
                    // The flag is set only when an item was found, right after setCity.
                    ignoreCityTextChange = true
                }
            }
            else ->
                (target as EvlaDorActivity).run {
                    val item = deliveryCityAdapter.getCityAt(position)
                    if (item != null) {
                        presenter.calculateDeliveryPrice(item)
                        pendingFlag = true
                    }

                    // The keyboard is hidden even when no city exists at that position.
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
                }
        }
    }

}
