/*
 * Mirrors ProductDescriptionView so a presenter can call it whether or not a real view is
 * attached. Each method wraps its arguments in a command, hands it to the Moxy command queue,
 * forwards the call to every attached view, and then lets the command's strategy decide what stays
 * queued. Commands left in the queue are replayed on a view that attaches later. Login prompts,
 * notification settings and product updates keep only their latest call for replay, while snack
 * errors, comparison updates and the login screen wait only until one delivery.
 */
package by.dorrinix.catalog.screen.product.pages.description

import by.dorrinix.catalog.core.backend.entity.product.Product

import moxy.MvpView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ProductDescriptionView$$State` : MvpViewState<ProductDescriptionView>(), ProductDescriptionView {

    //region commands
    /**
     * askLanriLiaLogin
     */
    override fun askLanriLiaLogin() {
        val command = AskLanriLiaLoginCommand()

        // The strategy sees the command before any view does, so it is queued even when no view is
        // attached.
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, so the queued command stays for the next view that
        // attaches.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.askLanriLiaLogin()
        }

        // Only after a live delivery; OneExecutionStateStrategy commands leave the queue here,
        // while AddToEndSingleStrategy ones stay for replay.
        viewCommands.afterApply(command)
    }
    /**
     * AddToEndSingleStrategy removes any earlier command of this class before adding the new one,
     * so at most one login prompt is queued, and it is replayed on every reattach.
     */
    inner class AskLanriLiaLoginCommand : ViewCommand<ProductDescriptionView>("askLanriLiaLogin", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProductDescriptionView) {
            view.askLanriLiaLogin()
        }
    }

    /**
     * askNotificationSettings
     */
    override fun askNotificationSettings() {
        val command = AskNotificationSettingsCommand()

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.askNotificationSettings()
        }

        viewCommands.afterApply(command)
    }
    inner class AskNotificationSettingsCommand : ViewCommand<ProductDescriptionView>("askNotificationSettings", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProductDescriptionView) {
            view.askNotificationSettings()
        }
    }

    /**
     * updateProducts
     */
    override fun updateProducts(product: Product, isCompared: Boolean, isUpdateInventory: Boolean) {
        val command = UpdateProductsCommand(product, isCompared, isUpdateInventory)

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.updateProducts(product, isCompared, isUpdateInventory)
        }

        viewCommands.afterApply(command)
    }
    /**
     * Holds the arguments so a reattached view receives the same call; if updateProducts runs
     * twice while detached, for example with isCompared false and then true, only the second
     * command survives.
     */
    inner class UpdateProductsCommand(
        val product: Product,
        val isCompared: Boolean,
        val isUpdateInventory: Boolean
    ) : ViewCommand<ProductDescriptionView>("updateProducts", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ProductDescriptionView) {
            view.updateProducts(product, isCompared, isUpdateInventory)
        }
    }

    /**
     * showSnackError
     */
    override fun showSnackError(error: Throwable) {
        val command = ShowSnackErrorCommand(error)

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showSnackError(error)
        }

        viewCommands.afterApply(command)
    }
    /**
     * Each error is queued separately until delivered; two errors raised while detached are both
     * shown on attach, and then both leave the queue.
     */
    inner class ShowSnackErrorCommand(val error: Throwable) : ViewCommand<ProductDescriptionView>("showSnackError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProductDescriptionView) {
            view.showSnackError(error)
        }
    }

    /**
     * updateComparison
     */
    override fun updateComparison() {
        val command = UpdateComparisonCommand()

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.updateComparison()
        }

        viewCommands.afterApply(command)
    }
    inner class UpdateComparisonCommand : ViewCommand<ProductDescriptionView>("updateComparison", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProductDescriptionView) {
            view.updateComparison()
        }
    }

    /**
     * showLogin
     */
    override fun showLogin() {
        val command = ShowLoginCommand()

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showLogin()
        }

        viewCommands.afterApply(command)
    }
    inner class ShowLoginCommand : ViewCommand<ProductDescriptionView>("showLogin", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProductDescriptionView) {
            view.showLogin()
        }
    }
//endregion
}
