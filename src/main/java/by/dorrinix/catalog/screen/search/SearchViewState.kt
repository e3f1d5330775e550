/*
 * Moxy view state for SearchView: each override wraps the call and its arguments in a nested
 * ViewCommand, lets the queue's strategy record it, and then forwards the call to every attached
 * view. Because recording comes before the attach check, calls made while no view is attached are
 * still kept according to their strategy and replayed once a view attaches. The command classes
 * repeat the annotations on SearchView: STATE and FOOTER_STATE with
 * AddToEndSingleByTagStateStrategy, AddToEndSingleStrategy for history and updates, SkipStrategy
 * for appended pages, and OneExecutionStateStrategy for the snack error.
 */
package by.dorrinix.catalog.screen.search

import by.dorrinix.catalog.core.backend.Page
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

class SearchViewState : MvpViewState<SearchView>(), SearchView {
    override fun showContent(
        categories: List<ProductCategory>?,
        products: List<Product>?,
        count: Int,
        page: Int,
        nextPage: Page?
    ) {
        // All five arguments are stored in the command, nullable lists and nextPage included, so a
        // replay calls showContent with exactly the same values.
        val command = ShowContentCommand(categories, products, count, page, nextPage)
        // The strategy files the command before the view check, so a state set while detached is
        // still queued for the next attach.
        this.viewCommands.beforeApply(command)
        // With no attached view the call ends here without reaching afterApply; only the queued
        // command, if the strategy kept one, reaches a later view.
        if (this.hasNotView()) return
        this.views.forEach { it.showContent(categories, products, count, page, nextPage) }
        this.viewCommands.afterApply(command)
    }

    override fun showHistory(searchHistory: List<String>?) {
        val command = ShowHistoryCommand(searchHistory)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        this.views.forEach { it.showHistory(searchHistory) }
        this.viewCommands.afterApply(command)
    }

    override fun showNothingFound() {
        val command = ShowNothingFoundCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        this.views.forEach { it.showNothingFound() }
        this.viewCommands.afterApply(command)
    }

    /**
     * Under SkipStrategy a page appended while no view is attached is dropped, and a later view
     * receives only the products held by the queued showContent command.
     */
    override fun appendProducts(products: List<Product>?) {
        val command = AppendProductsCommand(products)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        this.views.forEach { it.appendProducts(products) }
        this.viewCommands.afterApply(command)
    }

    override fun updateProducts() {
        val command = UpdateProductsCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        this.views.forEach { it.updateProducts() }
        this.viewCommands.afterApply(command)
    }

    override fun showProgress() {
        val command = ShowProgressCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        this.views.forEach { it.showProgress() }
        this.viewCommands.afterApply(command)
    }

    override fun showError(e: Throwable) {
        val command = ShowErrorCommand(e)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        this.views.forEach { it.showError(e) }
        this.viewCommands.afterApply(command)
    }

    override fun showFooterProgress() {
        val command = ShowFooterProgressCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        this.views.forEach { it.showFooterProgress() }
        this.viewCommands.afterApply(command)
    }

    /**
     * The snack error uses OneExecutionStateStrategy: a call made while detached stays queued and
     * shows once on the next attach.
     */
    override fun showSnackError(e: Throwable) {
        val command = ShowSnackErrorCommand(e)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        this.views.forEach { it.showSnackError(e) }
        // For this one-shot command afterApply is where it leaves the queue, so the snack is not
        // shown again on a later re-attach.
        this.viewCommands.afterApply(command)
    }

    override fun showPlaceholder() {
        val command = ShowPlaceholderCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        this.views.forEach { it.showPlaceholder() }
        this.viewCommands.afterApply(command)
    }

    override fun showFooterError(e: Throwable) {
        val command = ShowFooterErrorCommand(e)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        this.views.forEach { it.showFooterError(e) }
        this.viewCommands.afterApply(command)
    }

    inner class ShowContentCommand(
        val categories: List<ProductCategory>?,
        val products: List<Product>?,
        val count: Int,
        val page: Int,
        val nextPage: Page?
    ) : ViewCommand<SearchView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.showContent(categories, products, count, page, nextPage)
        }
    }

    /**
     * Moxy's AddToEndSingleStrategy removes an earlier queued command of the same class, so only
     * the latest history, which may be null, is replayed.
     */
    inner class ShowHistoryCommand(
        val searchHistory: List<String>?
    ) : ViewCommand<SearchView>("showHistory", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.showHistory(searchHistory)
        }
    }

    inner class ShowNothingFoundCommand : ViewCommand<SearchView>(
        "STATE",
        AddToEndSingleByTagStateStrategy::class.java
    ) {
        override fun apply(view: SearchView) {
            view.showNothingFound()
        }
    }

    inner class AppendProductsCommand(
        val products: List<Product>?
    ) : ViewCommand<SearchView>("appendProducts", SkipStrategy::class.java) {
        /**
         * Replays only what the command stored; because the command is never queued, apply runs
         * only if something other than this view state invokes it.
         */
        override fun apply(view: SearchView) {
            view.appendProducts(products)
        }
    }

    /**
     * This command carries no data, and AddToEndSingleStrategy keeps at most one of it in the
     * queue no matter how often updateProducts is called.
     */
    inner class UpdateProductsCommand : ViewCommand<SearchView>(
        "updateProducts",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: SearchView) {
            view.updateProducts()
        }
    }

    inner class ShowErrorCommand(
        val e: Throwable
    ) : ViewCommand<SearchView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.showError(e)
        }
    }

    inner class ShowProgressCommand : ViewCommand<SearchView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.showProgress()
        }
    }

    inner class ShowFooterProgressCommand : ViewCommand<SearchView>(
        "FOOTER_STATE",
        AddToEndSingleByTagStateStrategy::class.java
    ) {
        override fun apply(view: SearchView) {
            view.showFooterProgress()
        }
    }

    /**
     * The Throwable is stored so that the one-time replay on attach shows the same error.
     */
    inner class ShowSnackErrorCommand(
        val e: Throwable
    ) : ViewCommand<SearchView>("showSnackError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.showSnackError(e)
        }
    }

    inner class ShowPlaceholderCommand : ViewCommand<SearchView>(
        "STATE",
        AddToEndSingleByTagStateStrategy::class.java
    ) {
        override fun apply(view: SearchView) {
            view.showPlaceholder()
        }
    }

    /**
     * The footer error shares FOOTER_STATE with footer progress, unlike showError, which sits
     * under STATE, so a paging failure and a full-screen failure are filed under different tags.
     */
    inner class ShowFooterErrorCommand(
        val e: Throwable
    ) : ViewCommand<SearchView>("FOOTER_STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.showFooterError(e)
        }
    }

}
