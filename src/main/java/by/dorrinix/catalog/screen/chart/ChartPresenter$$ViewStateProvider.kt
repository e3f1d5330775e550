/*
 * Gives Moxy a new ChartViewState instance on each call, as the presenter's view state.
 */
package by.dorrinix.catalog.screen.chart

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ChartPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return ChartViewState()
    }
}
