/*
 * Declares the calls a presenter makes on the add-delivery screen. Its annotations set how Moxy's
 * generated view state keeps each call for views that attach later. Content, errors, the price
 * range and both progress indicators keep only the latest call of each method. The general error
 * is kept until it is shown once.
 */
package by.dorrinix.catalog.screen.add_delivery;

import by.dorrinix.catalog.core.backend.entity.delivery.CityDelivery;
import by.dorrinix.catalog.core.backend.entity.delivery.Resources;
import by.dorrinix.catalog.core.backend.entity.price.Price;
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * This default applies to every method without its own annotation, such as reauthenticate and
 * showEvlaDorScreenAndShowSuccessDeliveryAdd. Such calls are not kept and are lost if no view
 * is attached.
 */
@StateStrategyType(SkipStrategy.class)
public interface AddDeliveryView extends MvpView {
    /**
     * Because this call stays stored after it is shown, a re-created screen receives the latest
     * content again.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showContent(Resources deliveryResources, Price priceInfo, CityDelivery cityDelivery);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(Throwable throwable);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showCalculateProgress();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void hideCalculateProgress();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showAddDeliveryProgress();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void hideAddDeliveryProgress();

    /**
     * With no view attached, the call waits and reaches only the first view to attach. Once shown,
     * it is not replayed on a later reattachment.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showErrorGeneral();

    void reauthenticate(Runnable onSuccess);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPriceRange(Price from, Price to);

    void showEvlaDorScreenAndShowSuccessDeliveryAdd(EvlaDor evlaDor);
}
