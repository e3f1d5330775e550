/*
 * Declares the screen commands the EvlaDor-adding presenter may send to its view, and how the Moxy
 * view state keeps each one. AddToEndSingleStrategy covers lasting state such as progress, content
 * and dialogs; OneExecutionStateStrategy covers one-time events such as errors, navigation and
 * reauthentication.
 */
package by.dorrinix.catalog.screen.add_evlador;

import by.dorrinix.catalog.core.backend.entity.second.EvlaDor;
import by.dorrinix.catalog.screen.contract.SmsValidationViewContract;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The SkipStrategy default applies only to a method declared here without its own annotation;
 * every method shown overrides it.
 */
@StateStrategyType(SkipStrategy.class)
public interface AddEvlaDorView extends MvpView, SmsValidationViewContract {

  @StateStrategyType(OneExecutionStateStrategy.class)
  void startScreenOfEvlaDor(EvlaDor evlaDor);

  @StateStrategyType(AddToEndSingleStrategy.class)
  void showDialogProgressEdit();

  @StateStrategyType(AddToEndSingleStrategy.class)
  void hideDialogProgress();

  @StateStrategyType(OneExecutionStateStrategy.class)
  void showErrorPhone(int code, String message);

  @StateStrategyType(AddToEndSingleStrategy.class)
  void showAddDeliveryStep(boolean show);

  @StateStrategyType(AddToEndSingleStrategy.class)
  void showProgress();

  @StateStrategyType(AddToEndSingleStrategy.class)
  void showError(Throwable throwable);

  @StateStrategyType(AddToEndSingleStrategy.class)
  void showContent();

  @StateStrategyType(OneExecutionStateStrategy.class)
  void showErrorGeneral();

  @StateStrategyType(OneExecutionStateStrategy.class)
  void reauthenticate(Runnable action);

  @StateStrategyType(AddToEndSingleStrategy.class)
  void showDialogProgressCreation();

  @StateStrategyType(OneExecutionStateStrategy.class)
  void showErrorSnack(String message);
}
