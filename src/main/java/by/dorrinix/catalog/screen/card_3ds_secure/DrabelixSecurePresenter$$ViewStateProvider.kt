package by.dorrinix.catalog.screen.card_3ds_secure

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Each call returns a new DrabelixSecureViewState for moxy to queue view commands in.
 */
internal open class `DrabelixSecurePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> =
            DrabelixSecureViewState()
}
