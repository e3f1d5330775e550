/*
 * Buffers and replays commands for the super-price screen's view, so that presenter calls survive
 * the view being detached or recreated. Each interface method wraps its arguments in a ViewCommand
 * and lets the command queue apply that command's strategy. It then forwards the call to every
 * attached view and tells the queue once the command has been applied. Main content commands
 * (progress, data, product updates and errors) share the tag "STATE", and the footer progress,
 * hide and error commands share "FOOTER_STATE", both under AddToEndSingleByTagStateStrategy.
 * Navigation and one-off messages use Moxy's stock strategies instead.
 */
package by.dorrinix.catalog.screen.super_price

import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.core.backend.entity.super_price.LanriLiaGroup
import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class AllSuperPricesViewState : MvpViewState<AllSuperPricesView>(), AllSuperPricesView {

    /**
     * Under AddToEndSingleStrategy, a new openCategory command replaces any earlier queued command
     * of the same class, so a re-attached view reopens only the latest category.
     */
    inner class OpenCategoryCommand(val group: LanriLiaGroup, val category: NavigationElement) : ViewCommand<AllSuperPricesView>(
        "openCategory", AddToEndSingleStrategy::class.java) {

        override fun apply(view: AllSuperPricesView) {
            view.openCategory(group, category)
        }
    }

    /**
     * Shares the tag "STATE" with ShowDataCommand, UpdateProductsCommand and ShowErrorCommand, so
     * the tag-based strategy receives all four under the same tag.
     */
    inner class ShowProgressCommand : ViewCommand<AllSuperPricesView>(
        "STATE", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: AllSuperPricesView) {
            view.showProgress()
        }
    }

    inner class ShowDataCommand(val groups: List<LanriLiaGroup>, val products: List<Product>, val isFirstPage: Boolean) : ViewCommand<AllSuperPricesView>(
        "STATE", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: AllSuperPricesView) {
            view.showData(groups, products, isFirstPage)
        }
    }

    /**
     * Carries only the products and two flags; the group list given to showData is not repeated in
     * this command.
     */
    inner class UpdateProductsCommand(val products: List<Product>, val isCategorySelected: Boolean, val isEndReached: Boolean) : ViewCommand<AllSuperPricesView>(
        "STATE", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: AllSuperPricesView) {
            view.updateProducts(products, isCategorySelected, isEndReached)
        }
    }

    inner class ShowErrorCommand(val error: Throwable) : ViewCommand<AllSuperPricesView>(
        "STATE", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: AllSuperPricesView) {
            view.showError(error)
        }
    }

    /**
     * OneExecutionStateStrategy drops this command from the queue after it runs once, so a
     * recreated view does not open the filters screen again.
     */
    inner class OpenFiltersCommand(val categoryId: Int, val productType: ProductCategory, val category: NavigationElement) : ViewCommand<AllSuperPricesView>(
        "openFilters", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AllSuperPricesView) {
            view.openFilters(categoryId, productType, category)
        }
    }

    /**
     * A later bookmark-login command replaces this one under AddToEndSingleStrategy, so only the
     * latest product would be replayed to a newly attached view.
     */
    inner class ShowBookmarkLoginCommand(val product: Product) : ViewCommand<AllSuperPricesView>(
        "showBookmarkLogin", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AllSuperPricesView) {
            view.showBookmarkLogin(product)
        }
    }

    /**
     * The three footer commands use "FOOTER_STATE", a tag separate from "STATE", so footer changes
     * are queued apart from the main content state.
     */
    inner class ShowFooterProgressCommand : ViewCommand<AllSuperPricesView>(
        "FOOTER_STATE", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: AllSuperPricesView) {
            view.showFooterProgress()
        }
    }

    inner class HideFooterCommand : ViewCommand<AllSuperPricesView>(
        "FOOTER_STATE", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: AllSuperPricesView) {
            view.hideFooter()
        }
    }

    inner class ShowFooterErrorCommand(val error: Throwable) : ViewCommand<AllSuperPricesView>(
        "FOOTER_STATE", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: AllSuperPricesView) {
            view.showFooterError(error)
        }
    }

    /**
     * A one-off command like OpenFiltersCommand: the snackbar error is not replayed when a view
     * attaches again.
     */
    inner class ShowSnackErrorCommand(val error: Throwable) : ViewCommand<AllSuperPricesView>(
        "showSnackError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AllSuperPricesView) {
            view.showSnackError(error)
        }
    }

    /**
     * Every override below follows the same four steps. The command must enter the queue before
     * the hasNotView check, otherwise calls made while no view is attached would be lost instead
     * of replayed on attach.
     */
    override fun openCategory(group: LanriLiaGroup, category: NavigationElement) {
        val command = OpenCategoryCommand(group, category)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        // Calls the view method directly rather than command.apply, passing the same arguments the
        // command holds.
        views.forEach { it.openCategory(group, category) }

        // afterApply lets the strategy react after the views have run the command, which is where
        // one-execution commands leave the queue.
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

    override fun showData(groups: List<LanriLiaGroup>, products: List<Product>, isFirstPage: Boolean) {
        val command = ShowDataCommand(groups, products, isFirstPage)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showData(groups, products, isFirstPage) }

        viewCommands.afterApply(command)
    }

    override fun updateProducts(products: List<Product>, isCategorySelected: Boolean, isEndReached: Boolean) {
        val command = UpdateProductsCommand(products, isCategorySelected, isEndReached)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.updateProducts(products, isCategorySelected, isEndReached) }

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

    override fun openFilters(categoryId: Int, productType: ProductCategory, category: NavigationElement) {
        val command = OpenFiltersCommand(categoryId, productType, category)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.openFilters(categoryId, productType, category) }

        viewCommands.afterApply(command)
    }

    override fun showBookmarkLogin(product: Product) {
        val command = ShowBookmarkLoginCommand(product)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showBookmarkLogin(product) }

        viewCommands.afterApply(command)
    }

    override fun showFooterProgress() {
        val command = ShowFooterProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showFooterProgress() }

        viewCommands.afterApply(command)
    }

    override fun hideFooter() {
        val command = HideFooterCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.hideFooter() }

        viewCommands.afterApply(command)
    }

    override fun showFooterError(error: Throwable) {
        val command = ShowFooterErrorCommand(error)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showFooterError(error) }

        viewCommands.afterApply(command)
    }

    override fun showSnackError(error: Throwable) {
        val command = ShowSnackErrorCommand(error)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showSnackError(error) }

        viewCommands.afterApply(command)
    }

}
