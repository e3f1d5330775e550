/*
 * Turns the order view's single showFilter call into a one-shot Moxy command. The call reaches
 * attached views at once, or waits in the queue until a view attaches. After delivery, afterApply
 * removes the command, so re-attaching never repeats it.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.order;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class OrderViewState extends MvpViewState<OrderView> implements OrderView {

    @Override
    public final void showFilter() {
        CloseOrderCommand command = new CloseOrderCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (OrderView view : this.views) {
                view.showFilter();
            }
            this.viewCommands.afterApply(command);
        }
    }

    public final class CloseOrderCommand extends ViewCommand {
        public CloseOrderCommand() {
            super("closeOrderScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((OrderView) view).showFilter();
        }
    }
}
