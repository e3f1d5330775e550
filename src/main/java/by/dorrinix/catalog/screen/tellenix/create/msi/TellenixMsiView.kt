/*
 * Commands the presenter sends to the MSI step. By default they are skipped when no view is
 * attached. Progress keeps only its latest state for replay. Navigation commands run once.
 * Messages are dropped when no view is attached.
 */
package by.dorrinix.catalog.screen.tellenix.create.msi

import androidx.annotation.StringRes
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface TellenixMsiView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(inProgress: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openMsiWeb(msiUrl: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onRegistrationComplete()

    /**
     * Either argument may be null; the fragment supplies the fallback text.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showMessage(@StringRes messageRes: Int? = null, message: String? = null)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openUnavailable(message: String?)

}
