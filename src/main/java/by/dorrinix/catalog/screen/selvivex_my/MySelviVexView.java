/*
 * Declares what a presenter can ask of the screen that lists EvlaDor items: set or append the
 * list; show loading, content, empty, placeholder and error states; toggle pagination and the
 * footer indicators; and start other screens. The StateStrategyType annotations decide which calls
 * MySelviVexView$$State keeps and replays to a view that attaches later.
 */
package by.dorrinix.catalog.screen.selvivex_my;

import by.dorrinix.catalog.core.backend.entity.second.SchemaItem;
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Default for every method without its own annotation: such calls reach only the views attached at
 * the time and are never replayed.
 */
@StateStrategyType(SkipStrategy.class)
public interface MySelviVexView extends MvpView {
    void startFilterScreen(List<SchemaItem> schema, SchemaItem filter);

    /**
     * Uses the Skip strategy, so appended pages are not replayed. A view that attaches later gets
     * only the list from the last setSelviVex call.
     */
    void appendSelviVex(List<EvlaDor> selviVex);

    void showGeneralError();

    /**
     * AddToEndSingle: only the most recent full list is kept, so it is what a re-created view
     * starts from.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setSelviVex(List<EvlaDor> selviVex, int checkedFilterId, long scrollToId);

    void setSelviVexWithAnimationAndHideProgress(List<EvlaDor> selviVex, EvlaDor updateOffer);

    void startEvlaDorScreen(EvlaDor evlaDor);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProgress();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void disablePagination();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(Throwable throwable);

    /**
     * AddToEnd: every show and hide call for an item is kept and replayed in order.
     */
    @StateStrategyType(AddToEndStrategy.class)
    void hideUpProgress(EvlaDor evlaDor);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showFooterProgress();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void hideFooterError();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showContent();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showEmpty();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPlaceholder();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void enablePagination();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showFilterIcon(boolean show);

    void startMainScreen();

    void authorize();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void hideFooterProgress();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showFooterError();

    @StateStrategyType(AddToEndStrategy.class)
    void showUpProgress(EvlaDor evlaDor);
}
