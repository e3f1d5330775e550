/*
 * Moxy view state for MainOffersFilterView: each method wraps its call in a command, passes it to
 * the queue's strategy, and then invokes the same method on each attached view. The strategy
 * decides what a newly attached view receives on replay. The AddToEndSingleStrategy commands for
 * progress and count keep only their latest instance. The SkipStrategy commands for closing and
 * showFilters are never stored, so they reach only the views attached at call time. The
 * OneExecutionStateStrategy command that opens the order filter is delivered once and then
 * dropped.
 */
package by.dorrinix.catalog.screen.filter_offers.main;

import by.dorrinix.catalog.core.backend.entity.offer.OffersState;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public final class OffersMainViewState extends MvpViewState<MainOffersFilterView>
        implements MainOffersFilterView {

    @Override
    public final void showLoadingProgressCountOfOffers() {
        ShowLoadingProgressCountOfOffersCommand command = new ShowLoadingProgressCountOfOffersCommand();
        // beforeApply runs before the view check. With no view attached the method returns early
        // and skips afterApply, so only the commands the strategy stored survive to the next
        // attach.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainOffersFilterView view : views) {
            view.showLoadingProgressCountOfOffers();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Showing and hiding progress use separate command classes, so AddToEndSingleStrategy keeps
     * one of each, and replay applies them in the order of their last calls. For example, show,
     * hide, show leaves hide then show in the queue, so the view ends up showing progress.
     */
    public final class ShowLoadingProgressCountOfOffersCommand extends ViewCommand<MainOffersFilterView> {
        public ShowLoadingProgressCountOfOffersCommand() {
            super("showLoadingProgressCountOfOffers", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainOffersFilterView view) {
            view.showLoadingProgressCountOfOffers();
        }
    }

    @Override
    public final void closeScreenAndAcceptFilters(OffersState state) {
        CloseScreenAndAcceptFiltersCommand command = new CloseScreenAndAcceptFiltersCommand(state);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainOffersFilterView view : views) {
            view.closeScreenAndAcceptFilters(state);
        }

        viewCommands.afterApply(command);
    }

    public final class CloseScreenAndAcceptFiltersCommand extends ViewCommand<MainOffersFilterView> {

        public final OffersState state;

        public CloseScreenAndAcceptFiltersCommand(OffersState state) {
            // Under SkipStrategy, closing with the accepted state is not queued, so a call made
            // while no view is attached is lost rather than replayed later.
            super("closeScreenAndAcceptFilters", SkipStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(MainOffersFilterView view) {
            view.closeScreenAndAcceptFilters(state);
        }
    }

    @Override
    public final void showCountOfOffers(int count) {
        ShowCountOfOffersCommand command = new ShowCountOfOffersCommand(count);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainOffersFilterView view : views) {
            view.showCountOfOffers(count);
        }

        viewCommands.afterApply(command);
    }

    public final class ShowCountOfOffersCommand extends ViewCommand<MainOffersFilterView> {

        /**
         * Only the last count is kept: calls with 3 and then 7 replay just 7.
         */
        public final int count;

        public ShowCountOfOffersCommand(int count) {
            super("showCountOfOffers", AddToEndSingleStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(MainOffersFilterView view) {
            view.showCountOfOffers(count);
        }
    }

    @Override
    public final void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainOffersFilterView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    public final class CloseScreenCommand extends ViewCommand<MainOffersFilterView> {

        public CloseScreenCommand() {
            super("closeScreen", SkipStrategy.class);
        }

        @Override
        public void apply(MainOffersFilterView view) {
            view.closeScreen();
        }
    }

    @Override
    public final void startOrderFilterFragment() {
        StartOrderFilterFragmentCommand command = new StartOrderFilterFragmentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainOffersFilterView view : views) {
            view.startOrderFilterFragment();
        }

        // For OneExecutionStateStrategy, afterApply removes the command after delivery, so the
        // fragment opens once and not again on reattach. When no view was attached, the command
        // stays queued until a view attaches.
        viewCommands.afterApply(command);
    }

    public final class StartOrderFilterFragmentCommand extends ViewCommand<MainOffersFilterView> {

        public StartOrderFilterFragmentCommand() {
            super("startOrderFilterFragment", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainOffersFilterView view) {
            view.startOrderFilterFragment();
        }
    }

    @Override
    public final void hideLoadingProgressCountOfOffers() {
        HideLoadingProgressCountOfOffersCommand command = new HideLoadingProgressCountOfOffersCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainOffersFilterView view : views) {
            view.hideLoadingProgressCountOfOffers();
        }

        viewCommands.afterApply(command);
    }

    public final class HideLoadingProgressCountOfOffersCommand extends ViewCommand<MainOffersFilterView> {

        public HideLoadingProgressCountOfOffersCommand() {
            super("hideLoadingProgressCountOfOffers", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainOffersFilterView view) {
            view.hideLoadingProgressCountOfOffers();
        }
    }

    @Override
    public final void showFilters() {
        ShowOffersFiltersCommand command = new ShowOffersFiltersCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainOffersFilterView view : views) {
            view.showFilters();
        }

        viewCommands.afterApply(command);
    }

    public final class ShowOffersFiltersCommand extends ViewCommand<MainOffersFilterView> {

        public ShowOffersFiltersCommand() {
            // SkipStrategy means the filters are shown only on views attached at the moment of the
            // call; nothing is replayed.
            super("showFilters", SkipStrategy.class);
        }

        @Override
        public void apply(MainOffersFilterView view) {
            view.showFilters();
        }
    }
}
