/*
 * Hands Moxy a new AdvertisingGameViewState each time it asks for this presenter's view state.
 */
package by.dorrinix.catalog.screen.advertising_game

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

public class `SubscribeAdvertisingPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = AdvertisingGameViewState()
}
