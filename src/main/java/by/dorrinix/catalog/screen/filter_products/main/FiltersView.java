/*
 * Declares the commands a presenter can issue to the product filter screen. The type-level
 * SkipStrategy applies to every method without its own annotation, so those calls reach only views
 * attached at that moment; the annotated methods override it and are kept for replay.
 */
package by.dorrinix.catalog.screen.filter_products.main;

import by.dorrinix.catalog.core.backend.entity.facet.Facet;
import by.dorrinix.catalog.core.backend.entity.product.Order;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

@StateStrategyType(SkipStrategy.class)
public interface FiltersView extends MvpView {
    void collectFacetData();

    void closeScreenAndAcceptFilters();

    void changeFilterScreen(Facet facet);

    void changeScreenToOrder(Order order);

    void showFilters();

    /**
     * Kept until executed once, so a close requested while no view is attached is still carried
     * out on the next attach.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void closeOrderScreen();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProgress();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void hideProgress();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(Throwable error);

    void closeScreen();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProductsCount(int productsCount);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showLoadingProgressCountOfProducts();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void hideLoadingProgressCountOfProducts();
}
