/*
 * Declares the calls the search presenter makes on the screen, and uses annotations to say how
 * each call is kept for a view that attaches later. The interface default is SkipStrategy, so
 * unannotated methods are delivered only to views attached at call time. Those methods are general
 * and message errors, product choice, appending products and reauthentication. Annotated methods
 * use AddToEndSingleStrategy and are replayed.
 */
package by.dorrinix.catalog.screen.search_product;

import by.dorrinix.catalog.core.backend.entity.product.Product;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

@StateStrategyType(SkipStrategy.class)
public interface SearchProductView extends MvpView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProgress();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProducts(List<Product> products, int currentPage, int total);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showErrorState(Throwable error);

    void showErrorGeneral();

    void showError(String message);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showEmptyState();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showNotFoundState();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProgressValue(int captured);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void hideProgress(int captured);

    void chooseProduct(Product product);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showFooterProgress();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showFooterError();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showFooterPlaceholder();

    /**
     * Left on the default SkipStrategy, so appended pages are not replayed, and a reattached view
     * sees only the latest showProducts list.
     */
    void addProducts(List<Product> products);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void hideFooter();

    void reauthenticate(Runnable action);
}
