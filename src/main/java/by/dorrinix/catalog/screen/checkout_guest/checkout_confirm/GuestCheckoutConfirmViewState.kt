/*
 * Buffers presenter calls for the guest confirmation screen. Each method wraps its arguments in a
 * command, passes it to viewCommands.beforeApply and, if any view is attached, calls the same
 * method on every view before afterApply. The command's strategy decides what survives while no
 * view is attached: AddToEndSingle keeps only the latest command per tag for replay, Skip drops
 * it, and OneExecution delivers it once. Commands hold their arguments, so a replay shows the
 * values passed at call time.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_confirm

import by.dorrinix.catalog.core.mapping.entity.checkout_flow.CheckoutGuestFlowStateModelEntity
import by.dorrinix.catalog.core.mapping.entity.order.OrderProductEntity
import by.dorrinix.catalog.core.mapping.entity.order.OrderTotalPriceEntity
import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

class GuestCheckoutConfirmViewState : MvpViewState<GuestCheckoutConfirmView>(), GuestCheckoutConfirmView {

    override fun showInformation(flowState: CheckoutGuestFlowStateModelEntity, products: List<OrderProductEntity>, totalPrice: OrderTotalPriceEntity) {
        val command = ShowInformationCommand(flowState, products, totalPrice)
        viewCommands.beforeApply(command)

        // With no view attached, this return also skips afterApply, leaving the command as
        // beforeApply stored it. Every method below repeats this pattern.
        if (hasNotView()) return
        views.forEach { it.showInformation(flowState, products, totalPrice) }

        viewCommands.afterApply(command)
    }

    override fun showToolbarProgress(visible: Boolean) {
        val command = ShowToolbarProgressCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showToolbarProgress(visible) }

        viewCommands.afterApply(command)
    }

    /**
     * dismissConfirm is carried by ShowDiffScreenCommand under the tag "showDiffScreen", so the
     * tag does not match the method name.
     */
    override fun dismissConfirm() {
        val command = ShowDiffScreenCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.dismissConfirm() }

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
        views.forEach { it.showSnackbarError(messageRes, message) }

        viewCommands.afterApply(command)
    }

    /**
     * showDeliveryWarning is carried by ShowOrderScreenCommand, tagged "showOrderScreen". Under
     * SkipStrategy, a warning raised while no view is attached is never shown.
     */
    override fun showDeliveryWarning(orderId: String?, shouldClearStack: Boolean) {
        val command = ShowOrderScreenCommand(orderId, shouldClearStack)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showDeliveryWarning(orderId, shouldClearStack) }

        viewCommands.afterApply(command)
    }

    /**
     * The (String, String) pairs pass through unchanged. Under AddToEndSingle, a later showErrors
     * call replaces the earlier list for replay rather than adding to it.
     */
    override fun showErrors(errors: List<Pair<String, String>>) {
        val command = ShowErrorInFieldsCommand(errors)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.showErrors(errors) }

        viewCommands.afterApply(command)
    }

    override fun moveNextStep() {
        val command = MoveNextStepCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.moveNextStep() }

        viewCommands.afterApply(command)
    }

    override fun updateToolbarSubtitle(subtitleRes: Int?, subtitle: String?) {
        val command = UpdateToolbarSubtitleCommand(subtitleRes, subtitle)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.updateToolbarSubtitle(subtitleRes, subtitle) }

        viewCommands.afterApply(command)
    }

    inner class UpdateToolbarSubtitleCommand(val subtitleRes: Int?, val subtitle: String?) : ViewCommand<GuestCheckoutConfirmView>(
        "updateToolbarSubtitle",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: GuestCheckoutConfirmView) {
            view.updateToolbarSubtitle(subtitleRes, subtitle)
        }
    }

    /**
     * Under Skip, a moveNextStep issued while the view is detached is lost rather than performed
     * later.
     */
    inner class MoveNextStepCommand : ViewCommand<GuestCheckoutConfirmView>(
        "moveNextStep",
        SkipStrategy::class.java
    ) {

        override fun apply(view: GuestCheckoutConfirmView) {
            view.moveNextStep()
        }
    }

    inner class ShowSnackbarErrorCommand(val messageRes: Int?, val message: String?) : ViewCommand<GuestCheckoutConfirmView>(
        "showSnackbarError",
        SkipStrategy::class.java
    ) {

        override fun apply(view: GuestCheckoutConfirmView) {
            view.showSnackbarError(messageRes, message)
        }
    }

    /**
     * Subtitle and progress both use AddToEndSingle, so a reattached view gets only the last value
     * of each. For example, showToolbarProgress(true) followed by showToolbarProgress(false)
     * replays just false.
     */
    inner class ShowToolbarProgressCommand(val visible: Boolean) : ViewCommand<GuestCheckoutConfirmView>(
        "showToolbarProgress",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: GuestCheckoutConfirmView) {
            view.showToolbarProgress(visible)
        }
    }

    /**
     * OneExecutionStateStrategy lets a close request made while detached still reach the next
     * attached view, exactly once.
     */
    inner class CloseScreenCommand : ViewCommand<GuestCheckoutConfirmView>(
        "closeScreen",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: GuestCheckoutConfirmView) {
            view.closeScreen()
        }
    }

    inner class ShowDiffScreenCommand : ViewCommand<GuestCheckoutConfirmView>(
        "showDiffScreen",
        SkipStrategy::class.java
    ) {

        override fun apply(view: GuestCheckoutConfirmView) {
            view.dismissConfirm()
        }
    }

    inner class ShowOrderScreenCommand(val orderId: String?, val shouldClearStack: Boolean) : ViewCommand<GuestCheckoutConfirmView>(
        "showOrderScreen",
        SkipStrategy::class.java
    ) {

        override fun apply(view: GuestCheckoutConfirmView) {
            view.showDeliveryWarning(orderId, shouldClearStack)
        }
    }

    inner class ShowErrorInFieldsCommand(val errors: List<Pair<String, String>>) : ViewCommand<GuestCheckoutConfirmView>(
        "showErrorInFields",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: GuestCheckoutConfirmView) {
            view.showErrors(errors)
        }
    }

    /**
     * The tag "STATE" and this strategy match the annotation on
     * GuestCheckoutConfirmView.showInformation.
     */
    inner class ShowInformationCommand(
        val flowState: CheckoutGuestFlowStateModelEntity,
        val products: List<OrderProductEntity>,
        val totalPrice: OrderTotalPriceEntity
    ) : ViewCommand<GuestCheckoutConfirmView>(
        "STATE",
        AddToEndSingleByTagStateStrategy::class.java
    ) {

        override fun apply(view: GuestCheckoutConfirmView) {
            view.showInformation(flowState, products, totalPrice)
        }
    }
}
