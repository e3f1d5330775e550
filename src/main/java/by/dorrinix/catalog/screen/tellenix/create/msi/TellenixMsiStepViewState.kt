/*
 * Turns each TellenixMsiView call into a named Moxy command, so the presenter can call the view
 * while none is attached. Progress is recorded for replay to views that attach later. The web
 * page, completion and unavailable commands run once on the next attached view, and messages are
 * not stored.
 */
package by.dorrinix.catalog.screen.tellenix.create.msi

import by.dorrinix.catalog.core.mvp.CommandViewState
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * The view state of TellenixMsiView: each command is recorded under the strategy the view gives
 * it, then delivered to every attached view.
 */
class TellenixMsiStepViewState : CommandViewState<TellenixMsiView>(), TellenixMsiView {

    override fun showProgress(inProgress: Boolean) =
        send("showProgress", AddToEndSingleStrategy::class.java) { it.showProgress(inProgress) }

    override fun openMsiWeb(msiUrl: String) = send("openMsiWeb", OneExecutionStateStrategy::class.java) { it.openMsiWeb(msiUrl) }

    override fun onRegistrationComplete() =
        send("onRegistrationComplete", OneExecutionStateStrategy::class.java) { it.onRegistrationComplete() }

    /**
     * SkipStrategy stores nothing, so a message sent while no view is attached is lost and a
     * recreated view never sees it.
     */
    override fun showMessage(messageRes: Int?, message: String?) =
        send("showMessage", SkipStrategy::class.java) { it.showMessage(messageRes, message) }

    override fun openUnavailable(message: String?) =
        send("openUnavailable", OneExecutionStateStrategy::class.java) { it.openUnavailable(message) }
}
