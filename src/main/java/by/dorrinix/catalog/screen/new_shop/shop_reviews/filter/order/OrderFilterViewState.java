/*
 * Forwards the order screen's single showFilter call through Moxy. It wraps the call in a
 * CloseOrderScreenCommand, queues it, calls every attached view, then reports completion to the
 * queue.
 */
package by.dorrinix.catalog.screen.new_shop.shop_reviews.filter.order;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class OrderFilterViewState extends MvpViewState<ShopReviewOrderView> implements ShopReviewOrderView {

    @Override
    public final void showFilter() {
        OrderFilterViewState.CloseOrderScreenCommand command = new OrderFilterViewState.CloseOrderScreenCommand();
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }

        for (ShopReviewOrderView view : this.views) {
            view.showFilter();
        }

        // With OneExecutionStateStrategy this removes the command once views have received it. A
        // call made with no view attached stays queued until the next attach.
        this.viewCommands.afterApply(command);
    }

    public final class CloseOrderScreenCommand extends ViewCommand<ShopReviewOrderView> {

        public CloseOrderScreenCommand() {
            // The tag differs from the method name it replays; apply calls showFilter.
            super("closeOrderScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(ShopReviewOrderView view) {
            view.showFilter();
        }
    }

}
