/*
 * Moxy view state for the products filter main view: each public method wraps its call in a
 * command, lets the queue's strategy decide whether to keep it, and then applies the call to each
 * attached view. The AddToEndSingleStrategy commands for content, hideProgress, loading, count and
 * showError are replayed to a view that attaches later, one per command class. The SkipStrategy
 * commands for facet, showProgress, both finishes, facets error and sort order reach only the
 * views attached at call time. The reset dialog uses OneExecutionStateStrategy and is shown once.
 */
package by.dorrinix.catalog.screen.filter_products.main;

import by.dorrinix.catalog.core.backend.entity.facet.Facet;
import by.dorrinix.catalog.core.backend.entity.product.Order;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public final class ProductsMainViewState extends MvpViewState<FiltersView>
        implements FiltersView {

    @Override
    public final void showFacet(Facet facet) {
        // showFacet is recorded as ChangeFilterScreenCommand under SkipStrategy, so a facet shown
        // while no view is attached is not replayed later.
        ChangeFilterScreenCommand command = new ChangeFilterScreenCommand(facet);
        // beforeApply runs even when no view is attached, so a storing strategy can keep the
        // command. The early return below then skips afterApply.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FiltersView view : views) {
            view.showFacet(facet);
        }

        viewCommands.afterApply(command);
    }

    public final class ChangeFilterScreenCommand extends ViewCommand<FiltersView> {
        public final Facet facet;

        public ChangeFilterScreenCommand(Facet facet) {
            super("changeFilterScreen", SkipStrategy.class);
            this.facet = facet;
        }

        @Override
        public void apply(FiltersView view) {
            view.showFacet(facet);
        }
    }

    @Override
    public final void showProgress() {
        // showProgress uses SkipStrategy while hideProgress and showContent are stored. A view
        // that attaches later may therefore receive those two on replay but never this one.
        CollectFacetDataCommand command = new CollectFacetDataCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FiltersView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    public final class CollectFacetDataCommand extends ViewCommand<FiltersView> {

        public CollectFacetDataCommand() {
            super("collectFacetData", SkipStrategy.class);
        }

        @Override
        public void apply(FiltersView view) {
            view.showProgress();
        }
    }

    @Override
    public final void showContent() {
        // showContent is recorded as ShowProgressCommand, whose apply calls showContent. Under
        // AddToEndSingleStrategy only the latest showContent is kept.
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FiltersView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void finishWithChanges() {
        // finishWithChanges and finishWithoutChanges both use SkipStrategy, so neither is
        // replayed, and a finish requested while no view is attached is dropped.
        CloseScreenAndAcceptFiltersCommand command = new CloseScreenAndAcceptFiltersCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FiltersView view : views) {
            view.finishWithChanges();
        }

        viewCommands.afterApply(command);
    }

    public final class CloseScreenAndAcceptFiltersCommand extends ViewCommand<FiltersView> {

        public CloseScreenAndAcceptFiltersCommand() {
            super("closeScreenAndAcceptFilters", SkipStrategy.class);
        }

        @Override
        public void apply(FiltersView view) {
            view.finishWithChanges();
        }
    }

    @Override
    public final void finishWithoutChanges() {
        CloseProductsScreenCommand command = new CloseProductsScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FiltersView view : views) {
            view.finishWithoutChanges();
        }

        viewCommands.afterApply(command);
    }

    public final class CloseProductsScreenCommand extends ViewCommand<FiltersView> {

        public CloseProductsScreenCommand() {
            super("closeScreen", SkipStrategy.class);
        }

        @Override
        public void apply(FiltersView view) {
            view.finishWithoutChanges();
        }
    }

    @Override
    public final void hideProgress() {
        // HideProgressCommand and ShowProgressCommand are different classes, so the queue keeps
        // one of each in the order of their last calls. For example, showContent, hideProgress,
        // showContent replays hideProgress and then showContent.
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FiltersView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showFacetsError() {
        // showFacetsError is recorded as ShowProductFiltersCommand under SkipStrategy. By
        // contrast, showError is stored under AddToEndSingleStrategy and replays its last
        // Throwable.
        ShowProductFiltersCommand command = new ShowProductFiltersCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FiltersView view : views) {
            view.showFacetsError();
        }

        viewCommands.afterApply(command);
    }

    public final class ShowProductFiltersCommand extends ViewCommand<FiltersView> {

        public ShowProductFiltersCommand() {
            super("showFilters", SkipStrategy.class);
        }

        @Override
        public void apply(FiltersView view) {
            view.showFacetsError();
        }
    }

    @Override
    public final void showCount(int count) {
        // Only the last count is kept: showCount(10) followed by showCount(4) replays just 4 to a
        // newly attached view.
        ShowProductsCountCommand command = new ShowProductsCountCommand(count);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FiltersView view : views) {
            view.showCount(count);
        }

        viewCommands.afterApply(command);
    }

    public final class ShowProductsCountCommand extends ViewCommand<FiltersView> {

        public final int count;

        public ShowProductsCountCommand(int count) {
            super("showProductsCount", AddToEndSingleStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(FiltersView view) {
            view.showCount(count);
        }
    }

    @Override
    public final void showResetDialog() {
        // showResetDialog is recorded as CloseOrderScreenCommand under OneExecutionStateStrategy,
        // so the dialog is shown once. If no view is attached, the command waits in the queue
        // until a view attaches.
        CloseOrderScreenCommand command = new CloseOrderScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FiltersView view : views) {
            view.showResetDialog();
        }

        // For OneExecutionStateStrategy, afterApply removes the command after delivery, so
        // reattaching the view does not open the dialog again.
        viewCommands.afterApply(command);
    }

    public final class CloseOrderScreenCommand extends ViewCommand<FiltersView> {

        public CloseOrderScreenCommand() {
            super("closeOrderScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FiltersView view) {
            view.showResetDialog();
        }
    }

    @Override
    public final void setSortOrder(Order order) {
        // setSortOrder is recorded as ChangeScreenToOrderCommand under SkipStrategy, so the order
        // reaches only the views attached at call time.
        ChangeScreenToOrderCommand command = new ChangeScreenToOrderCommand(order);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FiltersView view : views) {
            view.setSortOrder(order);
        }

        viewCommands.afterApply(command);
    }

    public final class ChangeScreenToOrderCommand extends ViewCommand<FiltersView> {
        public final Order order;

        public ChangeScreenToOrderCommand(Order order) {
            super("changeScreenToOrder", SkipStrategy.class);
            this.order = order;
        }

        @Override
        public void apply(FiltersView view) {
            view.setSortOrder(order);
        }
    }

    @Override
    public final void showLoading() {
        // Showing and hiding loading use separate AddToEndSingleStrategy classes. Replay applies
        // the latest of each in call order, so whichever came later decides whether loading is
        // visible.
        ShowLoadingProgressCountOfProductsCommand command = new ShowLoadingProgressCountOfProductsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FiltersView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    public final class ShowLoadingProgressCountOfProductsCommand extends ViewCommand<FiltersView> {
        public ShowLoadingProgressCountOfProductsCommand() {
            super("showLoadingProgressCountOfProducts", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FiltersView view) {
            view.showLoading();
        }
    }

    @Override
    public final void hideLoading() {
        HideLoadingProgressCountOfProductsCommand command = new HideLoadingProgressCountOfProductsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FiltersView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    public final class HideLoadingProgressCountOfProductsCommand extends ViewCommand<FiltersView> {

        public HideLoadingProgressCountOfProductsCommand() {
            super("hideLoadingProgressCountOfProducts", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FiltersView view) {
            view.hideLoading();
        }
    }


    /**
     * Used by showContent: its apply calls showContent, and its tag is showProgress.
     */
    public final class ShowProgressCommand extends ViewCommand<FiltersView> {

        public ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FiltersView view) {
            view.showContent();
        }
    }

    public final class HideProgressCommand extends ViewCommand<FiltersView> {

        public HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FiltersView view) {
            view.hideProgress();
        }
    }


    @Override
    public final void showError(Throwable error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FiltersView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }

    public final class ShowErrorCommand extends ViewCommand<FiltersView> {
        /**
         * The Throwable is held until a later showError replaces it, so a view that attaches later
         * receives the last error again.
         */
        public final Throwable error;

        public ShowErrorCommand(Throwable error) {
            super("showError", AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(FiltersView view) {
            view.showError(error);
        }
    }
}
