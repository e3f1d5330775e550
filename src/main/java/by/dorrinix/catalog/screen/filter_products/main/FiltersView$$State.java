/*
 * Stands between a presenter and any attached FiltersView. Each interface method wraps its call in
 * a command and lets the Moxy command queue record it according to the method's strategy. It then
 * delivers the call to every attached view and tells the queue the command was applied. With no
 * view attached the method returns after recording, so SkipStrategy calls are lost, while
 * AddToEndSingleStrategy and OneExecutionStateStrategy calls wait and are replayed through each
 * command's apply once a view attaches. Each command's tag is its method name, and its strategy
 * matches the annotations on FiltersView.
 */
package by.dorrinix.catalog.screen.filter_products.main;

import by.dorrinix.catalog.core.backend.entity.facet.Facet;
import by.dorrinix.catalog.core.backend.entity.product.Order;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class FiltersView$$State extends MvpViewState<FiltersView> implements FiltersView {
    @Override
    public void collectFacetData() {
        CollectFacetDataCommand collectFacetDataCommand = new CollectFacetDataCommand();
        // Recording comes before the view check so that strategies which keep commands can queue
        // them even with no view attached; this command's SkipStrategy keeps nothing.
        viewCommands.beforeApply(collectFacetDataCommand);

        // With no view attached, the loop and afterApply are skipped, so a collectFacetData call
        // made now is never delivered.
        if (hasNotView()) {
            return;
        }


        for (FiltersView view : views) {
            view.collectFacetData();
        }


        // afterApply lets the strategy act on the command once it has run on the views.
        viewCommands.afterApply(collectFacetDataCommand);
    }


    @Override
    public void closeScreenAndAcceptFilters() {
        // Skipped like collectFacetData: a close-and-accept request issued while no view is
        // attached is dropped, not deferred.
        CloseScreenAndAcceptFiltersCommand closeScreenAndAcceptFiltersCommand = new CloseScreenAndAcceptFiltersCommand();
        viewCommands.beforeApply(closeScreenAndAcceptFiltersCommand);

        if (hasNotView()) {
            return;
        }


        for (FiltersView view : views) {
            view.closeScreenAndAcceptFilters();
        }


        viewCommands.afterApply(closeScreenAndAcceptFiltersCommand);
    }


    @Override
    public void changeFilterScreen(Facet facet) {
        // The facet travels inside the command, and apply passes it back to a view whenever the
        // queue runs the command.
        ChangeFilterScreenCommand changeFilterScreenCommand = new ChangeFilterScreenCommand(facet);
        viewCommands.beforeApply(changeFilterScreenCommand);

        if (hasNotView()) {
            return;
        }


        for (FiltersView view : views) {
            view.changeFilterScreen(facet);
        }


        viewCommands.afterApply(changeFilterScreenCommand);
    }


    @Override
    public void changeScreenToOrder(Order order) {
        // As with changeFilterScreen, the order rides in the command, but a call made with no view
        // attached is still dropped under SkipStrategy.
        ChangeScreenToOrderCommand changeScreenToOrderCommand = new ChangeScreenToOrderCommand(order);
        viewCommands.beforeApply(changeScreenToOrderCommand);

        if (hasNotView()) {
            return;
        }


        for (FiltersView view : views) {
            view.changeScreenToOrder(order);
        }


        viewCommands.afterApply(changeScreenToOrderCommand);
    }


    @Override
    public void showFilters() {
        ShowFiltersCommand showFiltersCommand = new ShowFiltersCommand();
        viewCommands.beforeApply(showFiltersCommand);

        if (hasNotView()) {
            return;
        }


        for (FiltersView view : views) {
            view.showFilters();
        }


        viewCommands.afterApply(showFiltersCommand);
    }


    @Override
    public void closeOrderScreen() {
        // OneExecutionStateStrategy keeps this command queued while no view is attached, so the
        // first view to attach still receives closeOrderScreen once. afterApply then removes it,
        // so a later attach does not close the order screen again.
        CloseOrderScreenCommand closeOrderScreenCommand = new CloseOrderScreenCommand();
        viewCommands.beforeApply(closeOrderScreenCommand);

        if (hasNotView()) {
            return;
        }


        for (FiltersView view : views) {
            view.closeOrderScreen();
        }


        viewCommands.afterApply(closeOrderScreenCommand);
    }


    @Override
    public void showProgress() {
        // Queued with AddToEndSingleStrategy, so the latest showProgress stays in the queue and is
        // replayed to views that attach later.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }


        for (FiltersView view : views) {
            view.showProgress();
        }


        viewCommands.afterApply(showProgressCommand);
    }


    @Override
    public void hideProgress() {
        // HideProgressCommand is a different class, so it does not replace a queued
        // ShowProgressCommand. Both stay queued in the order of their last calls, and a replay
        // ends with whichever was called last.
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) {
            return;
        }


        for (FiltersView view : views) {
            view.hideProgress();
        }


        viewCommands.afterApply(hideProgressCommand);
    }


    @Override
    public void showError(Throwable throwable) {
        // The queued command holds the throwable, so the last error shown is replayed to a newly
        // attached view with the same object.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(throwable);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }


        for (FiltersView view : views) {
            view.showError(throwable);
        }


        viewCommands.afterApply(showErrorCommand);
    }


    @Override
    public void closeScreen() {
        // closeScreen uses SkipStrategy, so it reaches only the views attached at the moment of
        // the call.
        CloseScreenCommand closeScreenCommand = new CloseScreenCommand();
        viewCommands.beforeApply(closeScreenCommand);

        if (hasNotView()) {
            return;
        }


        for (FiltersView view : views) {
            view.closeScreen();
        }


        viewCommands.afterApply(closeScreenCommand);
    }


    @Override
    public void showProductsCount(int productsCount) {
        // Example: showProductsCount(5) then showProductsCount(8) with no view attached leaves
        // only the command holding 8, and that is what a later attached view receives.
        ShowProductsCountCommand showProductsCountCommand = new ShowProductsCountCommand(productsCount);
        viewCommands.beforeApply(showProductsCountCommand);

        if (hasNotView()) {
            return;
        }


        for (FiltersView view : views) {
            view.showProductsCount(productsCount);
        }


        viewCommands.afterApply(showProductsCountCommand);
    }


    @Override
    public void showLoadingProgressCountOfProducts() {
        // As with the progress pair, show and hide for the count loader are separate command
        // classes and replay in the order they were last called.
        ShowLoadingProgressCountOfProductsCommand showLoadingProgressCountOfProductsCommand = new ShowLoadingProgressCountOfProductsCommand();
        viewCommands.beforeApply(showLoadingProgressCountOfProductsCommand);

        if (hasNotView()) {
            return;
        }


        for (FiltersView view : views) {
            view.showLoadingProgressCountOfProducts();
        }


        viewCommands.afterApply(showLoadingProgressCountOfProductsCommand);
    }


    @Override
    public void hideLoadingProgressCountOfProducts() {
        HideLoadingProgressCountOfProductsCommand hideLoadingProgressCountOfProductsCommand = new HideLoadingProgressCountOfProductsCommand();
        viewCommands.beforeApply(hideLoadingProgressCountOfProductsCommand);

        if (hasNotView()) {
            return;
        }


        for (FiltersView view : views) {
            view.hideLoadingProgressCountOfProducts();
        }


        viewCommands.afterApply(hideLoadingProgressCountOfProductsCommand);
    }


    /**
     * Each command's apply repeats the view call with its stored arguments; the queue uses it when
     * replaying to a view that attaches.
     */
    public class CollectFacetDataCommand extends ViewCommand<FiltersView> {
        public CollectFacetDataCommand() {
            super("collectFacetData", SkipStrategy.class);
        }

        @Override
        public void apply(FiltersView mvpView) {
            mvpView.collectFacetData();
        }
    }


    public class CloseScreenAndAcceptFiltersCommand extends ViewCommand<FiltersView> {
        public CloseScreenAndAcceptFiltersCommand() {
            super("closeScreenAndAcceptFilters", SkipStrategy.class);
        }

        @Override
        public void apply(FiltersView mvpView) {
            mvpView.closeScreenAndAcceptFilters();
        }
    }


    public class ChangeFilterScreenCommand extends ViewCommand<FiltersView> {
        /**
         * Final, so a replayed command always passes the same facet it was created with.
         */
        public final Facet facet;

        public ChangeFilterScreenCommand(Facet facet) {
            super("changeFilterScreen", SkipStrategy.class);
            this.facet = facet;
        }

        @Override
        public void apply(FiltersView mvpView) {
            mvpView.changeFilterScreen(facet);
        }
    }


    public class ChangeScreenToOrderCommand extends ViewCommand<FiltersView> {
        public final Order order;

        public ChangeScreenToOrderCommand(Order order) {
            super("changeScreenToOrder", SkipStrategy.class);
            this.order = order;
        }

        @Override
        public void apply(FiltersView mvpView) {
            mvpView.changeScreenToOrder(order);
        }
    }


    public class ShowFiltersCommand extends ViewCommand<FiltersView> {
        public ShowFiltersCommand() {
            super("showFilters", SkipStrategy.class);
        }

        @Override
        public void apply(FiltersView mvpView) {
            mvpView.showFilters();
        }
    }


    public class CloseOrderScreenCommand extends ViewCommand<FiltersView> {
        public CloseOrderScreenCommand() {
            // The only command here with OneExecutionStateStrategy, matching the single override
            // of that kind on FiltersView.
            super("closeOrderScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FiltersView mvpView) {
            mvpView.closeOrderScreen();
        }
    }


    public class ShowProgressCommand extends ViewCommand<FiltersView> {
        public ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FiltersView mvpView) {
            mvpView.showProgress();
        }
    }


    public class HideProgressCommand extends ViewCommand<FiltersView> {
        public HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FiltersView mvpView) {
            mvpView.hideProgress();
        }
    }


    public class ShowErrorCommand extends ViewCommand<FiltersView> {
        public final Throwable throwable;

        public ShowErrorCommand(Throwable throwable) {
            super("showError", AddToEndSingleStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public void apply(FiltersView mvpView) {
            mvpView.showError(throwable);
        }
    }


    public class CloseScreenCommand extends ViewCommand<FiltersView> {
        public CloseScreenCommand() {
            super("closeScreen", SkipStrategy.class);
        }

        @Override
        public void apply(FiltersView mvpView) {
            mvpView.closeScreen();
        }
    }


    public class ShowProductsCountCommand extends ViewCommand<FiltersView> {
        /**
         * A primitive copy of the count, so later changes elsewhere cannot alter what a replay
         * shows.
         */
        public final int productsCount;

        public ShowProductsCountCommand(int productsCount) {
            super("showProductsCount", AddToEndSingleStrategy.class);
            this.productsCount = productsCount;
        }

        @Override
        public void apply(FiltersView mvpView) {
            mvpView.showProductsCount(productsCount);
        }
    }


    public class ShowLoadingProgressCountOfProductsCommand extends ViewCommand<FiltersView> {
        public ShowLoadingProgressCountOfProductsCommand() {
            super("showLoadingProgressCountOfProducts", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FiltersView mvpView) {
            mvpView.showLoadingProgressCountOfProducts();
        }
    }


    public class HideLoadingProgressCountOfProductsCommand extends ViewCommand<FiltersView> {
        public HideLoadingProgressCountOfProductsCommand() {
            super("hideLoadingProgressCountOfProducts", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FiltersView mvpView) {
            mvpView.hideLoadingProgressCountOfProducts();
        }
    }
}
