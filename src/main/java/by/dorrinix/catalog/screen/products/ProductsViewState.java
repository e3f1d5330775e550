/*
 * Records each ProductsView call as a Moxy view command and forwards it to every attached view, so
 * a view that attaches later is brought up to date from the kept commands. Each method builds a
 * command, lets viewCommands.beforeApply file it by the command's strategy, stops if no view is
 * attached, calls the same method on each view, then calls afterApply. Filter-reset visibility,
 * the shown category and the counts are kept one per command class. Error, loading and
 * empty-content commands share the tag "STATE". The filter dialog and hideLoading commands are not
 * stored.
 */
package by.dorrinix.catalog.screen.products;

import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement;
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory;

import app.mvp.strategy.ReplaceSameTagStrategy;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Passes view calls on to the attached views and keeps them as commands for views attached later.
 */
public final class ProductsViewState extends MvpViewState<ProductsView> implements ProductsView {

    @Override
    public void setFilterResetVisible(boolean visible) {
        setUpFilterButtonCommand command = new setUpFilterButtonCommand(visible);
        // beforeApply runs the command's strategy against the stored queue; it comes before the
        // early return so the call is remembered even while no view is attached.
        viewCommands.beforeApply(command);
        // With no view attached the method ends here and afterApply is skipped; a kept command
        // waits in the queue and is applied when a view attaches.
        if (hasNotView()) return;
        for (ProductsView view : views) view.setFilterResetVisible(visible);
        // afterApply runs only after every view in the loop has returned, so an exception thrown
        // by a view leaves it unrun.
        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps only the newest command of this class, so a view attaching
     * later receives just the last category with its filter and sorting flags.
     */
    @Override
    public void showProductCategory(ProductCategory category, boolean hasFilters, boolean hasSorting) {
        setUpViewPagerCommand command = new setUpViewPagerCommand(category, hasFilters, hasSorting);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProductsView view : views) view.showProductCategory(category, hasFilters, hasSorting);
        viewCommands.afterApply(command);
    }

    /**
     * The command holds the same Throwable reference and passes it again when the queue is
     * replayed.
     */
    @Override
    public void showError(Throwable error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProductsView view : views) view.showError(error);
        viewCommands.afterApply(command);
    }

    /**
     * The error, loading and empty-content commands all carry the tag "STATE", which
     * ReplaceSameTagStrategy receives when it files them.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProductsView view : views) view.showLoading();
        viewCommands.afterApply(command);
    }

    /**
     * Both counts are boxed Integer and reach the views and the stored command unchanged, null
     * included.
     */
    @Override
    public void showProductsCounts(Integer shownCount, Integer totalCount) {
        UpdateCountCommand command = new UpdateCountCommand(shownCount, totalCount);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProductsView view : views) view.showProductsCounts(shownCount, totalCount);
        viewCommands.afterApply(command);
    }

    /**
     * Goes through ShowEmptyCommand, so it joins the "STATE"-tagged group with showLoading and
     * showError.
     */
    @Override
    public void prepareContent() {
        ShowEmptyCommand command = new ShowEmptyCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProductsView view : views) view.prepareContent();
        viewCommands.afterApply(command);
    }

    /**
     * The command constructor takes category, element and position in the reverse of this method's
     * order. The three types differ, so a swapped call would not compile. SkipStrategy keeps the
     * command out of the queue, so the dialog reaches only views attached at this moment and is
     * lost if none is.
     */
    @Override
    public void showFilterDialog(int position, NavigationElement navigationElement, ProductCategory category) {
        ShowFiltersScreenCommand command = new ShowFiltersScreenCommand(category, navigationElement, position);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProductsView view : views) view.showFilterDialog(position, navigationElement, category);
        viewCommands.afterApply(command);
    }

    /**
     * Goes through UpdateFilterButtonCommand under SkipStrategy, so unlike showLoading it is never
     * stored and a later-attached view gets no hide call replayed.
     */
    @Override
    public void hideLoading() {
        UpdateFilterButtonCommand command = new UpdateFilterButtonCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProductsView view : views) view.hideLoading();
        viewCommands.afterApply(command);
    }

    /**
     * Tag "setUpFilterButton" with AddToEndSingleStrategy: only the newest visibility flag stays
     * queued.
     */
    public class setUpFilterButtonCommand extends ViewCommand<ProductsView> {

        public final boolean visible;

        public setUpFilterButtonCommand(boolean visible) {
            super("setUpFilterButton", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ProductsView view) {
            view.setFilterResetVisible(visible);
        }
    }

    public class setUpViewPagerCommand extends ViewCommand<ProductsView> {

        public final ProductCategory category;
        public final boolean hasFilters;
        public final boolean hasSorting;

        public setUpViewPagerCommand(ProductCategory category, boolean hasFilters, boolean hasSorting) {
            super("setUpViewPager", AddToEndSingleStrategy.class);
            this.category = category;
            this.hasFilters = hasFilters;
            this.hasSorting = hasSorting;
        }

        @Override
        public void apply(ProductsView view) {
            view.showProductCategory(category, hasFilters, hasSorting);
        }
    }

    public class ShowErrorCommand extends ViewCommand<ProductsView> {

        public final Throwable error;

        public ShowErrorCommand(Throwable error) {
            super("STATE", ReplaceSameTagStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(ProductsView view) {
            view.showError(error);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ProductsView> {

        public ShowLoadingCommand() {
            super("STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public void apply(ProductsView view) {
            view.showLoading();
        }
    }

    public class UpdateCountCommand extends ViewCommand<ProductsView> {

        public final Integer shownCount;
        public final Integer totalCount;

        public UpdateCountCommand(Integer shownCount, Integer totalCount) {
            super("updateCount", AddToEndSingleStrategy.class);
            this.shownCount = shownCount;
            this.totalCount = totalCount;
        }

        @Override
        public void apply(ProductsView view) {
            view.showProductsCounts(shownCount, totalCount);
        }
    }

    public class ShowEmptyCommand extends ViewCommand<ProductsView> {

        public ShowEmptyCommand() {
            super("STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public void apply(ProductsView view) {
            view.prepareContent();
        }
    }

    public class ShowFiltersScreenCommand extends ViewCommand<ProductsView> {

        public final ProductCategory category;
        public final NavigationElement navigationElement;
        public final int position;

        public ShowFiltersScreenCommand(ProductCategory category, NavigationElement navigationElement, int position) {
            super("showFiltersScreen", SkipStrategy.class);
            this.category = category;
            this.navigationElement = navigationElement;
            this.position = position;
        }

        @Override
        public void apply(ProductsView view) {
            view.showFilterDialog(position, navigationElement, category);
        }
    }

    public class UpdateFilterButtonCommand extends ViewCommand<ProductsView> {

        public UpdateFilterButtonCommand() {
            super("updateFilterButton", SkipStrategy.class);
        }

        @Override
        public void apply(ProductsView view) {
            view.hideLoading();
        }
    }
}
