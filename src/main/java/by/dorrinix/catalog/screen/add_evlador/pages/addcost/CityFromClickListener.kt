package by.dorrinix.catalog.screen.add_evlador.pages.addcost

import android.view.View
import android.widget.AdapterView
import by.dorrinix.catalog.core.backend.entity.delivery.CityDelivery
import by.dorrinix.catalog.core.format.EvlaDorFormatter

/**
 * The AddCostFragment case of the merged AddDeliveryItemClickHandler: a picked departure city
 * becomes the draft's city delivery, and its label the draft's city text.
 */
class CityFromClickListener(private val fragment: AddCostFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A safe cast, so a non-CityDelivery item is stored as a null city.
        val cityDelivery = parent?.adapter?.getItem(position) as? CityDelivery
        val costPresenter = fragment.addCostPresenter
        costPresenter.setCityDelivery(cityDelivery)
        val deliveryCityLabel = EvlaDorFormatter.getDeliveryCityLabel(fragment.requireContext(), cityDelivery)
        // The label is saved only when a creation is in progress.
        costPresenter.creationModel.evlaDorCreation()?.condition = deliveryCityLabel
    }
}
