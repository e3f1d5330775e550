/*
 * Moxy view contract for the complaint screen. Progress, error and list share tag "STATE" under
 * ReplaceSameTagStrategy. Toolbar progress uses AddToEndSingleStrategy, so only its latest value
 * is kept for replay. Messages, success and finish use OneExecutionStateStrategy, so each runs
 * once and is not repeated after recreation. The interface-level SkipStrategy applies only to a
 * method without its own annotation, and every method here has one.
 */
package by.dorrinix.catalog.screen.complaint

import androidx.annotation.StringRes
import by.dorrinix.catalog.core.backend.entity.complaint.Complaint
import app.mvp.strategy.ReplaceSameTagStrategy
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface ComplaintView : MvpView {

    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun showProgress()

    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun showError(error: Throwable)

    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun showComplaints(complaintList: MutableList<Complaint>)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showToolbarProgress(show: Boolean)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showErrorMessage(message: String)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showErrorResId(@StringRes id: Int)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showGeneralError()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showSuccess()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun finishWithResult()
}
