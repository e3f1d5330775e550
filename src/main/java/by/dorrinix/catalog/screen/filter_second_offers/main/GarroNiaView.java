/*
 * Declares the screen's view commands; by default each is kept as the latest of its kind and
 * replayed when a view reattaches.
 */
package by.dorrinix.catalog.screen.filter_second_offers.main;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface GarroNiaView extends MvpView {

    /**
     * Not kept, so never replayed.
     */
    @StateStrategyType(SkipStrategy.class)
    void refreshList();

    void showButtonProgress();

    void hideButtonProgress();

    @StateStrategyType(SkipStrategy.class)
    void refreshMenu();

    void showFilterResult(int count);
}
