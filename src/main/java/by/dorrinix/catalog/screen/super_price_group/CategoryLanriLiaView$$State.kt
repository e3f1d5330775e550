/*
 * Sits between the presenter and any attached CategoryLanriLiaView. Each view method wraps its
 * arguments in a command, passes it to the command queue, then forwards the call to every attached
 * view. The queue sees the command before the no-view check, so a call made while no view is
 * attached is still recorded and can be replayed when a view attaches, depending on its strategy.
 * Screen-body commands share the tag "STATE" and footer commands share "FOOTER_STATE", both under
 * AddToEndSingleByTagStateStrategy, while the other commands use their method name as tag. These
 * tags and strategies mirror the annotations on CategoryLanriLiaView and must stay in step with
 * them.
 */
package by.dorrinix.catalog.screen.super_price_group

import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `CategoryLanriLiaView$$State` : MvpViewState<CategoryLanriLiaView>(), CategoryLanriLiaView {

    /**
     * Every method below follows the same order. beforeApply lets the strategy store the command
     * even with no view attached. afterApply runs only after the views have received the call, so
     * a strategy can remove a command once it has been delivered.
     */
    override fun showProducts(items: List<Product>, refresh: Boolean) {
        val command = ShowProductsCommand(items, refresh)
        viewCommands.beforeApply(command)

        // With no view attached the call ends here, and the command is left queued for the next
        // view that attaches.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showProducts(items, refresh)
        }

        viewCommands.afterApply(command)
    }

    override fun showBookmarkLogin(product: Product) {
        val command = ShowBookmarkLoginCommand(product)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showBookmarkLogin(product)
        }

        viewCommands.afterApply(command)
    }

    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showProgress()
        }

        viewCommands.afterApply(command)
    }

    override fun showError(throwable: Throwable) {
        val command = ShowErrorCommand(throwable)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showError(throwable)
        }

        viewCommands.afterApply(command)
    }

    override fun showFooterProgress() {
        val command = ShowFooterProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showFooterProgress()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Under OneExecutionStateStrategy the afterApply step takes this command out of the queue, so
     * a view that reattaches does not show the snack again. If no view was attached, the command
     * waits until one attaches.
     */
    override fun showSnackError(throwable: Throwable) {
        val command = ShowSnackErrorCommand(throwable)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showSnackError(throwable)
        }

        viewCommands.afterApply(command)
    }

    override fun showEmptyState() {
        val command = ShowEmptyStateCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showEmptyState()
        }

        viewCommands.afterApply(command)
    }

    /**
     * navigationElement may be null and is passed unchanged both to the views and into the stored
     * command.
     */
    override fun openFilters(parameterId: Int, categoryTag: String, productCategory: ProductCategory,
                             navigationElement: NavigationElement?) {
        val command = OpenFiltersCommand(parameterId, categoryTag, productCategory, navigationElement)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.openFilters(parameterId, categoryTag, productCategory, navigationElement)
        }

        viewCommands.afterApply(command)
    }

    override fun setUpFilterButton(enabled: Boolean) {
        val command = SetUpFilterButtonCommand(enabled)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setUpFilterButton(enabled)
        }

        viewCommands.afterApply(command)
    }

    override fun showFooterError(throwable: Throwable) {
        val command = ShowFooterErrorCommand(throwable)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showFooterError(throwable)
        }

        viewCommands.afterApply(command)
    }

    override fun hideFooter() {
        val command = HideFooterCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hideFooter()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Shares the tag "STATE" with progress, error and empty-state commands.
     * AddToEndSingleByTagStateStrategy uses that tag to decide which of these four stay in the
     * queue.
     */
    inner class ShowProductsCommand constructor(val items: List<Product>, val refresh: Boolean) :
            ViewCommand<CategoryLanriLiaView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(mvpView: CategoryLanriLiaView) {
            mvpView.showProducts(items, refresh)
        }
    }

    /**
     * AddToEndSingleStrategy keeps at most one command of this class in the queue, and the newest
     * call replaces an older one.
     */
    inner class ShowBookmarkLoginCommand constructor(val product: Product) :
            ViewCommand<CategoryLanriLiaView>("showBookmarkLogin", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CategoryLanriLiaView) {
            mvpView.showBookmarkLogin(product)
        }
    }

    inner class ShowProgressCommand :
            ViewCommand<CategoryLanriLiaView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(mvpView: CategoryLanriLiaView) {
            mvpView.showProgress()
        }
    }

    inner class ShowErrorCommand constructor(val throwable: Throwable) :
            ViewCommand<CategoryLanriLiaView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(mvpView: CategoryLanriLiaView) {
            mvpView.showError(throwable)
        }
    }

    /**
     * Footer commands use their own tag, "FOOTER_STATE", so footer progress, footer error and
     * hideFooter are handled apart from the "STATE" commands.
     */
    inner class ShowFooterProgressCommand :
            ViewCommand<CategoryLanriLiaView>("FOOTER_STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(mvpView: CategoryLanriLiaView) {
            mvpView.showFooterProgress()
        }
    }

    /**
     * The method name is the tag here. The strategy, not the tag, makes this command one-off.
     */
    inner class ShowSnackErrorCommand constructor(val throwable: Throwable) :
            ViewCommand<CategoryLanriLiaView>("showSnackError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CategoryLanriLiaView) {
            mvpView.showSnackError(throwable)
        }
    }

    inner class ShowEmptyStateCommand :
            ViewCommand<CategoryLanriLiaView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(mvpView: CategoryLanriLiaView) {
            mvpView.showEmptyState()
        }
    }

    /**
     * Keeps all four filter arguments, so the same openFilters call can be replayed to a view that
     * attaches later.
     */
    inner class OpenFiltersCommand constructor(val parameterId: Int, val categoryTag: String,
                                               val productCategory: ProductCategory,
                                               val navigationElement: NavigationElement?) :
            ViewCommand<CategoryLanriLiaView>("openFilters", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CategoryLanriLiaView) {
            mvpView.openFilters(parameterId, categoryTag, productCategory, navigationElement)
        }
    }

    /**
     * A newer setUpFilterButton call replaces an older queued one, so a reattaching view receives
     * only the latest enabled value.
     */
    inner class SetUpFilterButtonCommand constructor(val enabled: Boolean) :
            ViewCommand<CategoryLanriLiaView>("setUpFilterButton", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CategoryLanriLiaView) {
            mvpView.setUpFilterButton(enabled)
        }
    }

    inner class ShowFooterErrorCommand constructor(val throwable: Throwable) :
            ViewCommand<CategoryLanriLiaView>("FOOTER_STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(mvpView: CategoryLanriLiaView) {
            mvpView.showFooterError(throwable)
        }
    }

    /**
     * Tagged like footer progress and footer error, so hiding the footer is handled as one more
     * footer state.
     */
    inner class HideFooterCommand :
            ViewCommand<CategoryLanriLiaView>("FOOTER_STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(mvpView: CategoryLanriLiaView) {
            mvpView.hideFooter()
        }
    }
}
