/*
 * Supplies a SendEmailViewState as the Moxy view state for BaseSupportPresenter's views, so view
 * commands pass through it.
 */
package by.dorrinix.catalog.screen.base_support

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.mvp.email.SendEmailViewState

open class `BaseSupportPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SendEmailViewState()
    }
}
