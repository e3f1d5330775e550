package by.dorrinix.catalog.screen.product.pages.description

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ProductDescriptionPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Moxy takes from here the view state that records and replays ProductDescriptionView commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return DescriptionPageViewState()
    }
}
