/*
 * Supplies Moxy with a new TimeslotPickerViewState on each getViewState call for
 * TimeslotPickerPresenter.
 */
package by.dorrinix.catalog.screen.timeslot_picker

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TimeslotPickerPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return TimeslotPickerViewState()
    }
}
