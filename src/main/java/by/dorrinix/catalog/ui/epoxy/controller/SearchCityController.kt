/*
 * Feeds an Epoxy list of city rows followed by an optional error-or-progress footer. setCities
 * stores the selected id and copies cities into the list, addCities appends a page and drops the
 * footer, and showFooter sets the footer. Each of them ends with requestModelBuild, so buildModels
 * rebuilds from these shared fields.
 */
package by.dorrinix.catalog.ui.epoxy.controller

import by.dorrinix.catalog.ui.epoxy.models.CityClickListener
import by.dorrinix.catalog.ui.epoxy.models.CityModel
import by.dorrinix.catalog.ui.epoxy.models.FooterModel

import com.airbnb.epoxy.EpoxyController

import extensions.copyInto

import geo.City

import listener.CityListener

import state.ErrorOrProgressModel

class SearchCityController : EpoxyController() {
    private val cities = mutableListOf<City>()
    private var selectedTown: Int = 0
    private var errorOrProgress: ErrorOrProgressModel? = null
    private var listener: CityListener? = null
    private var cityClickListener: CityClickListener? = null

    fun addCities(cities: List<City>) {
        // An empty page returns before clearing the footer, so a shown error or progress stays and
        // no rebuild happens.
        if (cities.isEmpty()) return
        errorOrProgress = null
        this.cities.addAll(cities)
        requestModelBuild()
    }

    override fun buildModels() {
        // A row is marked selected when its id equals selectedTown, which starts at 0.
        cities.map { city ->
            CityModel()
                .id(city.id)
                .city(city)
                .clickListener(cityClickListener)
                .selected(city.id == selectedTown)
                .also { add(it) }
        }
        // Added after all cities so the footer always sits at the end; retry clicks are forwarded
        // to listener.
        errorOrProgress?.let { error ->
            FooterModel()
                .id("errorOrProgress")
                .errorOrProgress(error)
                .retryClickListener { listener?.onRetryClick() }
                .also { add(it) }
        }
    }

    fun setCities(selectedTown: Int, cities: List<City>) {
        this.selectedTown = selectedTown
        cities.copyInto(this.cities)
        requestModelBuild()
    }

    fun setListener(listener: CityListener) {
    }

    fun showFooter(isError: Boolean, message: String? = null) {
        errorOrProgress = ErrorOrProgressModel(isError, message)
        requestModelBuild()
    }

    fun setCityClickListener(onCityClickListener: CityClickListener) {
    }
}
