/*
 * Declares the calls the add-cost presenter makes on its screen. Methods default to SkipStrategy,
 * so errors and progress changes reach only a currently attached view. showContent and
 * showPriceRange are kept as latest state for replay, and showPrice is delivered once, even if it
 * is sent while no view is attached.
 */
package by.dorrinix.catalog.screen.add_evlador.pages.addcost;

import by.dorrinix.catalog.core.backend.entity.delivery.Resources;
import by.dorrinix.catalog.core.backend.entity.price.Price;
import by.dorrinix.catalog.screen.add_evlador.EvlaDorCreation;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

@StateStrategyType(SkipStrategy.class)
public interface AddCostView extends MvpView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showContent(EvlaDorCreation evlaDorCreation, Resources resources);

    void showErrorInputCorrectCity();

    void showErrorInputPrice();

    void showErrorInputCity();

    void showErrorNotCorrectPrice();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPriceRange(Price lowestPrice, Price highestPrice);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showPrice(Price highestPrice);

    void showErrorNotCorrectPriceSnack();

    void showProgressCost();

    void hideProgressCost();
}
