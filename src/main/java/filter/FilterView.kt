/*
 * Moxy view for the filter screen: its commands are skipped rather than kept in view state, while
 * showFilter runs once when issued.
 */
package filter

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface FilterView : MvpView {
  @StateStrategyType(OneExecutionStateStrategy::class)
  fun showFilter()
}
