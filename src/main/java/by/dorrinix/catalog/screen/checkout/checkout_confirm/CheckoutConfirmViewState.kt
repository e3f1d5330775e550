/*
 * Records each call made on the checkout confirmation view as a Moxy ViewCommand and passes it on
 * to every attached view. Each override builds its command and lets viewCommands.beforeApply place
 * it in the queue according to the command's strategy. It then stops if no view is attached;
 * otherwise it calls the same method on each view and then calls afterApply. Queued commands are
 * later replayed to newly attached views through their apply methods, so each command's strategy
 * decides what a view sees after it reattaches.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm

import by.dorrinix.catalog.core.mapping.entity.checkout_flow.CheckoutFlowStateModelEntity
import by.dorrinix.catalog.core.mapping.entity.credit_card.CreditCardEntity
import by.dorrinix.catalog.core.mapping.entity.order.OrderProductEntity
import by.dorrinix.catalog.core.mapping.entity.order.OrderTotalPriceEntity
import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * View state that records commands for [CheckoutConfirmView] and forwards them to attached views.
 */
class CheckoutConfirmViewState : MvpViewState<CheckoutConfirmView>(), CheckoutConfirmView {
    override fun showSmsValidation(phone: String) {
        val command = ShowSmsValidationCommand(phone)
        // beforeApply runs before the no-view check, so a stored command is kept even when no view
        // is attached and is replayed on attach; AddToEndSingleStrategy drops any earlier
        // showSmsValidation command, so only the latest phone is replayed.
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { view -> view.showSmsValidation(phone) }
        // afterApply lets the queue react to a finished delivery, which is how the
        // OneExecutionStateStrategy command in closeScreen gets removed after it runs.
        viewCommands.afterApply(command)
    }

    inner class ShowSmsValidationCommand(val phone: String) : ViewCommand<CheckoutConfirmView>("showSmsValidation", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CheckoutConfirmView) = view.showSmsValidation(phone)
    }

    override fun updateToolbarSubtitle(subtitleCount: Int?, subtitle: String?) {
        val command = UpdateToolbarSubtitleCommand(subtitleCount, subtitle)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { view -> view.updateToolbarSubtitle(subtitleCount, subtitle) }
        viewCommands.afterApply(command)
    }

    /**
     * Both values may be null and are stored as given; under AddToEndSingleStrategy only the last
     * subtitle update survives for replay.
     */
    inner class UpdateToolbarSubtitleCommand(
            val subtitleCount: Int?,
            val subtitle: String?
    ) : ViewCommand<CheckoutConfirmView>("updateToolbarSubtitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CheckoutConfirmView) = view.updateToolbarSubtitle(subtitleCount, subtitle)
    }

    override fun moveNextStep() {
        val command = MoveNextStepCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { view -> view.moveNextStep() }
        viewCommands.afterApply(command)
    }

    /**
     * SkipStrategy never stores the command, so a moveNextStep call made while no view is attached
     * is lost rather than replayed.
     */
    inner class MoveNextStepCommand : ViewCommand<CheckoutConfirmView>("moveNextStep", SkipStrategy::class.java) {
        override fun apply(view: CheckoutConfirmView) = view.moveNextStep()
    }

    override fun showSnackbarError(errorCode: Int?, errorMessage: String?) {
        val command = ShowSnackbarErrorCommand(errorCode, errorMessage)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { view -> view.showSnackbarError(errorCode, errorMessage) }
        viewCommands.afterApply(command)
    }

    /**
     * Errors also use SkipStrategy: a snackbar requested while detached is dropped, and one
     * already shown is not repeated after the view reattaches.
     */
    inner class ShowSnackbarErrorCommand(
            val errorCode: Int?,
            val errorMessage: String?
    ) : ViewCommand<CheckoutConfirmView>("showSnackbarError", SkipStrategy::class.java) {
        override fun apply(view: CheckoutConfirmView) = view.showSnackbarError(errorCode, errorMessage)
    }

    override fun showToolbarProgress(visible: Boolean) {
        val command = ShowToolbarProgressCommand(visible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { view -> view.showToolbarProgress(visible) }
        viewCommands.afterApply(command)
    }

    /**
     * Only the latest visibility is kept, so a view that attaches after a show and then a hide
     * receives just visible = false.
     */
    inner class ShowToolbarProgressCommand(
            val visible: Boolean
    ) : ViewCommand<CheckoutConfirmView>("showToolbarProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CheckoutConfirmView) = view.showToolbarProgress(visible)
    }

    override fun closeScreen() {
        val command = CloseScreenCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { view -> view.closeScreen() }
        viewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy keeps the command until a view receives it and then removes it, so
     * a close requested while detached runs once on the next attach and never again.
     */
    inner class CloseScreenCommand : ViewCommand<CheckoutConfirmView>("closeScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: CheckoutConfirmView) = view.closeScreen()
    }

    override fun showDiffScreen() {
        val command = ShowDiffScreenCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { view -> view.showDiffScreen() }
        viewCommands.afterApply(command)
    }

    inner class ShowDiffScreenCommand : ViewCommand<CheckoutConfirmView>("showDiffScreen", SkipStrategy::class.java) {
        override fun apply(view: CheckoutConfirmView) = view.showDiffScreen()
    }

    override fun showOrderScreen(orderNumber: String?, fromCart: Boolean) {
        val command = ShowOrderScreenCommand(orderNumber, fromCart)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { view -> view.showOrderScreen(orderNumber, fromCart) }
        viewCommands.afterApply(command)
    }

    /**
     * As with showDiffScreen, navigation to the order screen is dropped when no view is attached
     * at the time of the call.
     */
    inner class ShowOrderScreenCommand(val orderNumber: String?, val fromCart: Boolean) : ViewCommand<CheckoutConfirmView>("showOrderScreen", SkipStrategy::class.java) {
        override fun apply(view: CheckoutConfirmView) = view.showOrderScreen(orderNumber, fromCart)
    }

    override fun showInformation(flowState: CheckoutFlowStateModelEntity, products: List<OrderProductEntity>, totalPrice: OrderTotalPriceEntity) {
        val command = ShowInformationCommand(flowState, products, totalPrice)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { view -> view.showInformation(flowState, products, totalPrice) }
        viewCommands.afterApply(command)
    }

    /**
     * Tagged "STATE" instead of the method name, so the custom AddToEndSingleByTagStateStrategy
     * receives that tag rather than "showInformation".
     */
    inner class ShowInformationCommand(
            val flowState: CheckoutFlowStateModelEntity,
            val products: List<OrderProductEntity>,
            val totalPrice: OrderTotalPriceEntity
    ) : ViewCommand<CheckoutConfirmView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: CheckoutConfirmView) = view.showInformation(flowState, products, totalPrice)
    }

    override fun showErrorInFields(fieldErrors: List<Pair<String, String>>) {
        val command = ShowErrorInFieldsCommand(fieldErrors)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { view -> view.showErrorInFields(fieldErrors) }
        viewCommands.afterApply(command)
    }

    /**
     * Only the latest list of field errors is replayed, so an empty list still replaces an earlier
     * non-empty one.
     */
    inner class ShowErrorInFieldsCommand(
            val fieldErrors: List<Pair<String, String>>
    ) : ViewCommand<CheckoutConfirmView>("showErrorInFields", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CheckoutConfirmView) = view.showErrorInFields(fieldErrors)
    }

    override fun updateCreditCard(creditCard: CreditCardEntity) {
        val command = UpdateCreditCardCommand(creditCard)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { view -> view.updateCreditCard(creditCard) }
        viewCommands.afterApply(command)
    }

    /**
     * AddToEndStrategy keeps every command, so a view that attaches later receives each card
     * update in call order, not only the last one.
     */
    inner class UpdateCreditCardCommand(
            val creditCard: CreditCardEntity
    ) : ViewCommand<CheckoutConfirmView>("updateCreditCard", AddToEndStrategy::class.java) {
        override fun apply(view: CheckoutConfirmView) = view.updateCreditCard(creditCard)
    }
}
