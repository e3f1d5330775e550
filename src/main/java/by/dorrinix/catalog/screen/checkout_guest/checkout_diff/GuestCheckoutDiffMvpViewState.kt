/*
 * Implements the Moxy view state for the guest checkout review screen. Each override wraps its
 * arguments in a command, records it in viewCommands, forwards the call to every attached view,
 * then marks the command applied. The order matters: beforeApply runs first so that stored
 * commands survive while no view is attached, and the early return then skips afterApply. Each
 * inner command class carries a tag and a strategy that decide whether it is replayed to a view
 * that attaches later. apply casts the generic MvpView back to GuestCheckoutDiffMvpView.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_diff

import by.dorrinix.catalog.core.mapping.entity.checkout_flow.CheckoutGuestFlowStateModelEntity
import by.dorrinix.catalog.core.mapping.entity.order.OrderProductEntity
import by.dorrinix.catalog.core.mapping.entity.order.OrderTotalPriceEntity
import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy
import moxy.MvpView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy

class `GuestCheckoutDiffMvpView$$State` : MvpViewState<GuestCheckoutDiffMvpView>(), GuestCheckoutDiffMvpView {
    override fun showInformation(
        stateModel: CheckoutGuestFlowStateModelEntity,
        products: List<OrderProductEntity>,
        totalPrice: OrderTotalPriceEntity
    ) {
        val command = ShowInformationCommand(stateModel, products, totalPrice)
        // Recording happens before the view check. With no view attached, the command is still
        // queued by its strategy and reaches a view once one attaches. SkipStrategy commands are
        // dropped instead.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showInformation(stateModel, products, totalPrice)
        }
        viewCommands.afterApply(command)
    }

    override fun showOrderScreen(orderId: String) {
        val command = ShowOrderScreenCommand(orderId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showOrderScreen(orderId) }
        viewCommands.afterApply(command)
    }

    override fun closeScreen() {
        val command = CloseScreenCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.closeScreen() }
        viewCommands.afterApply(command)
    }

    override fun showSnackbarError(messageRes: Int?, message: String?) {
        val command = ShowSnackbarErrorCommand(messageRes, message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showSnackbarError(messageRes, message)
        }
        viewCommands.afterApply(command)
    }

    override fun closeCreatingOrder() {
        val command = CloseCreatingOrderCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.closeCreatingOrder()
        }
        viewCommands.afterApply(command)
    }

    override fun showOverlapProgress(inProgress: Boolean) {
        val command = ShowOverlapProgressCommand(inProgress)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showOverlapProgress(inProgress) }
        viewCommands.afterApply(command)
    }

    /**
     * Tagged "STATE" with AddToEndSingleByTagStateStrategy, the same tag and strategy the
     * interface annotation gives showInformation.
     */
    inner class ShowInformationCommand(
        val stateModel: CheckoutGuestFlowStateModelEntity,
        val products: List<OrderProductEntity>,
        val totalPrice: OrderTotalPriceEntity
    ) : ViewCommand<MvpView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: MvpView) {
            (view as GuestCheckoutDiffMvpView).showInformation(stateModel, products, totalPrice)
        }
    }

    /**
     * SkipStrategy keeps no copy, so a navigation request made while no view is attached is lost
     * rather than replayed.
     */
    inner class ShowOrderScreenCommand(val orderId: String) :
        ViewCommand<MvpView>("showOrderScreen", SkipStrategy::class.java) {
        override fun apply(view: MvpView) {
            (view as GuestCheckoutDiffMvpView).showOrderScreen(orderId)
        }
    }

    inner class CloseScreenCommand : ViewCommand<MvpView>("closeScreen", SkipStrategy::class.java) {
        override fun apply(view: MvpView) {
            (view as GuestCheckoutDiffMvpView).closeScreen()
        }
    }

    /**
     * Under AddToEndSingleStrategy a newer snackbar command replaces an earlier one of the same
     * class in the queue. A view that attaches later therefore sees only the latest error.
     */
    inner class ShowSnackbarErrorCommand(
        val messageRes: Int?,
        val message: String?
    ) : ViewCommand<MvpView>("showSnackbarError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MvpView) {
            (view as GuestCheckoutDiffMvpView).showSnackbarError(messageRes, message)
        }
    }

    inner class CloseCreatingOrderCommand : ViewCommand<MvpView>("closeCreatingOrder", SkipStrategy::class.java) {
        override fun apply(view: MvpView) {
            (view as GuestCheckoutDiffMvpView).closeCreatingOrder()
        }
    }

    /**
     * Also AddToEndSingleStrategy: after showOverlapProgress(true) then
     * showOverlapProgress(false), only the false command stays queued for replay.
     */
    inner class ShowOverlapProgressCommand(val inProgress: Boolean) : ViewCommand<MvpView>(
        "showOverlapProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MvpView) {
            (view as GuestCheckoutDiffMvpView).showOverlapProgress(inProgress)
        }
    }
}
