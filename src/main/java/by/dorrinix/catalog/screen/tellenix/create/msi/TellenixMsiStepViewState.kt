package by.dorrinix.catalog.screen.tellenix.create.msi

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategy

/**
 * The view state of TellenixMsiView: each command is recorded under the strategy the view gives
 * it, then delivered to every attached view.
 */
class TellenixMsiStepViewState : MvpViewState<TellenixMsiView>(), TellenixMsiView {

    private fun send(tag: String, strategy: Class<out StateStrategy>, action: (TellenixMsiView) -> Unit) {
        val command = object : ViewCommand<TellenixMsiView>(tag, strategy) {
            override fun apply(view: TellenixMsiView) = action(view)
        }
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { command.apply(it) }
        viewCommands.afterApply(command)
    }

    override fun showProgress(inProgress: Boolean) =
        send("showProgress", AddToEndSingleStrategy::class.java) { it.showProgress(inProgress) }

    override fun openMsiWeb(msiUrl: String) = send("openMsiWeb", OneExecutionStateStrategy::class.java) { it.openMsiWeb(msiUrl) }

    override fun onRegistrationComplete() =
        send("onRegistrationComplete", OneExecutionStateStrategy::class.java) { it.onRegistrationComplete() }

    override fun showMessage(messageRes: Int?, message: String?) =
        send("showMessage", SkipStrategy::class.java) { it.showMessage(messageRes, message) }

    override fun openUnavailable(message: String?) =
        send("openUnavailable", OneExecutionStateStrategy::class.java) { it.openUnavailable(message) }
}
