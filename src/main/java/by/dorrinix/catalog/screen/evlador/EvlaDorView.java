/*
 * Declares the calls a presenter can make on this screen's view, and how each call is kept for
 * views that attach later. Methods without their own annotation fall back to the interface's
 * SkipStrategy, so only views attached at call time see them. Annotated methods use
 * AddToEndSingleStrategy and are replayed. showSmsCodeError comes in through
 * SmsValidationViewContract, and the generated state keeps it with OneExecutionStateStrategy
 * instead.
 */
package by.dorrinix.catalog.screen.evlador;

import by.dorrinix.catalog.core.backend.entity.price.Price;
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor;
import by.dorrinix.catalog.screen.contract.SmsValidationViewContract;
import by.dorrinix.catalog.screen.delivery_order.DeliveryOrderInfo;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * This is the default for every method below that lacks its own annotation, such as showGallery,
 * showPhones and reauthenticate.
 */
@StateStrategyType(SkipStrategy.class)
public interface EvlaDorView extends MvpView, SmsValidationViewContract {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProgress();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showContent(EvlaDorViewContent content);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(Throwable throwable);

    /**
     * position is forwarded unchanged; the generated state does no range check.
     */
    void showGallery(EvlaDor evlaDor, int position);

    void showPhones(List<String> phones);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showCostDelivery(Price cost);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showCalculateDeliveryProgress();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void hideCalculateDeliveryProgress();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showOpenOfferProgress();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showClosedError(Throwable throwable);

    void showMessageOfferOpened();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void hideOfferProgress();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showUpProgress();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void hideUpProgress();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showNextUpTime(EvlaDor evlaDor);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showCloseOfferProgress();

    void showMessageOfferClosed();

    void showCommonError();

    void startBelpostOrderScreen(DeliveryOrderInfo deliveryOrderInfo, EvlaDor evlaDor);

    void showMessageOfferModeration();

    void reauthenticate(Runnable runnable);
}
