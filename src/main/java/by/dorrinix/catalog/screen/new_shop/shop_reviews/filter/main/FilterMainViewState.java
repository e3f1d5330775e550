/*
 * Records the reviews filter main screen's showFilter call and forwards it through Moxy.
 * showFilter wraps its four arguments in a ShowFilterCommand and hands it to the command queue. It
 * then calls every attached view directly and lets the queue finish the command. A view that
 * attaches later gets the queued command through apply.
 */
package by.dorrinix.catalog.screen.new_shop.shop_reviews.filter.main;

import by.dorrinix.catalog.core.backend.entity.product.Order;

import java.util.Set;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;

public final class FilterMainViewState extends MvpViewState<ShopReviewFilterMainView> implements ShopReviewFilterMainView {
    @Override
    public final void showFilter(Order order, Set<Integer> selectedIds, boolean isSelected, int position) {
        FilterMainViewState.ShowFilterCommand command = new FilterMainViewState.ShowFilterCommand(order, selectedIds, isSelected, position);
        // The command is queued before the no-view check, so a call made while nothing is attached
        // is still replayed once a view attaches.
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }

        for (ShopReviewFilterMainView  view : this.views) {
            view.showFilter(order, selectedIds, isSelected, position);
        }
        this.viewCommands.afterApply(command);
    }

    public final class ShowFilterCommand extends ViewCommand<ShopReviewFilterMainView> {

        public final int position;
        public final Order order;
        public final Set<Integer> selectedIds;
        public final boolean isSelected;

        public ShowFilterCommand(Order order, Set selectedIds, boolean isSelected, int position) {
            // A newer showFilter removes any queued command with this tag. After showFilter(a,
            // ids, true, 2) and then showFilter(b, ids, false, 5), a new view receives only the
            // second.
            super("showFilter", AddToEndSingleTagStrategy.class);
            this.order = order;
            this.selectedIds = selectedIds;
            this.isSelected = isSelected;
            this.position = position;
        }

        @Override
        public final void apply(ShopReviewFilterMainView view) {
            view.showFilter(this.order, this.selectedIds, this.isSelected, this.position);
        }
    }

}
