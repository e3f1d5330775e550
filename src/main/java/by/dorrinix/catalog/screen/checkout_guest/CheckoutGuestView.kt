/*
 * Declares the Moxy view for guest checkout, where calls are skipped by default and showProgress
 * runs only once.
 */
package by.dorrinix.catalog.screen.checkout_guest

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface CheckoutGuestView : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showProgress()
}
