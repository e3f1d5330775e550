package by.dorrinix.catalog.screen.add_evlador.pages.addcost

import by.dorrinix.catalog.core.backend.entity.delivery.CityDelivery
import by.dorrinix.catalog.core.format.EvlaDorFormatter
import by.dorrinix.catalog.ui.view.OnlinerAutoCompleteTextView

class AddCostDismissListener(private val fragment: AddCostFragment): OnlinerAutoCompleteTextView.DismissListener {

    override fun onDismiss() {
        // Text shorter than the adapter threshold has no suggestions, so the dismissal is ignored;
        // a pending dismissal (isPending) is consumed once and reset.
        if (fragment.binding!!.addDeliveryContainer.deliveryCostCityFromView.text.length < fragment.binding!!.addDeliveryContainer.deliveryCostCityFromView.threshold || fragment.isPending) {
            fragment.isPending = false
            return
        }
        // The first suggestion is taken as the chosen city; an item that isn't a CityDelivery
        // leaves the input and model unchanged.
        val delivery = fragment.binding!!.addDeliveryContainer.deliveryCostCityFromView.adapter.getItem(0) as? CityDelivery
        if (delivery != null) {
            fragment.removeCityWatcher()
            fragment.binding!!.addDeliveryContainer.deliveryCostCityFromView.setTextSilently(EvlaDorFormatter.getDeliveryCityLabel(fragment.requireContext(), delivery))
            fragment.addCostPresenter.setCityDelivery(delivery)
            val presenter = fragment.addCostPresenter
            // The label written just above is read back as the draft's city text.
            val cityName = fragment.binding!!.addDeliveryContainer.deliveryCostCityFromView.text.toString()
            presenter.creationModel.evlaDorCreation()?.condition = cityName
            fragment.addCityWatcher()
        }
        return
    }
}
