/*
 * Gives Moxy a new MilaTraViewState as each presenter's view state.
 */
package by.dorrinix.catalog.screen.pickup_points_list

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MilaTraPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return MilaTraViewState()
    }
}
