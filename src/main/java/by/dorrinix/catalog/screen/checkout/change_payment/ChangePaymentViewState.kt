/*
 * Records each ChangePaymentView call as a Moxy command and passes it to every attached view, so a
 * view that attaches later can be brought up to date from the saved queue. Every override follows
 * the same order: build the command, give it to viewCommands.beforeApply so its strategy can
 * update the queue, return early when no view is attached, call each view, then give it to
 * afterApply. Progress, empty-raldavia, error and payments share the "STATE" tag and one custom
 * strategy. Snackbar errors, add-card success and errors, and card selection use SkipStrategy and
 * are never queued. 3-D Secure HTML and add-card progress each run once.
 */
package by.dorrinix.catalog.screen.checkout.change_payment

import by.dorrinix.catalog.core.mapping.entity.credit_card.CreditCardEntity
import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy
import by.dorrinix.catalog.screen.checkout.checkout_payment.controller.PaymentChoose
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

class ChangePaymentViewState : MvpViewState<ChangePaymentView>(), ChangePaymentView {

    /**
     * beforeApply must come before the hasNotView check: a call made while no view is attached
     * still reaches the queue this way and is replayed when a view attaches, unless its strategy
     * drops it.
     */
    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.showProgress() }
        // afterApply is reached only when views were actually called, so a strategy that clears a
        // command after it has run never clears one that no view has seen.
        viewCommands.afterApply(command)
    }

    /**
     * SkipStrategy keeps this out of the queue, so only views attached at the moment of the call
     * show the success, and a view that attaches later does not.
     */
    override fun showAddCardSuccess() {
        val command = ShowAddCardSuccessCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.showAddCardSuccess() }
        viewCommands.afterApply(command)
    }

    /**
     * This shares the "STATE" tag with showProgress, showError and showPayments, so which of these
     * a reattached view shows depends on the tag strategy, not on this method.
     */
    override fun showEmptyRaldavia() {
        val command = ShowEmptyRaldaviaCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.showEmptyRaldavia() }
        viewCommands.afterApply(command)
    }

    /**
     * The "STATE" tag, not the class, is what groups this with the error, payments and empty-raldavia
     * commands.
     */
    inner class ShowProgressCommand : ViewCommand<ChangePaymentView>(
            "STATE",
            AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: ChangePaymentView) {
            view.showProgress()
        }
    }

    inner class ShowEmptyRaldaviaCommand : ViewCommand<ChangePaymentView>(
            "STATE",
            AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: ChangePaymentView) {
            view.showEmptyRaldavia()
        }
    }

    inner class ShowAddCardSuccessCommand : ViewCommand<ChangePaymentView>(
            "showAddCardSuccess",
            SkipStrategy::class.java) {
        override fun apply(view: ChangePaymentView) {
            view.showAddCardSuccess()
        }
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

    /**
     * The command keeps the Throwable it was given, so a replay passes that same instance to the
     * view.
     */
    inner class ShowErrorCommand(val error: Throwable) : ViewCommand<ChangePaymentView>(
            "STATE",
            AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: ChangePaymentView) {
            view.showError(error)
        }
    }

    /**
     * Either argument may be null; both reach the view unchanged.
     */
    override fun showSnackbarError(code: Int?, message: String?) {
        val command = ShowSnackbarErrorCommand(code, message)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.showSnackbarError(code, message) }
        viewCommands.afterApply(command)
    }

    inner class ShowSnackbarErrorCommand(val code: Int?, val message: String?) : ViewCommand<ChangePaymentView>(
            "showSnackbarError",
            SkipStrategy::class.java) {
        override fun apply(view: ChangePaymentView) {
            view.showSnackbarError(code, message)
        }
    }

    /**
     * Under SkipStrategy a selection made while no view is attached is lost, not delivered later.
     */
    override fun onNewCardSelected(card: CreditCardEntity) {
        val command = OnNewCardSelectedCommand(card)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.onNewCardSelected(card) }
        viewCommands.afterApply(command)
    }

    inner class OnNewCardSelectedCommand(val entity: CreditCardEntity) : ViewCommand<ChangePaymentView>(
            "onNewCardSelected",
            SkipStrategy::class.java) {
        override fun apply(view: ChangePaymentView) {
            view.onNewCardSelected(entity)
        }
    }

    override fun show3ds(html: String) {
        val command = Show3dsViewCommand(html)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.show3ds(html) }
        viewCommands.afterApply(command)
    }

    /**
     * Under OneExecutionStateStrategy this stays queued until a view runs it and is then removed
     * in afterApply, so the 3-D Secure page opens once and does not reopen on every reattach.
     */
    inner class Show3dsViewCommand(val html: String) : ViewCommand<ChangePaymentView>(
            "show3dsView",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChangePaymentView) {
            view.show3ds(html)
        }
    }

    /**
     * The list, the selected payment and the raldavia info travel together in one command, so a
     * replay restores all three at once.
     */
    override fun showPayments(list: List<CreditCardEntity>, paymentSelected: PaymentChoose, raldaviaInfo: RaldaviaCreditCardInfo) {
        val command = ShowPaymentsCommand(list, paymentSelected, raldaviaInfo)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.showPayments(list, paymentSelected, raldaviaInfo) }
        viewCommands.afterApply(command)
    }

    inner class ShowPaymentsCommand(
            val list: List<CreditCardEntity>,
            val paymentSelected: PaymentChoose,
            val raldaviaInfo: RaldaviaCreditCardInfo
    ) : ViewCommand<ChangePaymentView>(
            "STATE",
            AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: ChangePaymentView) {
            view.showPayments(list, paymentSelected, raldaviaInfo)
        }
    }

    override fun updateDeliveryPromotionErrorVisibility(isVisible: Boolean) {
        val command = UpdateDeliveryPromotionErrorVisibilityCommand(isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.updateDeliveryPromotionErrorVisibility(isVisible) }
        viewCommands.afterApply(command)
    }

    override fun addCardProgress(isShow: Boolean) {
        val command = AddCardProgressCommand(isShow)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.addCardProgress(isShow) }
        viewCommands.afterApply(command)
    }

    /**
     * Every call adds its own command, one-execution style. If true and then false arrive while no
     * view is attached, both are queued and run in that order when a view attaches, so the
     * progress ends hidden.
     */
    inner class AddCardProgressCommand(val isShow: Boolean) : ViewCommand<ChangePaymentView>(
            "addCardProgress",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChangePaymentView) {
            view.addCardProgress(isShow)
        }
    }

    /**
     * AddToEndSingleStrategy drops any earlier command of this class when a new one arrives. For
     * example, calling true and then false leaves only false to replay.
     */
    inner class UpdateDeliveryPromotionErrorVisibilityCommand(val isVisible: Boolean) : ViewCommand<ChangePaymentView>(
            "updateDeliveryPromotionErrorVisibility",
            AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChangePaymentView) {
            view.updateDeliveryPromotionErrorVisibility(isVisible)
        }
    }

    override fun showAddCardGeneralError(error: Throwable) {
        val command = ShowAddCardGeneralErrorCommand(error)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.showAddCardGeneralError(error) }
        viewCommands.afterApply(command)
    }

    /**
     * This is not queued, so an add-card error raised while no view is attached is never shown.
     */
    inner class ShowAddCardGeneralErrorCommand(val error: Throwable) : ViewCommand<ChangePaymentView>(
            "showAddCardGeneralError",
            SkipStrategy::class.java) {
        override fun apply(view: ChangePaymentView) {
            view.showAddCardGeneralError(error)
        }
    }
}
