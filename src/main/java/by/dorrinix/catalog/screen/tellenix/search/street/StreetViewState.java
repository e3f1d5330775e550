/*
 * Mirrors every call on the street view as a Moxy command, so that views attaching later can be
 * restored by replay, and forwards the call to each attached view. All six methods share one
 * shape: build the command, pass it to the queue's beforeApply, stop if no view is attached, call
 * every view, then pass it to afterApply. Every command carries the tag STATE and
 * ReplaceSameTagStrategy, so the queue handles all of them under that single tag.
 */
package by.dorrinix.catalog.screen.tellenix.search.street;

import java.util.List;

import address.StreetEntity;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import app.mvp.strategy.ReplaceSameTagStrategy;

public final class StreetViewState extends MvpViewState<StreetView> implements StreetView {

	@Override
	public void showStreets(final List<StreetEntity> streets) {
		// The command stores the streets list reference as given, so replay passes that same list
		// object to showStreets.
		final ShowStreetsCommand viewCommand = new ShowStreetsCommand(streets);
		// Queued before the view check, so the call is recorded for replay even while no view is
		// attached.
		viewCommands.beforeApply(viewCommand);

		// With no views, the loop and afterApply are skipped; only the queued command remains for
		// a view that attaches later.
		if (hasNotView()) {
			return;
		}

		for (StreetView view : views) {
			view.showStreets(streets);
		}

		// afterApply runs only after at least one view has received the call, letting the strategy
		// act on the delivered command.
		viewCommands.afterApply(viewCommand);
	}

	public final class ShowStreetsCommand extends ViewCommand<StreetView> {
		public final List<StreetEntity> streets;

		public ShowStreetsCommand(final List<StreetEntity> streets) {
			// Uses the same STATE tag and strategy as the error, progress and empty commands, so
			// the queue treats the street list as one of several competing screen states.
			super("STATE", ReplaceSameTagStrategy.class);
			this.streets = streets;
		}

		@Override
		public void apply(final StreetView view) {
			view.showStreets(streets);
		}
	}

	@Override
	public void showError(final Throwable error) {
		// The Throwable is held in the command and handed to showError again on replay.
		final ShowErrorCommand viewCommand = new ShowErrorCommand(error);
		viewCommands.beforeApply(viewCommand);

		if (hasNotView()) {
			return;
		}

		for (StreetView view : views) {
			view.showError(error);
		}

		viewCommands.afterApply(viewCommand);
	}

	public final class ShowErrorCommand extends ViewCommand<StreetView> {

		public final Throwable error;

		public ShowErrorCommand(final Throwable error) {
			super("STATE", ReplaceSameTagStrategy.class);
			this.error = error;
		}

		@Override
		public void apply(final StreetView view) {
			view.showError(error);
		}
	}

	@Override
	public void showProgress() {
		// showProgress is stored as a HideLoadingCommand; its apply calls showProgress, so replay
		// repeats the same call.
		final HideLoadingCommand viewCommand = new HideLoadingCommand();
		viewCommands.beforeApply(viewCommand);

		if (hasNotView()) {
			return;
		}

		for (StreetView view : views) {
			view.showProgress();
		}

		viewCommands.afterApply(viewCommand);
	}

	public final class HideLoadingCommand extends ViewCommand<StreetView> {

		public HideLoadingCommand() {
			super("STATE", ReplaceSameTagStrategy.class);
		}

		@Override
		public void apply(final StreetView view) {
			view.showProgress();
		}
	}

	@Override
	public void showChooseButton() {
		// showChooseButton is stored as ShowEmptyCommand, whose apply calls showChooseButton on
		// replay.
		final ShowEmptyCommand viewCommand = new ShowEmptyCommand();
		viewCommands.beforeApply(viewCommand);

		if (hasNotView()) {
			return;
		}

		for (StreetView view : views) {
			view.showChooseButton();
		}

		viewCommands.afterApply(viewCommand);
	}

	public final class ShowEmptyCommand extends ViewCommand<StreetView> {
		public ShowEmptyCommand() {
			super("STATE", ReplaceSameTagStrategy.class);
		}

		@Override
		public void apply(final StreetView view) {
			view.showChooseButton();
		}
	}

	@Override
	public void showEmpty() {
		// showEmpty is stored as HideContentCommand, whose apply calls showEmpty on replay.
		final HideContentCommand viewCommand = new HideContentCommand();
		viewCommands.beforeApply(viewCommand);

		if (hasNotView()) {
			return;
		}

		for (StreetView view : views) {
			view.showEmpty();
		}

		viewCommands.afterApply(viewCommand);
	}

	public final class HideContentCommand extends ViewCommand<StreetView> {

		public HideContentCommand() {
			super("STATE", ReplaceSameTagStrategy.class);
		}

		@Override
		public void apply(final StreetView view) {
			view.showEmpty();
		}
	}

	@Override
	public void showEmptyStreets() {
		// showEmptyStreets is stored as ShowLoadingCommand, whose apply calls showEmptyStreets on
		// replay.
		final ShowLoadingCommand viewCommand = new ShowLoadingCommand();
		viewCommands.beforeApply(viewCommand);

		if (hasNotView()) {
			return;
		}

		for (StreetView view : views) {
			view.showEmptyStreets();
		}

		viewCommands.afterApply(viewCommand);
	}

	public final class ShowLoadingCommand extends ViewCommand<StreetView> {

		public ShowLoadingCommand() {
			super("STATE", ReplaceSameTagStrategy.class);
		}

		@Override
		public void apply(final StreetView view) {
			view.showEmptyStreets();
		}
	}
}
