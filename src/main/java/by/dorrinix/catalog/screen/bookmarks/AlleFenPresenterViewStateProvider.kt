/*
 * Supplies a BookmarksViewState as the Moxy view state used by AlleFenPresenter.
 */
package by.dorrinix.catalog.screen.bookmarks

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `AlleFenPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return BookmarksViewState()
    }
}
