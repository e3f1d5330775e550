/*
 * Buffers and forwards the configurations screen's three display states: progress, error and the
 * loaded product list. All three commands share the tag "STATE" under Moxy's add-to-end-single-tag
 * strategy, so queuing one removes any earlier one. A view that attaches later is replayed only
 * the latest state.
 */
package by.dorrinix.catalog.screen.configurations

import by.dorrinix.catalog.core.backend.entity.product.Product
import moxy.MvpView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy

// Class name follows Moxy's "$$State" convention, by which the view state is looked up.
class `ConfigurationsView$$State` : MvpViewState<ConfigurationsView>(), ConfigurationsView {

    override fun showProgress() {
        val command = ShowProgressCommand()
        // beforeApply lets the strategy rewrite the queue first; e.g. after showProgress then
        // showConfigurations, the queue holds only the data command.
        viewCommands.beforeApply(command)
        if (hasNotView()) { return }
        for (view in views) {
            view.showProgress()
        }
        viewCommands.afterApply(command)
    }

    override fun showError(error: Throwable) {
        val command = ShowErrorCommand(error)
        viewCommands.beforeApply(command)
        if (hasNotView()) { return }
        for (view in views) {
            view.showError(error)
        }
        viewCommands.afterApply(command)
    }

    override fun showConfigurations(products: List<Product>) {
        val command = ShowDataCommand(products)
        viewCommands.beforeApply(command)
        if (hasNotView()) { return }
        for (view in views) {
            view.showConfigurations(products)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The products list is held by reference and reapplied as-is each time a view reattaches while
     * this command is queued.
     */
    inner class ShowDataCommand(val products: List<Product>) : ViewCommand<ConfigurationsView>("STATE", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: ConfigurationsView) {
            view.showConfigurations(products)
        }
    }

    inner class ShowErrorCommand(val error: Throwable) : ViewCommand<ConfigurationsView>("STATE", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: ConfigurationsView) {
            view.showError(error)
        }
    }

    inner class ShowProgressCommand : ViewCommand<ConfigurationsView>("STATE", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: ConfigurationsView) {
            view.showProgress()
        }
    }
}
