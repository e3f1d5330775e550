/*
 * Stores a list of cities and turns it into one clickable Epoxy row per city. setCities copies the
 * new list into the controller's own list and asks for a rebuild, and buildModels then reads that
 * list together with whatever listener is set at that moment.
 */
package by.dorrinix.catalog.screen.tellenix.search.city.controller

import app.model.city.CityEntity
import city.CityItemModel
import city.TellenixCityModel
import com.airbnb.epoxy.EpoxyController
import extensions.replaceAll

/**
 * Rebuilds one TellenixCityModel per city, in list order, from the controller's own list.
 */
class SearchCityController : EpoxyController() {
    private val cities = ArrayList<CityEntity>()

    private var listener: CityListener? = null

    override fun buildModels() {
        for (city in cities) {
            val model = TellenixCityModel()
            model.id(city.cityId, city.name)
            model.city(city)
            // The listener is read only while models are built, and setListener does not request a
            // rebuild, so it must be set before setCities for the rows to receive it.
            model.setListener(listener)
            add(model)
        }
    }

    fun setCities(cities: List<CityEntity>) {
        cities.replaceAll(this.cities)
        requestModelBuild()
    }

    fun setListener(listener: CityListener) {
        this.listener = listener
    }

    interface CityListener : CityItemModel.CityClickListener
}
