/*
 * Moxy view state for OffersFilterOrderView with one command: showOrders is recorded as
 * ShowOrderFiltersCommand under AddToEndSingleStrategy and forwarded to each attached view. As a
 * result, a view that attaches later receives only the most recent list and selection.
 */
package by.dorrinix.catalog.screen.filter_offers.order;

import by.dorrinix.catalog.core.backend.entity.offer.OffersOrder;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public final class OffersOrderViewState extends MvpViewState<OffersFilterOrderView>
        implements OffersFilterOrderView {

    @Override
    public final void showOrders(List<OffersOrder> offersOrders, OffersOrder selectedOrder) {
        // The command is queued before the view check, so orders shown while no view is attached
        // are still delivered on the next attach.
        ShowOrderFiltersCommand command = new ShowOrderFiltersCommand(offersOrders, selectedOrder);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OffersFilterOrderView view : views) {
            view.showOrders(offersOrders, selectedOrder);
        }

        viewCommands.afterApply(command);
    }

    public final class ShowOrderFiltersCommand extends ViewCommand<OffersFilterOrderView> {
        /**
         * The list reference is stored as given, not copied, so any change made to that list
         * before replay shows up in what the view receives.
         */
        public final List<OffersOrder> orders;
        public final OffersOrder order;

        public ShowOrderFiltersCommand(List<OffersOrder> orders, OffersOrder order) {
            super("showFilters", AddToEndSingleStrategy.class);
            this.orders = orders;
            this.order = order;
        }

        @Override
        public void apply(OffersFilterOrderView view) {
            view.showOrders(orders, order);
        }
    }
}
