/*
 * Records the comparison setup call in Moxy's command queue and forwards it to attached views.
 * Under the one-execution strategy the command stays queued only until some view has run it, so
 * later attaches do not replay it.
 */
package by.dorrinix.catalog.screen.comparison

import moxy.MvpView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Class name follows Moxy's "$$State" convention, by which the view state is looked up.
class `ComparisonView$$State` : MvpViewState<ComparisonView>(), ComparisonView {

    override fun setUpComparisonForced() {
        val command: SetUpComparisonForcedCommand = SetUpComparisonForcedCommand()
        viewCommands.beforeApply(command)
        // beforeApply runs before this check, so a call made with no view attached is still queued
        // and delivered to the next view that attaches.
        if (this.hasNotView()) return
        for (view in views) {
            view.setUpComparisonForced()
        }
        viewCommands.afterApply(command)
    }

    inner class SetUpComparisonForcedCommand : ViewCommand<ComparisonView>("setUpComparisonForced", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ComparisonView) {
            view.setUpComparisonForced()
        }
    }
}
