/*
 * Records every ProductsView call as a command and forwards it to each attached view. Each method
 * builds a command and passes it to viewCommands.beforeApply, whose strategy decides whether the
 * command is kept in the queue. If no view is attached, the method returns early; otherwise it
 * calls the same method on every view and then runs afterApply. Queued commands are replayed to a
 * view later through their apply methods, which repeat the original call with the stored
 * arguments. The order matters: beforeApply must run before the early return, or calls made while
 * no view is attached would be lost.
 */
package by.dorrinix.catalog.screen.products

import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy

class `ProductsView$$State` : MvpViewState<ProductsView>(), ProductsView {

    override fun setUpViewPager(
        category: ProductCategory,
        hasTabs: Boolean,
        hasSorting: Boolean
    ) {
        val command = SetUpViewPagerCommand(category, hasTabs, hasSorting)

        // beforeApply runs before the hasNotView check, so the command is still recorded when no
        // view is attached and can be replayed later.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.setUpViewPager(category, hasTabs, hasSorting)
        }

        // afterApply is reached only when at least one view was called; the early return skips it.
        viewCommands.afterApply(command)
    }

    /**
     * Either count may be null; both are stored in the command and forwarded unchanged.
     */
    override fun updateCount(listCount: Int?, filterCount: Int?) {
        val command = UpdateCountCommand(listCount, filterCount)

        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.updateCount(listCount, filterCount)
        }

        viewCommands.afterApply(command)
    }

    override fun updateFilterButton() {
        // This command uses SkipStrategy, so a call made while no view is attached is not kept for
        // later.
        val command = UpdateFilterButtonCommand()

        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.updateFilterButton()
        }

        viewCommands.afterApply(command)
    }

    override fun setUpFilterButton(enabled: Boolean) {
        val command = SetUpFilterButtonCommand(enabled)

        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.setUpFilterButton(enabled)
        }

        viewCommands.afterApply(command)
    }

    override fun showFiltersScreen(category: ProductCategory, element: NavigationElement, subcategory: Int) {
        val command = ShowFiltersScreenCommand(category, element, subcategory)

        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showFiltersScreen(category, element, subcategory)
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

    override fun showContent() {
        val command = ShowContentCommand()

        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showContent()
        }

        viewCommands.afterApply(command)
    }

    override fun showError(e: Throwable) {
        val command = ShowErrorCommand(e)

        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showError(e)
        }

        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy keeps only the newest command of this class at the end of the queue,
     * so a view that attaches later receives only the latest arguments, not every earlier call.
     */
    inner class SetUpViewPagerCommand constructor(
        val category: ProductCategory, val hasTabs: Boolean, val hasSorting: Boolean
    ) : ViewCommand<ProductsView>("setUpViewPager", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProductsView) {
            view.setUpViewPager(category, hasTabs, hasSorting)
        }
    }

    inner class UpdateCountCommand constructor(val listCount: Int?, val filterCount: Int?) :
        ViewCommand<ProductsView>("updateCount", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ProductsView) {
            view.updateCount(listCount, filterCount)
        }
    }

    inner class UpdateFilterButtonCommand :
        ViewCommand<ProductsView>("updateFilterButton", SkipStrategy::class.java) {

        override fun apply(view: ProductsView) {
            view.updateFilterButton()
        }
    }

    inner class SetUpFilterButtonCommand constructor(val enabled: Boolean) :
        ViewCommand<ProductsView>("setUpFilterButton", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ProductsView) {
            view.setUpFilterButton(enabled)
        }
    }

    /**
     * SkipStrategy means opening the filters screen is not queued, so a view that attaches later
     * does not open it again.
     */
    inner class ShowFiltersScreenCommand constructor(val category: ProductCategory, val element: NavigationElement, val subcategory: Int) :
        ViewCommand<ProductsView>("showFiltersScreen", SkipStrategy::class.java) {

        override fun apply(view: ProductsView) {
            view.showFiltersScreen(category, element, subcategory)
        }
    }

    /**
     * Progress, content and error all pass the same tag "STATE" to
     * AddToEndSingleByTagStateStrategy, while the other commands pass their method names.
     */
    inner class ShowProgressCommand : ViewCommand<ProductsView>(
        "STATE", AddToEndSingleByTagStateStrategy::class.java
    ) {
        override fun apply(view: ProductsView) {
            view.showProgress()
        }
    }

    inner class ShowContentCommand : ViewCommand<ProductsView>(
        "STATE", AddToEndSingleByTagStateStrategy::class.java
    ) {
        override fun apply(view: ProductsView) {
            view.showContent()
        }
    }

    /**
     * The throwable stays referenced by this command for as long as the command remains in the
     * queue.
     */
    inner class ShowErrorCommand constructor(val e: Throwable) : ViewCommand<ProductsView>(
        "STATE", AddToEndSingleByTagStateStrategy::class.java
    ) {
        override fun apply(view: ProductsView) {
            view.showError(e)
        }
    }

}
