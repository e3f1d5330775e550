/*
 * Declares what a presenter can ask the delivery-order screen to do. For each call it also names
 * the Moxy strategy that decides whether the call is replayed to a view that attaches later.
 */
package by.dorrinix.catalog.screen.add_delivery_order;

import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryOrderCreation;
import by.dorrinix.catalog.core.backend.entity.delivery.Resources;
import by.dorrinix.catalog.core.backend.entity.price.Price;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The interface-level SkipStrategy applies only where a method has no annotation of its own, which
 * here is reauthenticate alone.
 */
@StateStrategyType(SkipStrategy.class)
public interface AddDeliveryOrderView extends MvpView {

  /**
   * State-like calls keep their latest instance so that a recreated view is rebuilt from it.
   */
  @StateStrategyType(AddToEndSingleStrategy.class)
  void showProgress();

  @StateStrategyType(AddToEndSingleStrategy.class)
  void showContent(DeliveryOrderCreation creation, Resources resources);

  @StateStrategyType(AddToEndSingleStrategy.class)
  void showError(Throwable throwable);

  void reauthenticate(Runnable onReadyToLogin);

  @StateStrategyType(AddToEndSingleStrategy.class)
  void hideDeliveryProgress();

  @StateStrategyType(AddToEndSingleStrategy.class)
  void showDeliveryProgress();

  @StateStrategyType(AddToEndSingleStrategy.class)
  void showCostDeliveryPrice(Price price);

  @StateStrategyType(AddToEndSingleStrategy.class)
  void showAddDeliveryProgress();

  @StateStrategyType(AddToEndSingleStrategy.class)
  void hideAddDeliveryProgress();

  /**
   * These four calls are each delivered once, so an error is not shown again when the view is
   * recreated.
   */
  @StateStrategyType(OneExecutionStateStrategy.class)
  void showErrorGeneral();

  @StateStrategyType(OneExecutionStateStrategy.class)
  void showErrorPhone(String message);

  @StateStrategyType(OneExecutionStateStrategy.class)
  void showErrorEmail(String message);

  @StateStrategyType(OneExecutionStateStrategy.class)
  void showErrorMessage(String message);

  @StateStrategyType(AddToEndSingleStrategy.class)
  void showSuccessScreen();
}
