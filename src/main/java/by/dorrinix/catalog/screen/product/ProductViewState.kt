/*
 * Holds the product screen's view commands in Moxy's queue and forwards each call to any attached
 * views. Every method follows the same order: register, check for views, deliver, then report
 * delivery. Progress, error and content share the "STATE" tag with the project's
 * AddToEndSingleByTagStateStrategy, so that strategy handles them as one tagged group.
 * changeProduct uses OneExecutionStateStrategy and is meant for a single delivery.
 */
package by.dorrinix.catalog.screen.product

import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class ProductViewState : MvpViewState<ProductView>(), ProductView {

    override fun changeProduct(product: Product) {
        val command = ChangeProductCommand(product)

        // Queued first so that a view attached later still receives the product change; afterApply
        // then lets the one-execution strategy drop it once it has been delivered.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.changeProduct(product) }

        viewCommands.afterApply(command)
    }

    override fun showProgress() {
        val command = ShowProgressCommand()

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showProgress() }

        viewCommands.afterApply(command)
    }

    override fun showError(error: Throwable) {
        val command = ShowErrorCommand(error)

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showError(error) }

        viewCommands.afterApply(command)
    }

    override fun showContent(product: Product) {
        val command = ShowContentCommand(product)

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showContent(product) }

        viewCommands.afterApply(command)
    }


    inner class ChangeProductCommand(
        val product: Product
    ) : ViewCommand<ProductView>("changeProduct", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ProductView) {
            view.changeProduct(product)
        }
    }

    /**
     * Shares the "STATE" tag with the error and progress commands, so the tag-based strategy keys
     * all three under one tag.
     */
    inner class ShowContentCommand(
        val product: Product
    ) : ViewCommand<ProductView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: ProductView) {
            view.showContent(product)
        }
    }

    inner class ShowErrorCommand(
        val error: Throwable
    ) : ViewCommand<ProductView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: ProductView) {
            view.showError(error)
        }
    }

    inner class ShowProgressCommand
        : ViewCommand<ProductView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: ProductView) {
            view.showProgress()
        }
    }
}
