/*
 * Records calls to OffersFilterView as Moxy commands and forwards them to every attached view, so
 * a view that attaches later can be brought up to date by replaying the stored commands. Each
 * public method builds a command, lets the command queue's strategy store it, and then calls the
 * same method on each attached view. Both commands use AddToEndSingleStrategy, so the queue keeps
 * only the latest instance of each.
 */
package by.dorrinix.catalog.screen.filter_offers.filters;

import by.dorrinix.catalog.core.backend.entity.offer.OffersState;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public final class OffersFilterViewState extends MvpViewState<OffersFilterView>
        implements OffersFilterView {

    @Override
    public final void invalidateMenu() {
        UpdateMenuCommand command = new UpdateMenuCommand();
        // The strategy runs before the view check, so a call made while no view is attached is
        // still kept and replayed when a view attaches.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OffersFilterView view : views) {
            view.invalidateMenu();
        }

        viewCommands.afterApply(command);
    }

    public final class UpdateMenuCommand extends ViewCommand<OffersFilterView> {
        public UpdateMenuCommand() {
            super("updateMenu", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OffersFilterView view) {
            view.invalidateMenu();
        }
    }

    @Override
    public final void showOffersState(OffersState state) {
        ShowFiltersCommand command = new ShowFiltersCommand(state);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OffersFilterView view : views) {
            view.showOffersState(state);
        }

        viewCommands.afterApply(command);
    }

    public final class ShowFiltersCommand extends ViewCommand<OffersFilterView> {

        /**
         * Held so that apply can hand the same state to a view that attaches after the call.
         */
        public final OffersState state;

        public ShowFiltersCommand(OffersState state) {
            super("showFilters", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(OffersFilterView view) {
            view.showOffersState(state);
        }
    }
}
