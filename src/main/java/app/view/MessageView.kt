/*
 * Declares a message call that Moxy runs once and does not replay when a view reattaches.
 */
package app.view

import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface MessageView {

    fun showMessageOnce(message: String?)
}
