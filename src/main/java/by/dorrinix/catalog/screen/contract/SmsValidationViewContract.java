/*
 * Declares one view command, showing an SMS code error, under Moxy's OneExecutionStateStrategy, so
 * the command runs once and is not replayed to a view that attaches again.
 */
package by.dorrinix.catalog.screen.contract;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

@StateStrategyType(OneExecutionStateStrategy.class)
public interface SmsValidationViewContract {

    void showSmsCodeError(String errorMessage);
}
