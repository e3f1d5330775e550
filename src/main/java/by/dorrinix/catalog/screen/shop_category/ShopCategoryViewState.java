/*
 * Queues the shop category screen's two view calls as Moxy commands and forwards them to every
 * attached view, so a view that attaches later still gets what it missed. Each method builds its
 * command and hands it to viewCommands.beforeApply so the strategy can update the stored queue. It
 * stops if no view is attached; otherwise it calls each view directly and then lets afterApply
 * finish the strategy's bookkeeping.
 */
package by.dorrinix.catalog.screen.shop_category;

import by.dorrinix.catalog.core.backend.entity.shop.ShopCategory;
import by.dorrinix.catalog.core.backend.entity.shop.ShopInfo;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class ShopCategoryViewState extends MvpViewState<ShopSingleCategoryView>
         implements ShopSingleCategoryView {

    /**
     * Uses OneExecutionStateStrategy: the filter screen opens once, either now or on the next
     * attach, and the command then leaves the queue.
     */
    public final class LaunchFilterScreenCommand extends ViewCommand<ShopSingleCategoryView> {
        public final String query;
        public final Long shopId;
        public final String sortOrder;

        /**
         * The parameter order differs from openFilters, with query before shopId; apply
         * passes the fields back in the view's order.
         */
        public LaunchFilterScreenCommand(String query2, Long shopId2, String sortOrder2) {
            super("openFilters", OneExecutionStateStrategy.class);
            this.shopId = shopId2;
            this.query = query2;
            this.sortOrder = sortOrder2;
        }

        @Override
        public void apply(ShopSingleCategoryView mvpView) {
            mvpView.openFilters(this.shopId, this.query, this.sortOrder);
        }
    }

    @Override // by.dorrinix.catalog.screen.shop_category.ShopSingleCategoryView
    public void openFilters(Long shopId, String query, String sortOrder) {
        LaunchFilterScreenCommand launchFilterScreenCommand = new LaunchFilterScreenCommand(query, shopId, sortOrder);
        // beforeApply comes before the attach check so the command is queued even with no view;
        // the early return then skips afterApply, which keeps this one-shot command waiting for
        // the next attach.
        this.viewCommands.beforeApply(launchFilterScreenCommand);
        if (hasNotView()) {
            return;
        }
        // Each view is called directly with the method's own arguments; the command's apply is
        // used only when stored commands are replayed.
        for (ShopSingleCategoryView it : this.views) {
            it.openFilters(shopId, query, sortOrder);
        }
        this.viewCommands.afterApply(launchFilterScreenCommand);
    }

    public final class InitDataCommand extends ViewCommand<ShopSingleCategoryView> {
        public final ShopInfo shopInfo;
        public final ShopCategory shopCategory;

        public InitDataCommand(ShopInfo shopInfo2, ShopCategory shopCategory2) {
            // Only the newest showShopInfo command is kept, and it is replayed on each attach.
            super("showShopInfo", AddToEndSingleStrategy.class);
            this.shopInfo = shopInfo2;
            this.shopCategory = shopCategory2;
        }

        @Override
        public void apply(ShopSingleCategoryView mvpView) {
            mvpView.showShopInfo(this.shopInfo, this.shopCategory);
        }
    }

    @Override // by.dorrinix.catalog.screen.shop_category.ShopSingleCategoryView
    public void showShopInfo(ShopInfo shopInfo, ShopCategory shopCategory) {
        InitDataCommand initDataCommand = new InitDataCommand(shopInfo, shopCategory);
        this.viewCommands.beforeApply(initDataCommand);
        if (hasNotView()) {
            return;
        }
        for (ShopSingleCategoryView it : this.views) {
            it.showShopInfo(shopInfo, shopCategory);
        }
        this.viewCommands.afterApply(initDataCommand);
    }
}
