package by.dorrinix.catalog.screen.product.pages.second_offers

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `SelviVexPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call builds a new state of the SelviVexView contract.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SelviVexView$$State`()
    }

}
