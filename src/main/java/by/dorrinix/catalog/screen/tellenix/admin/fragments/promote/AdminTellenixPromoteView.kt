/*
 * Lists the three screen states the promote presenter can send to its view.
 */
package by.dorrinix.catalog.screen.tellenix.admin.fragments.promote

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * @formatter:off
 */
@StateStrategyType(SkipStrategy::class)
interface AdminTellenixPromoteView : MvpView {
    /**
     * AddToEndSingleStrategy keeps only the latest call of each command, so a recreated fragment
     * is shown the state it had last.
     */
    @StateStrategyType(AddToEndSingleStrategy::class) fun showFailedState()
    @StateStrategyType(AddToEndSingleStrategy::class) fun showPendingState()
    @StateStrategyType(AddToEndSingleStrategy::class) fun showCreateCardState(loyaltyPercent: String?, cashback: String?)
}
