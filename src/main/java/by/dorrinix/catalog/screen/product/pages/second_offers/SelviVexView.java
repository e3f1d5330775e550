/*
 * Declares the calls a presenter makes on the offers page view and, for each method, how a call is
 * recorded for replay to a view that attaches later. Screen state, list content, footer,
 * pagination, filter icon and author calls keep their latest call. Per-offer progress and animated
 * list updates keep every call. Navigation, the general error and appended pages are not kept at
 * all.
 */
package by.dorrinix.catalog.screen.product.pages.second_offers;

import by.dorrinix.catalog.core.backend.entity.second.EvlaDor;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * This type-level SkipStrategy is the default for the four methods without their own annotation:
 * appendSelviVex, showGeneralError, startEvlaDorScreen and startFilterScreen.
 */
@StateStrategyType(SkipStrategy.class)
public interface SelviVexView extends MvpView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showContent();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showEmpty();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setSelviVex(List<EvlaDor> selviVex, int count);

    /**
     * Skipped, so a reattached view gets only the list from the last setSelviVex, without any
     * later appends.
     */
    void appendSelviVex(List<EvlaDor> selviVex);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProgress();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void hideFooterProgress();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showFooterProgress();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void hideFooterError();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showFooterError();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPlaceholder();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void enablePagination();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void disablePagination();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(Throwable throwable);

    void showGeneralError();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setAuthorId(Long authorId);

    /**
     * Left on the default skip, so a view that reattaches does not navigate again.
     */
    void startEvlaDorScreen(EvlaDor evlaDor);

    void startFilterScreen(int productId);

    @StateStrategyType(AddToEndStrategy.class)
    void showUpProgress(EvlaDor evlaDor);

    @StateStrategyType(AddToEndStrategy.class)
    void hideUpProgress(EvlaDor evlaDor);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showFilterIcon(boolean visible);

    @StateStrategyType(AddToEndStrategy.class)
    void setSelviVexWithAnimationAndHideProgress(List<EvlaDor> selviVex, EvlaDor removedOffer);
}
