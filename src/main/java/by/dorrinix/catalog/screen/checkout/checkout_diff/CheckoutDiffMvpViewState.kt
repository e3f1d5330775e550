/*
 * Moxy view state for the checkout view. Each method records a command in the queue; if any view
 * is attached, it then calls the same method on every attached view and completes the strategy
 * with afterApply. Commands for the methods the checkout view gets from its base interface
 * (closeScreen, showError and setProgressVisible) are defined here beside the four declared on the
 * checkout view. Each command's tag and strategy decide how long it stays queued.
 */
package by.dorrinix.catalog.screen.checkout.checkout_diff

import by.dorrinix.catalog.core.mapping.entity.checkout_flow.CheckoutFlowStateModelEntity
import by.dorrinix.catalog.core.mapping.entity.credit_card.CreditCardEntity
import by.dorrinix.catalog.core.mapping.entity.order.OrderProductEntity
import by.dorrinix.catalog.core.mapping.entity.order.OrderTotalPriceEntity
import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.SkipStrategy

class `CheckoutDiffMvpView$$State` : MvpViewState<CheckoutDiffMvpView>(), CheckoutDiffMvpView {
    override fun showInformation(
        flowState: CheckoutFlowStateModelEntity,
        products: List<OrderProductEntity>,
        totalPrice: OrderTotalPriceEntity,
        card: CreditCardEntity?
    ) {
        val command = ShowInformationCommand(flowState, products, totalPrice, card)
        // beforeApply comes first, so the command is queued by its strategy even when no view is
        // attached yet.
        viewCommands.beforeApply(command)

        // Returning here skips both delivery and afterApply. Whatever the strategy queued is
        // replayed when a view attaches.
        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showInformation(flowState, products, totalPrice, card)
        }
        viewCommands.afterApply(command)
    }

    override fun closeScreen() {
        val command = CloseScreenCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.closeScreen()
        }
        viewCommands.afterApply(command)
    }

    override fun showError(code: Int?, message: String?) {
        // showError is carried by ShowSnackbarErrorCommand. The nullable code and message are
        // stored as given and passed on unchanged.
        val command = ShowSnackbarErrorCommand(code, message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showError(code, message)
        }
        viewCommands.afterApply(command)
    }

    override fun setProgressVisible(visible: Boolean) {
        // setProgressVisible is carried by ShowOverlapProgressCommand, and only the latest command
        // of that class stays queued. So true followed by false leaves a newly attached view with
        // the progress hidden.
        val command = ShowOverlapProgressCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setProgressVisible(visible)
        }
        viewCommands.afterApply(command)
    }

    override fun showSmsValidation(smsCode: String) {
        val command = ShowSmsValidationCommand(smsCode)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showSmsValidation(smsCode)
        }
        viewCommands.afterApply(command)
    }

    override fun showOrderScreen(orderNumber: String, fromCart: Boolean) {
        // Under SkipStrategy, navigation to the order screen reaches only views attached now and
        // is not repeated when a view re-attaches.
        val command = ShowOrderScreenCommand(orderNumber, fromCart)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showOrderScreen(orderNumber, fromCart)
        }
        viewCommands.afterApply(command)
    }

    override fun updateCreditCard(card: CreditCardEntity) {
        val command = UpdateCreditCardCommand(card)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.updateCreditCard(card)
        }
        viewCommands.afterApply(command)
    }

    /**
     * closeScreen is skipped rather than queued, so a view attaching later is not closed by an
     * earlier request.
     */
    inner class CloseScreenCommand : ViewCommand<CheckoutDiffMvpView>(
        "closeScreen",
        SkipStrategy::class.java
    ) {
        override fun apply(view: CheckoutDiffMvpView) {
            view.closeScreen()
        }
    }

    inner class ShowSnackbarErrorCommand(
        val code: Int?,
        val message: String?
    ) : ViewCommand<CheckoutDiffMvpView>(
        "showSnackbarError",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CheckoutDiffMvpView) {
            view.showError(code, message)
        }
    }

    inner class ShowOverlapProgressCommand(
        val visible: Boolean
    ) : ViewCommand<CheckoutDiffMvpView>(
        "showOverlapProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CheckoutDiffMvpView) {
            view.setProgressVisible(visible)
        }
    }

    inner class ShowSmsValidationCommand(
        val smsCode: String
    ) : ViewCommand<CheckoutDiffMvpView>(
        "showSmsValidation",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CheckoutDiffMvpView) {
            view.showSmsValidation(smsCode)
        }
    }

    inner class ShowOrderScreenCommand(
        val orderNumber: String,
        val fromCart: Boolean
    ) : ViewCommand<CheckoutDiffMvpView>(
        "showOrderScreen",
        SkipStrategy::class.java
    ) {
        override fun apply(view: CheckoutDiffMvpView) {
            view.showOrderScreen(orderNumber, fromCart)
        }
    }

    /**
     * With AddToEndStrategy every update is appended. After two updates, a new view receives both
     * cards in call order.
     */
    inner class UpdateCreditCardCommand(
        val card: CreditCardEntity
    ) : ViewCommand<CheckoutDiffMvpView>(
        "updateCreditCard",
        AddToEndStrategy::class.java
    ) {
        override fun apply(view: CheckoutDiffMvpView) {
            view.updateCreditCard(card)
        }
    }

    /**
     * This command is tagged "STATE" for the project's AddToEndSingleByTagStateStrategy, matching
     * the annotation on showInformation.
     */
    inner class ShowInformationCommand(
        val flowState: CheckoutFlowStateModelEntity,
        val products: List<OrderProductEntity>,
        val totalPrice: OrderTotalPriceEntity,
        val card: CreditCardEntity?
    ) : ViewCommand<CheckoutDiffMvpView>(
        "STATE",
        AddToEndSingleByTagStateStrategy::class.java
    ) {
        override fun apply(view: CheckoutDiffMvpView) {
            view.showInformation(flowState, products, totalPrice, card)
        }
    }
}
