package by.dorrinix.catalog.screen.add_evlador.pages.addphotos

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy finds this provider by the presenter's name and takes from it the view state of the photos page,
 * a new instance on every call.
 */
class `AddPhotosPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = AddPhotosViewState()
}
