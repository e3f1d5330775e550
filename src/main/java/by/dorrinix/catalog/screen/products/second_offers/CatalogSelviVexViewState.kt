/*
 * Records every call to CatalogSelviVexView as a Moxy ViewCommand, lets the command queue's
 * strategy file it, and then forwards the call to each attached view, so a view that attaches
 * later can be rebuilt from the queue. Every override keeps the same order: build the command,
 * call beforeApply, return early when no view is attached, call the method on each view, then call
 * afterApply. Each nested command class stores the call's arguments and replays the same view
 * method in apply. Screen-wide states share the tag STATE and footer states share FOOTER_STATE,
 * both passed to AddToEndSingleByTagStateStrategy. The content, append and scroll commands use
 * Moxy's built-in strategies.
 */
package by.dorrinix.catalog.screen.products.second_offers

import by.dorrinix.catalog.core.backend.entity.product.CatalogEvlaDor
import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

class CatalogSelviVexViewState : MvpViewState<CatalogSelviVexView>(), CatalogSelviVexView {
    /**
     * The command stores the list it is given, so a later replay hands the view that same list
     * object.
     */
    override fun setUpContent(selviVex: List<CatalogEvlaDor>) {
        val command = SetUpContentCommand(selviVex)
        // beforeApply runs before the view check, so the strategy updates the queue even while no
        // view is attached; that queued command is what a later attach replays.
        this.viewCommands.beforeApply(command)
        // With no view attached the call stops here: nothing is shown now, afterApply is skipped,
        // and only the queue decides what a later view receives.
        if (this.hasNotView()) return
        this.views.forEach { it.setUpContent(selviVex) }
        this.viewCommands.afterApply(command)
    }

    /**
     * Appending runs under SkipStrategy, so a call made while no view is attached is lost, and a
     * view that attaches later gets only the last queued setUpContent list.
     */
    override fun appendSelviVex(selviVex: List<CatalogEvlaDor>) {
        val command = AppendSelviVexCommand(selviVex)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        this.views.forEach { it.appendSelviVex(selviVex) }
        this.viewCommands.afterApply(command)
    }

    override fun scrollTop() {
        val command = ScrollTopCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        this.views.forEach { it.scrollTop() }
        // afterApply lets the strategy act once the views have run the command; for
        // OneExecutionStateStrategy this is where the scroll is dropped from the queue.
        this.viewCommands.afterApply(command)
    }

    override fun showPlaceholderAddOffer() {
        val command = ShowPlaceholderAddOfferCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        this.views.forEach { it.showPlaceholderAddOffer() }
        this.viewCommands.afterApply(command)
    }

    override fun showProgress() {
        val command = ShowProgressCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        this.views.forEach { it.showProgress() }
        this.viewCommands.afterApply(command)
    }

    override fun showError(error: Throwable) {
        val command = ShowErrorCommand(error)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        this.views.forEach { it.showError(error) }
        this.viewCommands.afterApply(command)
    }

    override fun showFooterProgress() {
        val command = ShowFooterProgressCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        this.views.forEach { it.showFooterProgress() }
        this.viewCommands.afterApply(command)
    }

    override fun showContent() {
        val command = ShowContentCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        this.views.forEach { it.showContent() }
        this.viewCommands.afterApply(command)
    }

    override fun showPlaceholder() {
        val command = ShowPlaceholderCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        this.views.forEach { it.showPlaceholder() }
        this.viewCommands.afterApply(command)
    }

    override fun hideFooter() {
        val command = HideFooterCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        this.views.forEach { it.hideFooter() }
        this.viewCommands.afterApply(command)
    }

    override fun showFooterError() {
        val command = ShowFooterErrorCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        this.views.forEach { it.showFooterError() }
        this.viewCommands.afterApply(command)
    }

    /**
     * Under Moxy's AddToEndSingleStrategy an earlier queued command of this class is removed
     * before this one is added, so a replay shows only the latest list.
     */
    inner class SetUpContentCommand(
        val selviVex: List<CatalogEvlaDor>
    ) : ViewCommand<CatalogSelviVexView>("setUpContent", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CatalogSelviVexView) {
            view.setUpContent(selviVex)
        }
    }

    /**
     * SkipStrategy keeps this command out of the queue entirely, so appended items are never
     * replayed to a view.
     */
    inner class AppendSelviVexCommand(
        val selviVex: List<CatalogEvlaDor>
    ) : ViewCommand<CatalogSelviVexView>("appendSelviVex", SkipStrategy::class.java) {
        override fun apply(view: CatalogSelviVexView) {
            view.appendSelviVex(selviVex)
        }
    }

    /**
     * OneExecutionStateStrategy keeps the command queued until a view has run it once; a scroll
     * requested while no view is attached happens on the next attach and not again after that.
     */
    inner class ScrollTopCommand : ViewCommand<CatalogSelviVexView>(
        "scrollTop", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: CatalogSelviVexView) {
            view.scrollTop()
        }
    }

    /**
     * This command shares the tag STATE with the progress, error, content and placeholder
     * commands, so all five reach AddToEndSingleByTagStateStrategy under one tag; that tag string
     * must stay identical across them.
     */
    inner class ShowPlaceholderAddOfferCommand : ViewCommand<CatalogSelviVexView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: CatalogSelviVexView) {
            view.showPlaceholderAddOffer()
        }
    }

    inner class ShowProgressCommand : ViewCommand<CatalogSelviVexView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: CatalogSelviVexView) {
            view.showProgress()
        }
    }

    /**
     * The Throwable is kept in the command so that a replay shows the same error.
     */
    inner class ShowErrorCommand(
        val error: Throwable
    ) : ViewCommand<CatalogSelviVexView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: CatalogSelviVexView) {
            view.showError(error)
        }
    }

    /**
     * The footer commands use FOOTER_STATE, a tag separate from STATE, so footer calls are filed
     * apart from the screen-wide states.
     */
    inner class ShowFooterProgressCommand : ViewCommand<CatalogSelviVexView>("FOOTER_STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: CatalogSelviVexView) {
            view.showFooterProgress()
        }
    }

    inner class ShowContentCommand : ViewCommand<CatalogSelviVexView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: CatalogSelviVexView) {
            view.showContent()
        }
    }

    inner class ShowPlaceholderCommand : ViewCommand<CatalogSelviVexView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: CatalogSelviVexView) {
            view.showPlaceholder()
        }
    }

    inner class HideFooterCommand : ViewCommand<CatalogSelviVexView>("FOOTER_STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: CatalogSelviVexView) {
            view.hideFooter()
        }
    }

    inner class ShowFooterErrorCommand : ViewCommand<CatalogSelviVexView>("FOOTER_STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: CatalogSelviVexView) {
            view.showFooterError()
        }
    }

}
