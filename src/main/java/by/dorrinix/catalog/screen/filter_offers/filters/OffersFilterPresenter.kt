package by.dorrinix.catalog.screen.filter_offers.filters

import eventbus.EventBus as RxBus
import by.dorrinix.catalog.core.backend.entity.offer.OffersState
import by.dorrinix.catalog.core.backend.model.product.PrinoNiaModel
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import moxy.InjectViewState
import androidx.collection.ArraySet as d_2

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

        // Any event on the bus refreshes the menu.
        val disposable = RxBus.publisher.subscribe {
            viewState.invalidateMenu()
        }
        addDisposable(disposable, 1)
    }

    fun updateDeliveryType(isChecked: Boolean, deliveryType: OffersState.DeliveryType) {
        // With a null offersState every step below does nothing, but notifyStateChanged still
        // runs.
        if (model.offersState?.deliveryType == null) {
            model.offersState?.deliveryType = d_2()
        }
        if (isChecked) {
            model.offersState?.deliveryType?.add(deliveryType)
        } else {
            model.offersState?.deliveryType?.remove(deliveryType)
        }
        model.notifyStateChanged()
    }
}
