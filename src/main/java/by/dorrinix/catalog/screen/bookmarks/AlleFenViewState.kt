/*
 * Moxy view state for a product list screen with a bookmark count, a login prompt and a paging
 * footer. Each presenter call builds a ViewCommand and hands it to viewCommands, which keeps or
 * drops it. The call is then forwarded to every attached view, and afterApply reports that it ran.
 * Commands that share a tag replace one another, so a view attached later replays only the latest
 * main state, footer state and product progress. One-shot commands such as closing the screen or
 * opening login run once.
 */
package by.dorrinix.catalog.screen.bookmarks

import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

class AlleFenViewState : MvpViewState<AlleFenView>(), AlleFenView {

    /**
     * Every method below follows the same steps: queue first, forward only when a view is
     * attached, then call afterApply. Queueing first lets a command issued while no view exists be
     * replayed when a view attaches.
     */
    override fun showData(products: ArrayList<Product>) {
        val command = ShowDataCommand(products)
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, so with no view the command stays queued as its
        // strategy decided; a one-shot command then runs once when a view attaches.
        if (hasNotView()) return

        for (view in views) {
            view.showData(products)
        }

        // afterApply runs only after every view got the call; strategies such as
        // OneExecutionStateStrategy use it to drop the command from the queue.
        viewCommands.afterApply(command)
    }

    override fun showProductProgress(id: Long) {
        val command = ShowProductProgressCommand(id)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showProductProgress(id)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Appended pages go through SkipStrategy and are never queued. A view attached later sees only
     * the last showData list, and a page appended while no view is attached never reaches the
     * view.
     */
    override fun appendProducts(products: List<Product>) {
        val command = AppendProductsCommand(products)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.appendProducts(products)
        }

        viewCommands.afterApply(command)
    }

    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showProgress()
        }

        viewCommands.afterApply(command)
    }

    override fun showError(error: Throwable) {
        val command = ShowErrorCommand(error)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showError(error)
        }

        viewCommands.afterApply(command)
    }

    override fun showBookmarksCount(count: Int) {
        val command = ShowBookmarksCountCommand(count)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showBookmarksCount(count)
        }

        viewCommands.afterApply(command)
    }

    override fun closeScreen() {
        val command = CloseScreenCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.closeScreen()
        }

        viewCommands.afterApply(command)
    }

    override fun showFooterProgress() {
        val command = ShowFooterProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showFooterProgress()
        }

        viewCommands.afterApply(command)
    }

    override fun showSnackError(error: Throwable) {
        val command = ShowSnackErrorCommand(error)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showSnackError(error)
        }

        viewCommands.afterApply(command)
    }

    override fun showEmpty() {
        val command = ShowEmptyCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showEmpty()
        }

        viewCommands.afterApply(command)
    }

    override fun hideProductProgress(id: Long) {
        val command = HideProductProgressCommand(id)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.hideProductProgress(id)
        }

        viewCommands.afterApply(command)
    }

    override fun showLogin() {
        val command = ShowLoginCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showLogin()
        }

        viewCommands.afterApply(command)
    }

    override fun showFooterError(error: Throwable) {
        val command = ShowFooterErrorCommand(error)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showFooterError(error)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Shares the PROGRESS_STATE tag with HideProductProgressCommand; how the two replace each
     * other in the queue depends on AddToEndSingleByTagStateStrategy.
     */
    inner class ShowProductProgressCommand(val id: Long) : ViewCommand<AlleFenView>(
            "PROGRESS_STATE",
            AddToEndSingleByTagStateStrategy::class.java
    ) {
        override fun apply(view: AlleFenView) {
            view.showProductProgress(id)
        }
    }

    /**
     * Footer error and footer progress share the FOOTER_STATE tag, so the pair is resolved by tag
     * under the same strategy as product progress.
     */
    inner class ShowFooterErrorCommand(val error: Throwable) : ViewCommand<AlleFenView>(
            "FOOTER_STATE",
            AddToEndSingleByTagStateStrategy::class.java
    ) {
        override fun apply(view: AlleFenView) {
            view.showFooterError(error)
        }
    }

    inner class ShowFooterProgressCommand : ViewCommand<AlleFenView>(
            "FOOTER_STATE",
            AddToEndSingleByTagStateStrategy::class.java
    ) {
        override fun apply(view: AlleFenView) {
            view.showFooterProgress()
        }
    }

    inner class AppendProductsCommand(val products: List<Product>) : ViewCommand<AlleFenView>(
            "appendProducts",
            SkipStrategy::class.java
    ) {
        override fun apply(view: AlleFenView) {
            view.appendProducts(products)
        }
    }

    /**
     * ShowData, ShowEmpty, ShowError and ShowProgress all use tag STATE with
     * AddToEndSingleTagStrategy, so queuing one removes any earlier one. After showProgress then
     * showData, only ShowDataCommand remains to replay.
     */
    inner class ShowDataCommand(val products: ArrayList<Product>) : ViewCommand<AlleFenView>(
            "STATE",
            AddToEndSingleTagStrategy::class.java
    ) {
        override fun apply(view: AlleFenView) {
            view.showData(products)
        }
    }

    inner class ShowEmptyCommand : ViewCommand<AlleFenView>(
            "STATE",
            AddToEndSingleTagStrategy::class.java
    ) {
        override fun apply(view: AlleFenView) {
            view.showEmpty()
        }
    }

    inner class ShowErrorCommand(val error: Throwable) : ViewCommand<AlleFenView>(
            "STATE",
            AddToEndSingleTagStrategy::class.java
    ) {
        override fun apply(view: AlleFenView) {
            view.showError(error)
        }
    }

    inner class ShowProgressCommand : ViewCommand<AlleFenView>(
            "STATE",
            AddToEndSingleTagStrategy::class.java
    ) {
        override fun apply(view: AlleFenView) {
            view.showProgress()
        }
    }

    /**
     * AddToEndSingleStrategy keeps only the newest command of this class, so after counts 3 then 5
     * a restored view receives just 5.
     */
    inner class ShowBookmarksCountCommand(val count: Int) : ViewCommand<AlleFenView>(
            "showBookmarksCount",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: AlleFenView) {
            view.showBookmarksCount(count)
        }
    }

    /**
     * OneExecutionStateStrategy keeps the command until it is applied once, so the screen closes
     * on the next attached view but not again after recreation.
     */
    inner class CloseScreenCommand : ViewCommand<AlleFenView>(
            "closeScreen",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: AlleFenView) {
            view.closeScreen()
        }
    }

    inner class ShowSnackErrorCommand(val error: Throwable) : ViewCommand<AlleFenView>(
            "showSnackError",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: AlleFenView) {
            view.showSnackError(error)
        }
    }

    inner class HideProductProgressCommand(val id: Long) : ViewCommand<AlleFenView>(
            "PROGRESS_STATE",
            AddToEndSingleByTagStateStrategy::class.java
    ) {
        override fun apply(view: AlleFenView) {
            view.hideProductProgress(id)
        }
    }

    /**
     * Runs once, like closeScreen and showSnackError; a view recreated after the login prompt was
     * shown does not open it again.
     */
    inner class ShowLoginCommand : ViewCommand<AlleFenView>(
            "showLogin",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: AlleFenView) {
            view.showLogin()
        }
    }
}
