/*
 * Records each call on the country search view as a Moxy command and forwards it to every attached
 * view, so a view that attaches later can be brought up to date by replaying the stored commands.
 * Each method builds its command, hands it to the queue's beforeApply, returns early when no view
 * is attached, and otherwise calls every view and then afterApply. All four commands carry the tag
 * STATE.
 */
package by.dorrinix.catalog.screen.tellenix.search.country;

import java.util.List;

import app.country.CountryEntity;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import app.mvp.strategy.ReplaceSameTagStrategy;

public final class CountryViewState extends MvpViewState<SearchCountryView> implements SearchCountryView {

	@Override
	public void showCountries(final List<CountryEntity> oldCountries, final List<CountryEntity> newCountries) {
		final ShowCountriesCommand viewCommand = new ShowCountriesCommand(oldCountries, newCountries);

		// The command is queued before the no-view check, so the call is kept for replay even
		// while no view is attached; moving this below the check would lose the update for views
		// that attach afterwards.
		viewCommands.beforeApply(viewCommand);

		// With no view attached, both the loop and afterApply are skipped, and the stored command
		// is what a later view receives.
		if (hasNotView()) {
			return;
		}

		for (final SearchCountryView view : views) {
			view.showCountries(oldCountries, newCountries);
		}

		// afterApply runs only once at least one view has received the call, letting the strategy
		// act on the delivered command.
		viewCommands.afterApply(viewCommand);
	}

	public final class ShowCountriesCommand extends ViewCommand<SearchCountryView> {
		public final List<CountryEntity> oldCountries;
		public final List<CountryEntity> newCountries;

		public ShowCountriesCommand(final List<CountryEntity> oldCountries, final List<CountryEntity> newCountries) {
			// AddToEndSingleTagStrategy drops every queued command tagged STATE and appends this
			// one, so a replay shows only the latest country lists, not an error, progress or
			// empty state queued before them.
			super("STATE", AddToEndSingleTagStrategy.class);
			// Both lists are kept by reference as given, so replay hands the view the same old and
			// new pair that the live call did.
			this.oldCountries = oldCountries;
			this.newCountries = newCountries;
		}

		@Override
		public void apply(final SearchCountryView view) {
			view.showCountries(oldCountries, newCountries);
		}
	}

	@Override
	public void showError(final Throwable error) {
		final ShowErrorCommand viewCommand = new ShowErrorCommand(error);

		viewCommands.beforeApply(viewCommand);

		if (hasNotView()) {
			return;
		}

		for (final SearchCountryView view : views) {
			view.showError(error);
		}

		viewCommands.afterApply(viewCommand);
	}

	public final class ShowErrorCommand extends ViewCommand<SearchCountryView> {
		public final Throwable error;

		public ShowErrorCommand(final Throwable error) {
			// The error is tagged STATE like the other commands, so a later ShowCountriesCommand
			// removes it from the queue.
			super("STATE", ReplaceSameTagStrategy.class);
			this.error = error;
		}

		@Override
		public void apply(final SearchCountryView view) {
			view.showError(error);
		}
	}

	@Override
	public void showProgress() {
		// showProgress is recorded as a HideLoadingCommand, whose apply calls showProgress again
		// on replay.
		final HideLoadingCommand viewCommand = new HideLoadingCommand();

		viewCommands.beforeApply(viewCommand);

		if (hasNotView()) {
			return;
		}

		for (final SearchCountryView view : views) {
			view.showProgress();
		}

		viewCommands.afterApply(viewCommand);
	}

	public final class HideLoadingCommand extends ViewCommand<SearchCountryView> {

		public HideLoadingCommand() {
			super("STATE", ReplaceSameTagStrategy.class);
		}

		@Override
		public void apply(final SearchCountryView view) {
			view.showProgress();
		}
	}

	@Override
	public void showEmpty() {
		// showEmpty is recorded as a ShowLoadingCommand, whose apply calls showEmpty on replay.
		final ShowLoadingCommand viewCommand = new ShowLoadingCommand();

		viewCommands.beforeApply(viewCommand);

		if (hasNotView()) {
			return;
		}

		for (final SearchCountryView view : views) {
			view.showEmpty();
		}

		viewCommands.afterApply(viewCommand);
	}

	public final class ShowLoadingCommand extends ViewCommand<SearchCountryView> {

		public ShowLoadingCommand() {
			super("STATE", ReplaceSameTagStrategy.class);
		}

		@Override
		public void apply(final SearchCountryView view) {
			view.showEmpty();
		}
	}
}
