/*
 * Moxy view contract for the timeslot picker. The interface default is SkipStrategy, but both
 * display commands override it with AddToEndSingleStrategy, so a view that reattaches gets only
 * the latest call of each replayed.
 */
package by.dorrinix.catalog.screen.timeslot_picker

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.model.delivery.TimeSlotEntity
import delivery.DeliveryTimeslotsDayEntity

@StateStrategyType(SkipStrategy::class)
interface TimeslotPickerView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showTimeslots(timeslots: List<TimeSlotEntity>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDaysAndTimeslots(
        days: List<DeliveryTimeslotsDayEntity>,
        timeslots: List<TimeSlotEntity>,
        dayPosition: Int,
        timeslotPosition: Int
    )
}
