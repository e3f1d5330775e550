/*
 * Commands the presenter sends to the card screen; Moxy skips the other commands when no view is
 * attached, but holds these two until a view attaches and then runs each one once.
 */
package by.dorrinix.catalog.screen.tellenix.create.card

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface CreateCardMvpView : MvpView {


    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showStep(nextStep: CardStep, animate: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun finishScreen()

}
