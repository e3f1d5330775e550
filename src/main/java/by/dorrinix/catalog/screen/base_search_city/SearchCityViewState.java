/*
 * Moxy view state for the paged city search. Each method stores a command for BaseSearchCityView
 * with beforeApply, calls every attached view, and then lets the strategy finish with afterApply.
 * The main-content commands for progress, empty, hint, list and error all carry the tag "STATE",
 * and the two footer commands carry "FOOTER_STATE", all under ReplaceSameTagStrategy. Appended
 * pages use SkipStrategy and are sent only to views attached at that moment.
 */
package by.dorrinix.catalog.screen.base_search_city;

import app.delivery.town.TownEntity;
import app.mvp.strategy.ReplaceSameTagStrategy;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.SkipStrategy;

public final class SearchCityViewState extends MvpViewState<BaseSearchCityView> implements BaseSearchCityView
{
    @Override
    public final void showCities(int page, List<TownEntity> citys) {
        ShowCitiesCommand command;
        // The page number and list travel together in the command, so a replay calls showCities
        // with both values unchanged.
        command = new ShowCitiesCommand(page, citys);
        viewCommands.beforeApply(command);

        // With no view attached the command is only stored, and it is applied when a view
        // attaches.
        if (hasNotView()) {
            return;
        }

        for(BaseSearchCityView view : views)view.showCities(page, citys);

        viewCommands.afterApply(command);
    }

    @Override
    public final void showFooterError(Throwable e) {
        ShowFooterErrorCommand command;
        // The footer error is stored under "FOOTER_STATE", the same tag as hideFooter's command.
        command = new ShowFooterErrorCommand(e);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(BaseSearchCityView view : views)view.showFooterError(e);

        viewCommands.afterApply(command);
    }

    @Override
    public final void showSearchHint() {
        ShowEmptyCommand command;
        // showSearchHint is recorded as ShowEmptyCommand, whose apply calls showSearchHint.
        command = new ShowEmptyCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(BaseSearchCityView view : views)view.showSearchHint();

        viewCommands.afterApply(command);
    }

    @Override
    public final void showError(Throwable error) {
        ShowErrorCommand command;
        // The Throwable is kept by reference and handed to showError on replay.
        command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(BaseSearchCityView view : views)view.showError(error);

        viewCommands.afterApply(command);
    }

    @Override
    public final void showProgress() {
        HideProgressCommand command;
        // showProgress is recorded as HideProgressCommand, whose apply calls showProgress, so the
        // class name does not reflect the view call.
        command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(BaseSearchCityView view : views)view.showProgress();

        viewCommands.afterApply(command);
    }

    @Override
    public final void showEmpty() {
        ShowProgressCommand command;
        // showEmpty is recorded as ShowProgressCommand, whose apply calls showEmpty.
        command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(BaseSearchCityView view : views)view.showEmpty();

        viewCommands.afterApply(command);
    }

    @Override
    public final void hideFooter() {
        ShowFooterLoadingCommand command;
        // hideFooter is recorded as ShowFooterLoadingCommand, tagged "FOOTER_STATE".
        command = new ShowFooterLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(BaseSearchCityView view : views)view.hideFooter();

        viewCommands.afterApply(command);
    }

    @Override
    public final void addCities(List<TownEntity> townEntities) {
        AppendDataCommand command;
        // SkipStrategy does not store the command, so a view attaching later does not get this
        // page appended; only the showCities list under "STATE" is kept.
        command = new AppendDataCommand(townEntities);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(BaseSearchCityView view : views)view.addCities(townEntities);

        viewCommands.afterApply(command);
    }

    /**
     * Carries one further page of towns for addCities and is never replayed.
     */
    public final class AppendDataCommand extends ViewCommand<BaseSearchCityView>
    {
        public final List<TownEntity> cities;

        public AppendDataCommand(List<TownEntity> cities) {
            super("appendData", SkipStrategy.class);
            this.cities = cities;
        }

        @Override
        public final void apply(BaseSearchCityView view) {
            view.addCities(this.cities);
        }
    }

    public final class ShowFooterErrorCommand extends ViewCommand<BaseSearchCityView>
    {
        public final Throwable error;

        public ShowFooterErrorCommand(Throwable e) {
            // The tag "FOOTER_STATE" is shared with ShowFooterLoadingCommand, so the strategy
            // treats the footer error and hideFooter as one slot.
            super("FOOTER_STATE", ReplaceSameTagStrategy.class);
            this.error = e;
        }

        @Override
        public final void apply(BaseSearchCityView view) {
            view.showFooterError(this.error);
        }
    }

    public final class ShowFooterLoadingCommand extends ViewCommand<BaseSearchCityView>
    {

        /**
         * Takes no arguments; apply calls hideFooter.
         */
        public ShowFooterLoadingCommand() {
            super("FOOTER_STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public final void apply(BaseSearchCityView view) {
            view.hideFooter();
        }
    }

    public final class ShowEmptyCommand extends ViewCommand<BaseSearchCityView>
    {

        public ShowEmptyCommand() {
            // Uses the "STATE" tag like the list, progress, empty and error commands.
            super("STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public final void apply(BaseSearchCityView view) {
            view.showSearchHint();
        }
    }

    public final class ShowCitiesCommand extends ViewCommand<BaseSearchCityView>
    {
        public final int page;
        public final List<TownEntity> cities;

        /**
         * Stores both the page index and its list, both under the "STATE" tag.
         */
        public ShowCitiesCommand(int page, List<TownEntity> cities) {
            super("STATE", ReplaceSameTagStrategy.class);
            this.page = page;
            this.cities = cities;
        }

        @Override
        public final void apply(BaseSearchCityView view) {
            view.showCities(this.page, this.cities);
        }
    }

    public final class ShowProgressCommand extends ViewCommand<BaseSearchCityView>
    {

        /**
         * Its apply calls showEmpty, not a progress method.
         */
        public ShowProgressCommand() {
            super("STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public final void apply(BaseSearchCityView view) {
            view.showEmpty();
        }
    }

    public final class ShowErrorCommand extends ViewCommand<BaseSearchCityView>
    {
        public final Throwable error;

        /**
         * Error commands under "STATE" go to showError.
         */
        public ShowErrorCommand(Throwable error) {
            super("STATE", ReplaceSameTagStrategy.class);
            this.error = error;
        }

        @Override
        public final void apply(BaseSearchCityView view) {
            view.showError(this.error);
        }
    }

    public final class HideProgressCommand extends ViewCommand<BaseSearchCityView>
    {

        /**
         * Its apply calls showProgress, the reverse of what the class name says.
         */
        public HideProgressCommand() {
            super("STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public final void apply(BaseSearchCityView view) {
            view.showProgress();
        }
    }
}
