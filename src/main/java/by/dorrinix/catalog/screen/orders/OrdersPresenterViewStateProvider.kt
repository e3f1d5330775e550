package by.dorrinix.catalog.screen.orders

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `OrdersPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Moxy takes from here the view state that records and replays OrdersView commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return OrdersViewState()
    }
}
