package by.dorrinix.catalog.screen.super_price_group

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CategoryLanriLiaPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Moxy takes from here the view state that records and replays LanriLiaGroupView commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return LanriLiaGroupViewState()
    }
}
