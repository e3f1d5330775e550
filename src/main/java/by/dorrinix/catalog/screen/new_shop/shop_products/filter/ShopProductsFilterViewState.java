/*
 * Forwards the presenter's calls for the shop products filter screen to its attached views, and
 * records them as Moxy commands for views that attach later. Each method builds a command and
 * passes it to the queue's beforeApply. It then returns early if no view is attached; otherwise it
 * calls every attached view directly and finishes with afterApply. The total count is kept and
 * replayed, but the snackbar error is not.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public final class ShopProductsFilterViewState extends MvpViewState<ShopProductsFilterView> implements ShopProductsFilterView {

    @Override
    public final void showTotalProducts(int totalProductsCount) {
        ShopProductsFilterViewState.ShowTotalProductsCommand command = new ShopProductsFilterViewState.ShowTotalProductsCommand(totalProductsCount);
        // beforeApply runs before the no-view check, so a count sent while no view is attached is
        // still queued and replayed on attach.
        this.viewCommands.beforeApply(command);
        // Without a view the method stops after queueing, and afterApply is not called for this
        // command.
        if (this.hasNotView()) {
            return;
        }

        Iterator<ShopProductsFilterView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ShopProductsFilterView v = iterator.next();
            v.showTotalProducts(totalProductsCount);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showSnackbarError(Integer code, String message) {
        ShopProductsFilterViewState.ShowSnackbarErrorCommand command = new ShopProductsFilterViewState.ShowSnackbarErrorCommand(code,message);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<ShopProductsFilterView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ShopProductsFilterView v = iterator.next();
            v.showSnackbarError(code,message);
        }

        this.viewCommands.afterApply(command);
    }

    public final class ShowTotalProductsCommand extends ViewCommand<ShopProductsFilterView> {
        public final int totalProductsCount;

        public ShowTotalProductsCommand(int totalProductsCount) {
            // AddToEndSingleStrategy drops any earlier command of this class and appends this one,
            // so counts 12 then 30 leave only 30 to replay.
            super("showTotalProducts", AddToEndSingleStrategy.class);
            this.totalProductsCount = totalProductsCount;
        }

        @Override
        public final void apply(ShopProductsFilterView v) {
            v.showTotalProducts(this.totalProductsCount);
        }
    }

    public final class ShowSnackbarErrorCommand extends ViewCommand<ShopProductsFilterView> {
        public final Integer code;
        public final String message;

        public ShowSnackbarErrorCommand(Integer code,String message) {
            // SkipStrategy stores nothing, so a view that reattaches does not see the same
            // snackbar again. An error sent while no view is attached is lost.
            super("showSnackbarError", SkipStrategy.class);
            this.code = code;
            this.message = message;
        }

        @Override
        public final void apply(ShopProductsFilterView v) {
            v.showSnackbarError(this.code,this.message);
        }
    }
}
