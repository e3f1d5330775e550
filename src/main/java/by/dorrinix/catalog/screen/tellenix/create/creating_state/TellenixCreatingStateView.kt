/*
 * Declares the commands the presenter sends to the creation wait screen. Every command runs once
 * or is dropped while no view is attached, so none is replayed on reattach.
 */
package by.dorrinix.catalog.screen.tellenix.create.creating_state

import androidx.annotation.StringRes
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface TellenixCreatingStateView : MvpView {

    @StateStrategyType(SkipStrategy::class)
    fun showSnackbarError(@StringRes messageRes: Int?)

    /**
     * OneExecutionStateStrategy holds a command until a view attaches, runs it once, and then
     * drops it.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSuccess()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showProgress(progress: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun closeAfterSuccess(tellenixId: String?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showWaitMoreTime()
}
