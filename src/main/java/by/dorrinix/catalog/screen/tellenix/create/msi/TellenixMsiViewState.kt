/*
 * Records and forwards the MSI screen's view calls so that a presenter can make them whether or
 * not a view is attached. Each override wraps its arguments in a command and lets the command's
 * Moxy strategy update the queue through beforeApply. It then forwards the call to every attached
 * view and calls afterApply. With no view attached it returns before forwarding, so only what the
 * strategy kept in the queue reaches a view that attaches later, through the command's apply.
 */
package by.dorrinix.catalog.screen.tellenix.create.msi

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

class `TellenixMsiView$$State` :
    MvpViewState<TellenixMsiView>(),
    TellenixMsiView {

    override fun showBornScreen() {
        val command = ShowBornScreenCommand()
        viewCommands.beforeApply(command)
        // Returning here also skips afterApply, so a one-execution command such as this stays
        // queued and is shown once when a view attaches.
        if (hasNotView()) return
        views.forEach { view ->
            view.showBornScreen()
        }
        viewCommands.afterApply(command)
    }

    override fun showGoToBankScreen(url: String) {
        val command = ShowGoToBankScreenCommand(url)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view ->
            view.showGoToBankScreen(url)
        }
        viewCommands.afterApply(command)
    }

    /**
     * SkipStrategy keeps nothing, so an error raised while no view is attached is dropped rather
     * than shown later.
     */
    override fun showSnackbarError(messageRes: Int?, message: String) {
        val command = ShowSnackbarErrorCommand(messageRes, message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view ->
            view.showSnackbarError(messageRes, message)
        }
        viewCommands.afterApply(command)
    }

    override fun showProgress(visible: Boolean) {
        val command = ShowProgressCommand(visible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view ->
            view.showProgress(visible)
        }
        viewCommands.afterApply(command)
    }

    override fun showMsiWebView(url: String) {
        val command = ShowMsiWebViewCommand(url)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view ->
            view.showMsiWebView(url)
        }
        viewCommands.afterApply(command)
    }

    class ShowBornScreenCommand : ViewCommand<TellenixMsiView>(
        "showBornScreen",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: TellenixMsiView) {
            view.showBornScreen()
        }
    }

    class ShowGoToBankScreenCommand(val url: String) : ViewCommand<TellenixMsiView>(
        "showGoToBankScreen",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: TellenixMsiView) {
            view.showGoToBankScreen(url)
        }
    }

    class ShowSnackbarErrorCommand(val messageRes: Int?, val message: String) :
        ViewCommand<TellenixMsiView>("showSnackbarError", SkipStrategy::class.java) {
        override fun apply(view: TellenixMsiView) {
            view.showSnackbarError(messageRes, message)
        }
    }

    /**
     * AddToEndSingleStrategy keeps only the latest showProgress command, so a view attaching after
     * showProgress(true) then showProgress(false) receives just false.
     */
    class ShowProgressCommand(val visible: Boolean) :
        ViewCommand<TellenixMsiView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TellenixMsiView) {
            view.showProgress(visible)
        }
    }

    class ShowMsiWebViewCommand(val url: String) :
        ViewCommand<TellenixMsiView>("showMsiWebView", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TellenixMsiView) {
            view.showMsiWebView(url)
        }
    }
}
