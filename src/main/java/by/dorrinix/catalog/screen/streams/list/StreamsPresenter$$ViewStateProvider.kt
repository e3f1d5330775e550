/*
 * Gives Moxy the view state for StreamsPresenter, creating a new StreamsListViewState on each
 * call.
 */
package by.dorrinix.catalog.screen.streams.list

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `StreamsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return StreamsListViewState()
    }
}
