/*
 * Declares the calls made to the complaint screen and, through Moxy annotations, how each call is
 * kept while no view is attached. The interface default is SkipStrategy, so a call left
 * unannotated here, such as reauthenticate, is not stored and is lost while no view is attached.
 * One-time messages are delivered once, and button and progress state keep only their latest value
 * for replay.
 */
package by.dorrinix.catalog.screen.add_complaint;

import by.dorrinix.catalog.screen.contract.SmsValidationViewContract;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

@StateStrategyType(SkipStrategy.class)
public interface AddComplaintView extends MvpView, SmsValidationViewContract {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void closeScreen();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showErrorMessage(String errorMessage);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showErrorGeneral();

    void reauthenticate(Runnable onComplete);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessageAddComplaintSuccessful();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void enableButton(boolean enable);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProgress(boolean show);
}
