/*
 * Records every call made on the catalog products view as a command object and forwards it to all
 * attached views, so stored commands can be replayed when a view attaches later. Each method
 * builds its command and passes it to viewCommands.beforeApply, which lets the command's strategy
 * update the stored queue. It stops there if no view is attached; otherwise it invokes the same
 * method on each view and then calls afterApply. The inner command classes hold the call
 * arguments, a tag and a strategy class. Commands sharing the STATE or FOOTER_STATE tag are
 * grouped under that tag, while the rest use their method name as tag.
 */
package by.dorrinix.catalog.screen.products.catalog

import by.dorrinix.catalog.core.backend.entity.filter.CatalogFilter
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.AddToEndStrategy

/**
 * Implements the view interface itself, so callers can use it wherever a CatalogProductsView is
 * expected and every call passes through the command queue.
 */
class `CatalogProductsView$$State`: MvpViewState<CatalogProductsView>(), CatalogProductsView {

    override fun showProgress() {
        val command = ShowProgressCommand()
        // beforeApply runs before the attached-view check, so the command enters the queue even
        // while no view is attached and is replayed on the next attach.
        viewCommands.beforeApply(command)

        // hasNotView is true when no view is attached; afterApply is then skipped as well, and the
        // command stays queued as its strategy left it.
        if (hasNotView()) return

        views.forEach { view -> view.showProgress() }
        // afterApply follows the views' execution; for OneExecutionStateStrategy commands this is
        // the step that removes them from the queue once they have run.
        viewCommands.afterApply(command)
    }

    override fun setUpContent(productCategory: ProductCategory?, products: List<Product>, filter: CatalogFilter?, hasMore: Boolean) {
        // Carries the full list, filter and paging flag; AddToEndSingleStrategy keeps only the
        // newest SetUpContentCommand in the queue, so a reattached view receives the latest list
        // rather than every earlier one.
        val command = SetUpContentCommand(productCategory, products, filter, hasMore)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { view -> view.setUpContent(productCategory, products, filter, hasMore) }
        viewCommands.afterApply(command)
    }

    override fun appendProducts(items: List<Product>) {
        // AppendProductsCommand uses AddToEndStrategy, so a later attach replays every page
        // appended after the latest stored setUpContent list.
        val command = AppendProductsCommand(items)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { view -> view.appendProducts(items) }
        viewCommands.afterApply(command)
    }

    override fun updateProducts() {
        val command = UpdateProductsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { view -> view.updateProducts() }
        viewCommands.afterApply(command)
    }

    override fun showContent() {
        val command = ShowContentCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { view -> view.showContent() }
        viewCommands.afterApply(command)
    }

    override fun showPlaceholder() {
        val command = ShowPlaceholderCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { view -> view.showPlaceholder() }
        viewCommands.afterApply(command)
    }

    override fun showError(error: Throwable) {
        val command = ShowErrorCommand(error)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { view -> view.showError(error) }
        viewCommands.afterApply(command)
    }

    override fun showFooterProgress() {
        val command = ShowFooterProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { view -> view.showFooterProgress() }
        viewCommands.afterApply(command)
    }

    override fun showFooterError() {
        val command = ShowFooterErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { view -> view.showFooterError() }
        viewCommands.afterApply(command)
    }

    /**
     * The review value travels inside the command, so a view that attaches later still receives
     * the value given here.
     */
    override fun startAppReviewScreen(reviewValue: Int) {
        val command = StartAppReviewScreenCommand(reviewValue)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { view -> view.startAppReviewScreen(reviewValue) }
        viewCommands.afterApply(command)
    }

    override fun openGooglePlay() {
        val command = OpenGooglePlayCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { view -> view.openGooglePlay() }
        viewCommands.afterApply(command)
    }

    override fun showSnackError(error: Throwable) {
        val command = ShowSnackErrorCommand(error)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { view -> view.showSnackError(error) }
        viewCommands.afterApply(command)
    }

    /**
     * Visibility and position are packed into a one-shot command, so they are delivered once and
     * not replayed on later attaches.
     */
    override fun showRateUsPlaceholder(isVisible: Boolean, position: Int) {
        val command = ShowRateUsPlaceholderCommand(isVisible, position)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { view -> view.showRateUsPlaceholder(isVisible, position) }
        viewCommands.afterApply(command)
    }

    inner class SetUpContentCommand(
        val productCategory: ProductCategory?,
        val products: List<Product>,
        val filter: CatalogFilter?,
        val hasMore: Boolean
    ): ViewCommand<CatalogProductsView>("setUpContent", AddToEndSingleStrategy::class.java) {

        override fun apply(view: CatalogProductsView) {
            view.setUpContent(productCategory, products, filter, hasMore)
        }
    }

    inner class AppendProductsCommand(val items: List<Product>): ViewCommand<CatalogProductsView>("appendProducts", AddToEndStrategy::class.java) {

        override fun apply(view: CatalogProductsView) {
            view.appendProducts(items)
        }
    }

    /**
     * UpdateProductsCommand has no arguments, and with AddToEndSingleStrategy repeated calls
     * collapse into the latest one in the queue.
     */
    inner class UpdateProductsCommand: ViewCommand<CatalogProductsView>("updateProducts", AddToEndSingleStrategy::class.java) {

        override fun apply(view: CatalogProductsView) {
            view.updateProducts()
        }
    }


    /**
     * showContent, showPlaceholder, showProgress and showError all use the STATE tag with the same
     * strategy class, so that strategy handles them as one group keyed by the tag.
     */
    inner class ShowContentCommand: ViewCommand<CatalogProductsView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: CatalogProductsView) {
            view.showContent()
        }
    }

    inner class ShowPlaceholderCommand: ViewCommand<CatalogProductsView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: CatalogProductsView) {
            view.showPlaceholder()
        }
    }

    inner class ShowProgressCommand: ViewCommand<CatalogProductsView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: CatalogProductsView) {
            view.showProgress()
        }
    }

    inner class ShowErrorCommand(val error: Throwable): ViewCommand<CatalogProductsView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: CatalogProductsView) {
            view.showError(error)
        }
    }

    /**
     * The footer commands use their own FOOTER_STATE tag, which keeps the footer group apart from
     * the STATE group of the main area.
     */
    inner class ShowFooterProgressCommand: ViewCommand<CatalogProductsView>("FOOTER_STATE", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: CatalogProductsView) {
            view.showFooterProgress()
        }
    }

    inner class ShowFooterErrorCommand: ViewCommand<CatalogProductsView>("FOOTER_STATE", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: CatalogProductsView) {
            view.showFooterError()
        }
    }

    /**
     * With OneExecutionStateStrategy the command runs once on an attached view, or waits in the
     * queue until a view attaches, and is removed after it has run.
     */
    inner class StartAppReviewScreenCommand(val reviewValue: Int): ViewCommand<CatalogProductsView>("startAppReviewScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(view: CatalogProductsView) {
            view.startAppReviewScreen(reviewValue)
        }
    }

    inner class OpenGooglePlayCommand: ViewCommand<CatalogProductsView>("openGooglePlay", OneExecutionStateStrategy::class.java) {

        override fun apply(view: CatalogProductsView) {
            view.openGooglePlay()
        }
    }

    inner class ShowSnackErrorCommand(val error: Throwable): ViewCommand<CatalogProductsView>("showSnackError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: CatalogProductsView) {
            view.showSnackError(error)
        }
    }

    inner class ShowRateUsPlaceholderCommand(val isVisible: Boolean, val position: Int): ViewCommand<CatalogProductsView>("showRateUsPlaceholder", OneExecutionStateStrategy::class.java) {

        override fun apply(view: CatalogProductsView) {
            view.showRateUsPlaceholder(isVisible, position)
        }
    }
}
