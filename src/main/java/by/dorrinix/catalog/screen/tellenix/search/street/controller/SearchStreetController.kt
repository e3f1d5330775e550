/*
 * Shows one Epoxy row per street entity and gives each row the current selection listener.
 * setStreets replaces the data and schedules a rebuild; buildModels reads the list and the
 * listener only at build time, so a listener set later reaches the rows at the next build.
 */
package by.dorrinix.catalog.screen.tellenix.search.street.controller

import address.StreetEntity
import app.tellenix.street.StreetItemModel
import app.tellenix.street.StreetSearchModel
import com.airbnb.epoxy.EpoxyController
import price.util.PriceUtils

class SearchStreetController : EpoxyController() {
    private val streets = ArrayList<StreetEntity>()

    private var listener: StreetSelectionListener? = null

    override fun buildModels() {
        streets.forEach {
            StreetSearchModel().apply {
                // The id is built from type, full name and name, so two streets that match in all
                // three get the same id.
                id(it.streetType, it.fullName, it.name)
                street(it)
                listener(this@SearchStreetController.listener)
            }.addTo(this@SearchStreetController)
        }
    }

    fun setListener(listener: StreetSelectionListener?) {
        this.listener = listener
    }

    fun setStreets(streets: List<StreetEntity>) {
        PriceUtils.replaceAll(streets, this.streets)
        requestModelBuild()
    }

    interface StreetSelectionListener: StreetItemModel.StreetListener
}
