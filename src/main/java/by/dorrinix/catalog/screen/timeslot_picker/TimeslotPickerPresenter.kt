/*
 * Feeds the picker from an injected ResultCache of slots keyed by date plus an optional saved
 * session, and empties both when destroyed.
 */
package by.dorrinix.catalog.screen.timeslot_picker

import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import app.cache.store.ResultCache
import delivery.DeliveryTimeslotsDayEntity
import moxy.InjectViewState

@InjectViewState
class TimeslotPickerPresenter(val timeslotStore: ResultCache) : BaseMvpPresenter<TimeslotPickerView>() {

    override fun onDestroy() {
        super.onDestroy()
        timeslotStore.data.clear()
        timeslotStore.session = null
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val result = timeslotStore.data
        val session = timeslotStore.session
        // A null session picks the first day, and first() throws on an empty store. For example,
        // days d1, d2, d3 with a session on d2's second slot give day index 1 and time index 1;
        // unmatched values fall back to 0.
        val firstDate = if (session == null) result.keys.first() else session.date ?: ""
        val timeSlots = result[firstDate] ?: result.values.firstOrNull() ?: emptyList()
        val firstDateIndex = result.keys.indexOf(firstDate).coerceAtLeast(0)
        val timeIndex = timeSlots.indexOfFirst { it.time == session?.time }.coerceAtLeast(0)
        viewState.showDaysAndTimeslots(result.keys.map { DeliveryTimeslotsDayEntity(it) }, timeSlots, firstDateIndex, timeIndex)
    }
}
