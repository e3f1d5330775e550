/*
 * Moxy view state for the checkout city search screen. Each SearchCityView method wraps its
 * arguments in a command, queues it, forwards the call to every attached view, and then reports
 * completion. The hint, loading, list, empty and error states share the tag "STATE", and the
 * footer error and hidden footer share "FOOTER_STATE". Both groups use the app's
 * ReplaceSameTagStrategy, so the main content and the footer are tracked under separate tags.
 * Appended pages use SkipStrategy.
 */
package by.dorrinix.catalog.screen.order_checkout.city;

import app.mvp.strategy.ReplaceSameTagStrategy;
import app.delivery.town.TownEntity;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.SkipStrategy;

public final class CityViewState extends MvpViewState<SearchCityView> implements SearchCityView {

    @Override
    public final void showCities(int type, List<TownEntity> cities) {
        // The first argument is named type here but is stored as regionId and passed back in the
        // same position.
        CityViewState.ShowCitiesCommand command = new CityViewState.ShowCitiesCommand(type, cities);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }

        for (SearchCityView view : this.views) {
            view.showCities(type, cities);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showFooterError(Throwable error) {
        // Uses the "FOOTER_STATE" tag, so it is handled apart from the main list state.
        CityViewState.FooterErrorCommand command = new CityViewState.FooterErrorCommand(error);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }

        for (SearchCityView view : this.views) {
            view.showFooterError(error);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showSearchHint() {
        // Showing the search hint is recorded as ResetStateCommand in the "STATE" group.
        CityViewState.ResetStateCommand command = new CityViewState.ResetStateCommand();
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }

        for (SearchCityView view : this.views) {
            view.showSearchHint();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showError(Throwable throwable) {
        // Shares "STATE" with the list, empty, hint and loading commands.
        CityViewState.ShowErrorStateCommand command = new CityViewState.ShowErrorStateCommand(throwable);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }

        for (SearchCityView view : this.views) {
            view.showError(throwable);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showProgress() {
        // The loading state is carried by ShowLoadedCommand, which calls showProgress when
        // replayed.
        CityViewState.ShowLoadedCommand command = new CityViewState.ShowLoadedCommand();
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }

        for (SearchCityView view : this.views) {
            view.showProgress();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showEmpty() {
        // Carries no data. Its apply calls showEmpty.
        CityViewState.ShowEmptyCommand command = new CityViewState.ShowEmptyCommand();
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }

        for (SearchCityView view : this.views) {
            view.showEmpty();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public final void hideFooter() {
        // Shares "FOOTER_STATE" with FooterErrorCommand.
        CityViewState.HideFooterCommand command = new CityViewState.HideFooterCommand();
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }

        for (SearchCityView view : this.views) {
            view.hideFooter();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public final void addCities(List<TownEntity> listLoadMore) {
        // addCities uses SkipStrategy. It reaches only views attached right now and is never
        // queued. A view that attaches later gets the list from the last ShowCitiesCommand,
        // without any appended pages.
        CityViewState.AppendDataCommand command = new CityViewState.AppendDataCommand(listLoadMore);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        for (SearchCityView view : this.views) {
            view.addCities(listLoadMore);
        }

        // Called for symmetry with the other methods.
        this.viewCommands.afterApply(command);
    }

    public final class AppendDataCommand extends ViewCommand<SearchCityView> {

        /**
         * Holds the page list by reference.
         */
        public final List<TownEntity> cities;

        public AppendDataCommand(List<TownEntity> cities) {
            super("appendData", SkipStrategy.class);
            this.cities = cities;
        }

        @Override
        public final void apply(SearchCityView view) {
            view.addCities(this.cities);
        }
    }

    public final class FooterErrorCommand extends ViewCommand<SearchCityView> {
        public final Throwable error;

        public FooterErrorCommand(Throwable error) {
            // FooterErrorCommand and HideFooterCommand are the only commands tagged
            // "FOOTER_STATE".
            super("FOOTER_STATE", ReplaceSameTagStrategy.class);
            this.error = error;
        }

        @Override
        public final void apply(SearchCityView view) {
            view.showFooterError(this.error);
        }
    }

    public final class HideFooterCommand extends ViewCommand<SearchCityView> {
        public HideFooterCommand() {
            super("FOOTER_STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public final void apply(SearchCityView view) {
            view.hideFooter();
        }
    }

    public final class ResetStateCommand extends ViewCommand<SearchCityView> {

        public ResetStateCommand() {
            // Hint, list, empty, error and loading commands all use "STATE", so
            // ReplaceSameTagStrategy decides among them as one group.
            super("STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public final void apply(SearchCityView view) {
            view.showSearchHint();
        }
    }

    public final class ShowCitiesCommand extends ViewCommand<SearchCityView> {

        public final int regionId;
        public final List<TownEntity> cities;

        public ShowCitiesCommand(int regionId, List<TownEntity> cities) {
            // regionId is the value passed as type to showCities.
            super("STATE", ReplaceSameTagStrategy.class);
            this.regionId = regionId;
            this.cities = cities;
        }

        @Override
        public final void apply(SearchCityView view) {
            view.showCities(this.regionId, this.cities);
        }
    }

    public final class ShowEmptyCommand extends ViewCommand<SearchCityView> {
        public ShowEmptyCommand() {
            super("STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public final void apply(SearchCityView view) {
            view.showEmpty();
        }
    }

    public final class ShowErrorStateCommand extends ViewCommand<SearchCityView> {
        public final Throwable error;

        public ShowErrorStateCommand(Throwable error) {
            // The throwable is kept by reference and handed to showError on every replay.
            super("STATE", ReplaceSameTagStrategy.class);
            this.error = error;
        }

        @Override
        public final void apply(SearchCityView view) {
            view.showError(this.error);
        }
    }

    public final class ShowLoadedCommand extends ViewCommand<SearchCityView> {

        public ShowLoadedCommand() {
            // Carries no data. Its apply calls showProgress.
            super("STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public final void apply(SearchCityView view) {
            view.showProgress();
        }
    }

}
