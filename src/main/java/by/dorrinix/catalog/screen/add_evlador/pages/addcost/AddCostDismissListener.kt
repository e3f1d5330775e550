package by.dorrinix.catalog.screen.add_evlador.pages.addcost

import by.dorrinix.catalog.core.backend.entity.delivery.CityDelivery
import by.dorrinix.catalog.core.format.EvlaDorFormatter
import by.dorrinix.catalog.ui.view.OnlinerAutoCompleteTextView

class AddCostDismissListener(private val fragment: AddCostFragment): OnlinerAutoCompleteTextView.DismissListener {

    override fun onDismiss() {
        // Text shorter than the adapter threshold has no suggestions, so the dismissal is ignored;
        // a pending skipDismiss is consumed once and reset.
        if (fragment.binding!!.scrollView.content.text.length < fragment.binding!!.scrollView.content.threshold || fragment.skipDismiss) {
            fragment.skipDismiss = false
            return
        }
        // The first suggestion is taken as the chosen city; an item that isn't a CityDelivery
        // leaves the input and model unchanged.
        val delivery = fragment.binding!!.scrollView.content.adapter.getItem(0) as? CityDelivery
        if (delivery != null) {
            fragment.prepareCityInput()
            fragment.binding!!.scrollView.content.setTextSilently(EvlaDorFormatter.getDeliveryCityLabel(fragment.requireContext(), delivery))
            fragment.addCostPresenter.setCityDelivery(delivery)
            val presenter = fragment.addCostPresenter
            // The label written just above is read back as the stored cityName.
            val cityName = fragment.binding!!.scrollView.content.text.toString()
            presenter.evlaDorCreationModel.evlaDorCreation()?.cityName = cityName
            fragment.notifyCityChanged()
        }
        return
    }
}
