/*
 * Buffers the shop-product filter screen's view calls in Moxy's view state, so a presenter can
 * issue them whether or not a view is attached. Each interface method wraps its arguments in a
 * command, registers it through beforeApply, forwards the call to every attached view, and only
 * then calls afterApply. With no view attached, the forwarding and afterApply are skipped and the
 * command waits in the queue for the next view that attaches. The three screen-opening commands
 * use OneExecutionStateStrategy, so each is delivered once and then dropped, while the filter
 * snapshot is replaced by each newer one.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.main;

import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter;
import by.dorrinix.catalog.core.backend.entity.product.Order;
import by.dorrinix.catalog.core.backend.entity.shop.schema.BaseSchemaFilter;

import app.delivery.town.DeliveryTownEntity;

import java.util.List;
import java.util.Map;

import kotlin.Pair;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class MainViewState extends MvpViewState<ShopProductsFilterMainView> implements ShopProductsFilterMainView {

    @Override
    public final void openOrderScreen() {
        ShowRangeCommand command = new ShowRangeCommand();
        // beforeApply has to run before the views are called so the strategy can queue the
        // command. When nothing is attached, this queued copy is what later reaches a view.
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (ShopProductsFilterMainView view : this.views) {
                view.openOrderScreen();
            }
            // afterApply runs only after real delivery. For the one-shot strategy it removes the
            // command, so a view that detaches and re-attaches does not open the order screen a
            // second time.
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public final void openDeliveryScreen() {
        ShowTreeCommand command = new ShowTreeCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (ShopProductsFilterMainView view : this.views) {
                view.openDeliveryScreen();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public final void openSchemaScreen() {
        ShowArrayCommand command = new ShowArrayCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (ShopProductsFilterMainView view : this.views) {
                view.openSchemaScreen();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public final void showFilters(Order order, DeliveryTownEntity town, List<? extends Pair<String, ? extends BaseSchemaFilter>> list, Map<String, ? extends ShopProductFilter.BaseProductFilter> map) {
        // The command keeps references to all four arguments and replays them together, so order,
        // town, schema filter pairs and product filters always reach the view as one consistent
        // set.
        SetStateCommand command = new SetStateCommand(order, town, list, map);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (ShopProductsFilterMainView view : this.views) {
                view.showFilters(order, town, list, map);
            }
            this.viewCommands.afterApply(command);
        }
    }

    public final class ShowTreeCommand extends ViewCommand {
        public ShowTreeCommand() {
            super("showTreeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((ShopProductsFilterMainView) view).openDeliveryScreen();
        }
    }

    public final class ShowRangeCommand extends ViewCommand {
        public ShowRangeCommand() {
            super("showRangeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((ShopProductsFilterMainView) view).openOrderScreen();
        }
    }

    public final class ShowArrayCommand extends ViewCommand {
        public ShowArrayCommand() {
            super("showArrayScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((ShopProductsFilterMainView) view).openSchemaScreen();
        }
    }

    /**
     * Snapshot of the whole filter state. AddToEndSingleTagStrategy removes any earlier command
     * tagged STATE before queuing this one. After three showFilters calls, only the third snapshot
     * remains for a newly attached view.
     */
    public final class SetStateCommand extends ViewCommand {

        public final Order order;
        /**
         * Receives the town argument of showFilters and is passed back to the view in that same
         * position.
         */
        public final DeliveryTownEntity sort;
        public final List<? extends Pair<String, ? extends BaseSchemaFilter>> schemaFilters;
        public final Map<String, ? extends ShopProductFilter.BaseProductFilter> productFilters;

        public SetStateCommand(Order order, DeliveryTownEntity sort, List<? extends Pair<String, ? extends BaseSchemaFilter>> schemaFilters, Map<String, ? extends ShopProductFilter.BaseProductFilter> productFilters) {
            super("STATE", AddToEndSingleTagStrategy.class);
            this.order = order;
            this.sort = sort;
            this.schemaFilters = schemaFilters;
            this.productFilters = productFilters;
        }

        @Override
        public final void apply(MvpView view) {
            ((ShopProductsFilterMainView) view).showFilters(this.order, this.sort, this.schemaFilters, this.productFilters);
        }
    }
}
