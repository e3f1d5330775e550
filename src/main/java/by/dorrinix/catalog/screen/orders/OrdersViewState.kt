/*
 * Implements OrdersView by wrapping each call in a command object, passing it to the Moxy command
 * queue, and then forwarding the call to every attached view. The queue keeps commands according
 * to each one's strategy and tag and replays them to a view that attaches later. The order inside
 * each method is fixed: beforeApply, then the no-view check, then delivery, then afterApply. The
 * screen state (progress, data, empty, error) shares the tag "STATE", and the footer state has its
 * own tag "FOOTER_STATE".
 */
package by.dorrinix.catalog.screen.orders

import by.dorrinix.catalog.core.mapping.entity.cart.CartOrderEntity
import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

open class OrdersViewState : MvpViewState<OrdersView>(), OrdersView {

    /**
     * Every method below repeats this pattern with a different command.
     */
    override fun showProgress() {
        val command = ShowProgressCommand()
        // beforeApply runs before the view check, so the strategy can store the command even when
        // no view is attached.
        viewCommands.beforeApply(command)

        // With no view attached, the method returns here and afterApply is skipped.
        if (hasNotView()) return

        views.forEach { it.showProgress() }

        // afterApply runs only after the views have received the call.
        viewCommands.afterApply(command)
    }

    override fun scrollToTop() {
        val command = ScrollToTopCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.scrollToTop() }

        viewCommands.afterApply(command)
    }

    /**
     * The same list reference goes to the views now and is held by ShowDataCommand for any later
     * replay.
     */
    override fun showData(orders: List<CartOrderEntity>) {
        val command = ShowDataCommand(orders)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showData(orders) }

        viewCommands.afterApply(command)
    }

    override fun showFillCardScreen() {
        val command = ShowFillCardScreenCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showFillCardScreen() }

        viewCommands.afterApply(command)
    }

    override fun update(orders: List<CartOrderEntity>) {
        val command = UpdateCommand(orders)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.update(orders) }

        viewCommands.afterApply(command)
    }

    /**
     * Under SkipStrategy, orders appended while no view is attached never reach a view.
     */
    override fun appendOrders(orders: List<CartOrderEntity>) {
        val command = AppendOrdersCommand(orders)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.appendOrders(orders) }

        viewCommands.afterApply(command)
    }

    override fun showFooterProgress() {
        val command = ShowFooterProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showFooterProgress() }

        viewCommands.afterApply(command)
    }

    override fun showFooterError(error: Throwable) {
        val command = ShowFooterErrorCommand(error)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showFooterError(error) }

        viewCommands.afterApply(command)
    }

    override fun showEmpty() {
        val command = ShowEmptyCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showEmpty() }

        viewCommands.afterApply(command)
    }

    override fun showLogin() {
        val command = ShowLoginCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showLogin() }

        viewCommands.afterApply(command)
    }

    override fun showError(error: Throwable) {
        val command = ShowErrorCommand(error)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showError(error) }

        viewCommands.afterApply(command)
    }

    override fun closeScreen() {
        val command = CloseScreenCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.closeScreen() }

        viewCommands.afterApply(command)
    }

    /**
     * Shares the tag "STATE" and its strategy with ShowDataCommand, ShowEmptyCommand and
     * ShowErrorCommand, so all four are handled as one group by tag.
     */
    inner class ShowProgressCommand : ViewCommand<OrdersView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: OrdersView) {
            view.showProgress()
        }
    }

    /**
     * With OneExecutionStateStrategy the command waits in the queue until a view applies it once,
     * and then it is removed.
     */
    inner class ScrollToTopCommand : ViewCommand<OrdersView>("scrollToTop", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OrdersView) {
            view.scrollToTop()
        }
    }

    inner class ShowDataCommand(val orders: List<CartOrderEntity>) : ViewCommand<OrdersView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: OrdersView) {
            view.showData(orders)
        }
    }

    inner class ShowFillCardScreenCommand : ViewCommand<OrdersView>("showFillCardScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OrdersView) {
            view.showFillCardScreen()
        }
    }

    /**
     * Goes through the one-shot strategy like scrollToTop, not through the "STATE" tag that
     * showData uses.
     */
    inner class UpdateCommand(val orders: List<CartOrderEntity>) : ViewCommand<OrdersView>("update", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OrdersView) {
            view.update(orders)
        }
    }

    /**
     * SkipStrategy never puts the command in the queue, so it reaches only the views attached at
     * call time.
     */
    inner class AppendOrdersCommand(val orders: List<CartOrderEntity>) : ViewCommand<OrdersView>("appendOrders", SkipStrategy::class.java) {
        override fun apply(view: OrdersView) {
            view.appendOrders(orders)
        }
    }

    /**
     * Uses the tag "FOOTER_STATE", not "STATE", so the footer commands are grouped apart from the
     * main screen state.
     */
    inner class ShowFooterProgressCommand : ViewCommand<OrdersView>("FOOTER_STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: OrdersView) {
            view.showFooterProgress()
        }
    }

    /**
     * Holds the Throwable so the footer error can be shown again on replay.
     */
    inner class ShowFooterErrorCommand(val error: Throwable) : ViewCommand<OrdersView>("FOOTER_STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: OrdersView) {
            view.showFooterError(error)
        }
    }

    inner class ShowEmptyCommand : ViewCommand<OrdersView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: OrdersView) {
            view.showEmpty()
        }
    }

    inner class ShowLoginCommand : ViewCommand<OrdersView>("showLogin", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OrdersView) {
            view.showLogin()
        }
    }

    /**
     * Holds the Throwable, so an error kept in the queue under "STATE" is shown again to a view
     * that attaches later.
     */
    inner class ShowErrorCommand(val error: Throwable) : ViewCommand<OrdersView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: OrdersView) {
            view.showError(error)
        }
    }

    /**
     * This one-shot command is applied once.
     */
    inner class CloseScreenCommand : ViewCommand<OrdersView>("closeScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OrdersView) {
            view.closeScreen()
        }
    }

}
