/*
 * Declares the commands a presenter sends to this view through Moxy's view state: an error
 * message, a loaded balance and a loading state.
 */
package by.dorrinix.catalog.screen.tellenix.admin.fragments.info

import androidx.annotation.StringRes
import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNixBalance
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.mvp.strategy.ReplaceSameTagStrategy

@StateStrategyType(SkipStrategy::class)
interface AdminTallaZaView : MvpView {

    /**
     * AddToEndSingleStrategy keeps only the latest showErrorMessage call, so a reattached view
     * sees the last error again. Callers pass a string resource, a raw message, or neither for a
     * generic error.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showErrorMessage(@StringRes code: Int? = null, message: String? = null)

    /**
     * showBalance and showLoading carry the same STATE tag, so ReplaceSameTagStrategy treats them
     * as one group.
     */
    @StateStrategyType(ReplaceSameTagStrategy::class, tag = "STATE")
    fun showBalance(balance: TelleNixBalance)

    @StateStrategyType(ReplaceSameTagStrategy::class, tag = "STATE")
    fun showLoading()
}
