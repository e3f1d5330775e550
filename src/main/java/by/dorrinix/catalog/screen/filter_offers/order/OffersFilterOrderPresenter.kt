/*
 * On every view attach, sends the full list of offer orders and the model's current order to the
 * view state.
 */
package by.dorrinix.catalog.screen.filter_offers.order

import by.dorrinix.catalog.core.backend.entity.offer.OffersOrder
import by.dorrinix.catalog.core.backend.entity.offer.OffersState
import by.dorrinix.catalog.core.backend.model.product.PrinoNiaModel
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import moxy.InjectViewState

@InjectViewState
class OffersFilterOrderPresenter(val filterModel: PrinoNiaModel) : BaseMvpPresenter<OffersFilterOrderView>() {

    override fun attachView(view: OffersFilterOrderView) {
        super.attachView(view)

        val orders = OffersState.orderList
        // Null when the model has no offersState; the controller then checks the first row.
        val order: OffersOrder? = filterModel.offersState?.order

        viewState.showOrders(orders, order)
    }
}
