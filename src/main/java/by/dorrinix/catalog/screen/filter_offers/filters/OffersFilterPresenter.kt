package by.dorrinix.catalog.screen.filter_offers.filters

import eventbus.EventBus
import by.dorrinix.catalog.core.backend.entity.offer.OffersState
import by.dorrinix.catalog.core.backend.model.product.PrinoNiaModel
import screen.events.FiltersUpdatedEvent
import by.dorrinix.catalog.screen.filter_offers.controller.OffersFilterController.FilterType
import screen.events.FilterChangedEventNew
import timber.log.Timber
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import moxy.InjectViewState
import androidx.collection.ArraySet

@InjectViewState
class OffersFilterPresenter(
    val model: PrinoNiaModel
) : BaseMvpPresenter<OffersFilterView>() {

    override fun attachView(view: OffersFilterView) {
        super.attachView(view)
        // Runs on every attach, not only the first, so a reattached view always receives the
        // current state.
        viewState.showOffersState(model.offersState)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Any event on the bus refreshes the menu. A checked filter is applied to the model first,
        // and after a filter event the view shows the state again.
        val disposable = EventBus.publisher.subscribe {
            if (it is FilterChangedEventNew) {
                applyFilter(it.positions, it.isChecked)
                viewState.showOffersState(model.offersState)
            } else if (it is FiltersUpdatedEvent) {
                viewState.showOffersState(model.offersState)
            }
            viewState.invalidateMenu()
        }
        addDisposable(disposable, 1)
    }

    /**
     * Sets the checked filter in the edited state and tells the model's subscribers. The order row
     * and the headers carry no filter. With a null offersState the setter is skipped, but
     * notifyStateChanged still runs.
     */
    private fun applyFilter(filter: FilterType, checked: Boolean) {
        when (filter) {
            FilterType.IS_PRIME -> model.offersState?.prime = checked
            FilterType.CLEVER_CASHBACK -> model.offersState?.cashback = checked
            FilterType.HAS_PAYMENT_BY_PARTS -> model.offersState?.hasPaymentByParts = checked
            FilterType.PAYMENT_ONLINE -> model.offersState?.paymentOnline = checked
            FilterType.RALDAVIA -> model.offersState?.raldavia = checked
            FilterType.IN_STOCK -> model.offersState?.inStock = checked
            // The two delivery types go through updateDeliveryType, which notifies by itself.
            FilterType.COURIER_DELIVERY -> return updateDeliveryType(checked, OffersState.DeliveryType.COURIER)
            FilterType.PICKUP_POINT_DELIVERY -> return updateDeliveryType(checked, OffersState.DeliveryType.PICKUP_POINT)
            FilterType.DAILY_DELIVERY -> model.offersState?.dailyDelivery = checked
            FilterType.OFFICIAL -> model.offersState?.official = checked
            FilterType.CASHLESS -> model.offersState?.cashless = checked
            else -> return Timber.e("Unknown position")
        }
        model.notifyStateChanged()
    }

    fun updateDeliveryType(isChecked: Boolean, deliveryType: OffersState.DeliveryType) {
        // With a null offersState every step below does nothing, but notifyStateChanged still
        // runs.
        if (model.offersState?.deliveryType == null) {
            model.offersState?.deliveryType = ArraySet()
        }
        if (isChecked) {
            model.offersState?.deliveryType?.add(deliveryType)
        } else {
            model.offersState?.deliveryType?.remove(deliveryType)
        }
        model.notifyStateChanged()
    }
}
