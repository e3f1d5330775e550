/*
 * Gives Moxy a new MvpView$$State on each getViewState call, used as the view state for
 * BaseMvpPresenter.
 */
package by.dorrinix.catalog.arch.base.mvp

import moxy.MvpView
import moxy.`MvpView$$State`
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `BaseMvpPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `MvpView$$State`()
}
