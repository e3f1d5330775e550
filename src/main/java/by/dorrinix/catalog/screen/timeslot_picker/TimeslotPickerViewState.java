/*
 * Records TimeslotPickerView calls as Moxy ViewCommands, so a view attaching later is replayed the
 * latest timeslot data. Both methods queue their command through viewCommands.beforeApply, forward
 * the call to every attached view, then call afterApply, and with no view attached they return
 * after queuing. Each command uses AddToEndSingleStrategy with its own tag, so the queue holds at
 * most one command of each class.
 */
package by.dorrinix.catalog.screen.timeslot_picker;

import delivery.DeliveryTimeslotsDayEntity;
import app.model.delivery.TimeSlotEntity;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public final class TimeslotPickerViewState extends MvpViewState<TimeslotPickerView>
		implements TimeslotPickerView {
	/**
	 * Stores both lists by reference along with the chosen day and timeslot indices; nothing here
	 * checks that the indices fall inside the lists, so chosenDayIndex 2 with two days is passed
	 * on as is.
	 */
	public final class ShowTimeslotsCommand extends ViewCommand {
		public final List<DeliveryTimeslotsDayEntity> days;
		public final List<TimeSlotEntity> timeslots;
		public final int chosenDayIndex;
		public final int chosenTimeslotIndex;

		public ShowTimeslotsCommand(List<DeliveryTimeslotsDayEntity> days, List<TimeSlotEntity> timeslots, int chosenDayIndex, int chosenTimeslotIndex) {
			super("showTimeslots", AddToEndSingleStrategy.class);
			this.days = days;
			this.timeslots = timeslots;
			this.chosenDayIndex = chosenDayIndex;
			this.chosenTimeslotIndex = chosenTimeslotIndex;
		}

		@Override
		public final void apply(MvpView view) {
			((TimeslotPickerView) view).showDaysAndTimeslots(this.days, this.timeslots, this.chosenDayIndex, this.chosenTimeslotIndex);
		}
	}

	@Override
	public final void showDaysAndTimeslots(List<DeliveryTimeslotsDayEntity> days, List<TimeSlotEntity> timeslots, int chosenDayIndex, int chosenTimeslotIndex) {
		ShowTimeslotsCommand command = new ShowTimeslotsCommand(days, timeslots, chosenDayIndex, chosenTimeslotIndex);
		viewCommands.beforeApply(command);


		// Returning early skips afterApply, but the command was already queued by beforeApply and
		// reaches a view that attaches later.
		if (hasNotView()) {
			return;
		}

		for (TimeslotPickerView view : views) {
			view.showDaysAndTimeslots(days, timeslots, chosenDayIndex, chosenTimeslotIndex);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Replays showTimeslots with the last list given; as a separate class from
	 * ShowTimeslotsCommand, both can sit in the queue and replay in queue order, and a later
	 * showDaysAndTimeslots moves its command behind this one.
	 */
	public final class UpdateTimeSlotsCommand extends ViewCommand {
		public final List<TimeSlotEntity> dictionaryValues;

		public UpdateTimeSlotsCommand(List<TimeSlotEntity> dictionaryValues) {
			super("updateTimeSlots", AddToEndSingleStrategy.class);
			this.dictionaryValues = dictionaryValues;
		}

		@Override
		public final void apply(MvpView view) {
			((TimeslotPickerView) view).showTimeslots(this.dictionaryValues);
		}
	}

	@Override
	public final void showTimeslots(List<TimeSlotEntity> dictionaryValues) {
		UpdateTimeSlotsCommand command = new UpdateTimeSlotsCommand(dictionaryValues);
		viewCommands.beforeApply(command);


		if (hasNotView()) {
			return;
		}

		for (TimeslotPickerView view : views) {
			view.showTimeslots(dictionaryValues);
		}

		viewCommands.afterApply(command);
	}
}
