/*
 * Moxy view state for the product filters view: showFilters and setSubtitle are each wrapped in a
 * command, passed through the queue's strategy, and then applied to each attached view. Both use
 * AddToEndSingleStrategy, so a newly attached view receives on replay the latest filter data and
 * the latest subtitle, each at most once.
 */
package by.dorrinix.catalog.screen.filter_products.filters;

import by.dorrinix.catalog.core.backend.entity.filter.CatalogFilter;
import by.dorrinix.catalog.core.backend.entity.filter.FilterType;
import by.dorrinix.catalog.core.backend.entity.product.Order;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public final class ProductFiltersViewState extends MvpViewState<FiltersView>
        implements FiltersView {

    @Override
    public final void showFilters(FilterType type, CatalogFilter catalogFilter,
                                  CatalogFilter tempCatalogFilter, Order tempOrder) {
        // Captures all four arguments so that a replay restores the same combination of type,
        // filters and order. They are kept as references, not copies.
        RefillFiltersAdapterCommand command = new RefillFiltersAdapterCommand(type, catalogFilter, tempCatalogFilter, tempOrder);
        // Queuing happens before the view check, so calls made while no view is attached are still
        // replayed on attach.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FiltersView view : views) {
            view.showFilters(type, catalogFilter, tempCatalogFilter, tempOrder);
        }

        viewCommands.afterApply(command);
    }

    public final class RefillFiltersAdapterCommand extends ViewCommand<FiltersView> {

        public final FilterType type;
        public final CatalogFilter catalogFilter;
        public final CatalogFilter tempCatalogFilter;
        public final Order tempOrder;

        public RefillFiltersAdapterCommand(FilterType type, CatalogFilter catalogFilter, CatalogFilter tempCatalogFilter, Order tempOrder) {
            super("refillFiltersAdapter", AddToEndSingleStrategy.class);
            this.type = type;
            this.catalogFilter = catalogFilter;
            this.tempCatalogFilter = tempCatalogFilter;
            this.tempOrder = tempOrder;
        }

        @Override
        public void apply(FiltersView view) {
            view.showFilters(type, catalogFilter, tempCatalogFilter, tempOrder);
        }
    }

    @Override
    public final void setSubtitle(String text) {
        // A later call replaces the earlier subtitle command: after setSubtitle("a") and then
        // setSubtitle("b"), only "b" is replayed.
        SetUpToolbarCommand command = new SetUpToolbarCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FiltersView view : views) {
            view.setSubtitle(text);
        }

        viewCommands.afterApply(command);
    }

    public final class SetUpToolbarCommand extends ViewCommand<FiltersView> {
        public final String text;

        public SetUpToolbarCommand(String text) {
            super("setUpToolbar", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(FiltersView view) {
            view.setSubtitle(text);
        }
    }
}
