/*
 * Moxy view state for the card 3DS web view: each method queues a command, stops if no view is
 * attached, and otherwise forwards the call to every attached view before telling the queue it was
 * applied. All three commands carry the same STATE tag and the AddToEndSingleByTagStateStrategy
 * class, so that strategy receives page, progress and error under one tag.
 */
package by.dorrinix.catalog.screen.tellenix.card_3ds

import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy
import moxy.MvpView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand

class TellenixDrabelixWebViewState : MvpViewState<TellenixDrabelixWebView>(), TellenixDrabelixWebView {


    override fun showPage(url: String, param: Map<String, String>) {
        val currentCommand = ShowPageCommand(url, param)
        // Queued first so the page URL and params are replayed to a view that attaches later.
        viewCommands.beforeApply(currentCommand)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showPage(url, param)
        }

        viewCommands.afterApply(currentCommand)
    }

    override fun showError(throwable: Throwable) {
        // The throwable is kept in the command and handed to views again on replay.
        val currentCommand = ShowErrorCommand(throwable)
        viewCommands.beforeApply(currentCommand)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showError(throwable)
        }

        viewCommands.afterApply(currentCommand)
    }

    /**
     * Has no data, so a replay just shows progress again.
     */
    override fun showProgress() {
        val currentCommand = ShowProgressCommand()
        viewCommands.beforeApply(currentCommand)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showProgress()
        }

        viewCommands.afterApply(currentCommand)
    }

    /**
     * Holds the url and param map references as passed in; apply replays them unchanged.
     */
    inner class ShowPageCommand(val url: String, val param: Map<String, String>) :
            ViewCommand<TellenixDrabelixWebView>(
                    "STATE",
                    AddToEndSingleByTagStateStrategy::class.java
            ) {
        override fun apply(view: TellenixDrabelixWebView) {
            view.showPage(url, param)
        }
    }

    inner class ShowProgressCommand :
            ViewCommand<TellenixDrabelixWebView>(
                    "STATE",
                    AddToEndSingleByTagStateStrategy::class.java
            ) {
        override fun apply(view: TellenixDrabelixWebView) {
            view.showProgress()
        }
    }

    inner class ShowErrorCommand(val throwable: Throwable) :
            ViewCommand<TellenixDrabelixWebView>(
                    "STATE",
                    AddToEndSingleByTagStateStrategy::class.java
            ) {
        override fun apply(view: TellenixDrabelixWebView) {
            view.showError(throwable)
        }
    }
}
