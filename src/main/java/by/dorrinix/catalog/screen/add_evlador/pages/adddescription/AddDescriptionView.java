/*
 * Declares the actions a presenter can ask of the add-description page, with a queue strategy per
 * method that AddDescriptionView$$State follows when it replays calls to views that attach later.
 */
package by.dorrinix.catalog.screen.add_evlador.pages.adddescription;

import by.dorrinix.catalog.core.backend.entity.geo.Town;
import by.dorrinix.catalog.core.backend.entity.price.Price;
import by.dorrinix.catalog.screen.add_evlador.EvlaDorCreation;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * SkipStrategy applies to every method without its own annotation, which covers all the showError
 * calls, so those are never replayed.
 */
@StateStrategyType(SkipStrategy.class)
public interface AddDescriptionView extends MvpView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showContent(EvlaDorCreation offer);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setTowns(List<Town> towns);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void hideProgressSearchTowns();

    void showErrorDescriptionLimits();

    void showErrorInputName();

    void showErrorChooseProduct();

    void showErrorInputCorrectCity();

    void showErrorInputCity();

    void showErrorInputDescription();

    void showErrorInputTelephone();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPriceField(boolean enableNoPrice);

    /**
     * Both price methods deliver once, so a view that reattaches is not given the same price a
     * second time.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showPrice(Price price);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showPriceInput(String price);

    void showErrorNotCorrectPrice();

    void showErrorInputPrice();

    void showErrorNotCorrectPriceSnack();

}
