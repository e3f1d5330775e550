/*
 * Records each view call as a Moxy command and forwards it to every attached view, so a view that
 * attaches later can be brought back to the current screen state. Every method follows the same
 * order. It builds the command and lets its strategy adjust the queue in beforeApply. It returns
 * early when no view is attached, otherwise calls all views, and then runs afterApply. Each inner
 * command class keeps the call's arguments and replays them in apply. Its tag and strategy class
 * decide what stays queued.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested

import by.dorrinix.catalog.core.mapping.entity.credit_card.CreditCardEntity
import by.dorrinix.catalog.screen.checkout.checkout_payment.controller.PaymentChoose

import kotlin.Pair

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Implements the view interface itself, so a presenter calls it as if it were the view. The views
 * set and the viewCommands queue come from MvpViewState.
 */
class TellenixCardTransationViewState : MvpViewState<TellenixCardTransationView>(),
    TellenixCardTransationView {


    override fun showFillProgress(isShown: Boolean) {
        val command = ShowFillProgressCommand(isShown)
        // beforeApply runs before the view check, so the queue is updated even while no view is
        // attached. That is how a later view receives the command.
        viewCommands.beforeApply(command)
        // With no view attached the method stops here, and afterApply is not reached.
        if (hasNotView()) return

        views.forEach {
            it.showFillProgress(isShown)
        }

        // afterApply lets the strategy clean up after delivery, for example by dropping a
        // one-execution command once it has been shown.
        viewCommands.afterApply(command)
    }

    override fun showData(cards: List<CreditCardEntity>, paymentChoice: PaymentChoose, status: String) {
        val command = ShowDataCommand(cards, paymentChoice, status)
        viewCommands.beforeApply(command)
        // Because of the STATE tag, this call has already removed any queued progress, add-card or
        // error command. After showProgress then showData, a reattached view sees only the data.
        if (hasNotView()) return

        views.forEach {
            it.showData(cards, paymentChoice, status)
        }

        viewCommands.afterApply(command)
    }

    override fun showValidationError(errors: List<Pair<String, String>>, message: String, isBlocking: Boolean) {
        val command = ShowValidationErrorCommand(errors, message, isBlocking)
        viewCommands.beforeApply(command)
        // SkipStrategy never queues the command, so if no view is attached this error is lost
        // rather than shown later.
        if (hasNotView()) return

        views.forEach {
            it.showValidationError(errors, message, isBlocking)
        }

        viewCommands.afterApply(command)
    }

    override fun showAddCardData(paymentChoice: PaymentChoose) {
        val command = ShowAddCardDataCommand(paymentChoice)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.showAddCardData(paymentChoice)
        }

        viewCommands.afterApply(command)
    }

    override fun showFillStatus(status: String) {
        val command = ShowFillStatusCommand(status)
        viewCommands.beforeApply(command)
        // A one-execution command stays queued while no view is attached. It is applied when a
        // view attaches and removed after that.
        if (hasNotView()) return

        views.forEach {
            it.showFillStatus(status)
        }

        viewCommands.afterApply(command)
    }

    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.showProgress()
        }

        viewCommands.afterApply(command)
    }

    override fun showError(error: Throwable) {
        val command = ShowErrorCommand(error)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.showError(error)
        }

        viewCommands.afterApply(command)
    }

    override fun show3ds(threeDsPayload: String) {
        val command = Show3dsCommand(threeDsPayload)
        viewCommands.beforeApply(command)
        // The payload is kept until one view has received it, then removed. Recreating the view
        // does not start the step again.
        if (hasNotView()) return

        views.forEach {
            it.show3ds(threeDsPayload)
        }

        viewCommands.afterApply(command)
    }

    override fun showMaxAndMinFillValue(firstValue: String, secondValue: String) {
        val command = ShowMaxAndMinFillValueCommand(firstValue, secondValue)
        viewCommands.beforeApply(command)
        // Only the most recent limits stay queued, because a new command replaces the earlier one
        // of the same class.
        if (hasNotView()) return

        views.forEach {
            it.showMaxAndMinFillValue(firstValue, secondValue)
        }

        viewCommands.afterApply(command)
    }

    override fun showSnackbarError(messageRes: Int?, message: String?) {
        val command = ShowSnackbarErrorCommand(messageRes, message)
        viewCommands.beforeApply(command)
        // Like validation errors, a snackbar error raised with no view attached is not kept.
        if (hasNotView()) return

        views.forEach {
            it.showSnackbarError(messageRes, message)
        }

        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy matches earlier commands by class. Toggling true then false leaves
     * one queued command carrying false.
     */
    inner class ShowFillProgressCommand(val isShown: Boolean) :
        ViewCommand<TellenixCardTransationView>("showFillProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: TellenixCardTransationView) {
            view.showFillProgress(isShown)
        }
    }

    inner class ShowMaxAndMinFillValueCommand(val firstValue: String, val secondValue: String) :
        ViewCommand<TellenixCardTransationView>("showMaxAndMinFillValue", AddToEndSingleStrategy::class.java) {

        override fun apply(view: TellenixCardTransationView) {
            view.showMaxAndMinFillValue(firstValue, secondValue)
        }
    }

    /**
     * AddToEndSingleTagStrategy matches on the STATE tag rather than the class. This command
     * therefore displaces ShowProgressCommand, ShowAddCardDataCommand and ShowErrorCommand, and
     * each of them displaces it.
     */
    inner class ShowDataCommand(val cards: List<CreditCardEntity>, val paymentChoice: PaymentChoose, val status: String) :
        ViewCommand<TellenixCardTransationView>("STATE", AddToEndSingleTagStrategy::class.java) {

        override fun apply(view: TellenixCardTransationView) {
            view.showData(cards, paymentChoice, status)
        }
    }

    inner class ShowAddCardDataCommand(val paymentChoice: PaymentChoose) :
        ViewCommand<TellenixCardTransationView>("STATE", AddToEndSingleTagStrategy::class.java) {

        override fun apply(view: TellenixCardTransationView) {
            view.showAddCardData(paymentChoice)
        }
    }

    /**
     * With SkipStrategy this command never enters the queue.
     */
    inner class ShowValidationErrorCommand(val errors: List<Pair<String, String>>, val message: String, val isBlocking: Boolean) :
        ViewCommand<TellenixCardTransationView>("showValidationError", SkipStrategy::class.java) {

        override fun apply(view: TellenixCardTransationView) {
            view.showValidationError(errors, message, isBlocking)
        }
    }

    inner class ShowFillStatusCommand(val status: String) :
        ViewCommand<TellenixCardTransationView>("showFillStatus", OneExecutionStateStrategy::class.java) {

        override fun apply(view: TellenixCardTransationView) {
            view.showFillStatus(status)
        }
    }

    /**
     * It carries no arguments, but it still takes the STATE slot and pushes out queued data,
     * add-card or error commands.
     */
    inner class ShowProgressCommand :
        ViewCommand<TellenixCardTransationView>("STATE", AddToEndSingleTagStrategy::class.java) {

        override fun apply(view: TellenixCardTransationView) {
            view.showProgress()
        }
    }

    /**
     * The 3-D Secure payload is held as a plain string and passed to the view unchanged.
     */
    inner class Show3dsCommand(val threeDsPayload: String) :
        ViewCommand<TellenixCardTransationView>("show3ds", OneExecutionStateStrategy::class.java) {

        override fun apply(view: TellenixCardTransationView) {
            view.show3ds(threeDsPayload)
        }
    }

    /**
     * The Throwable is kept in the queue while it is the latest STATE command, so a reattached
     * view shows the same error again.
     */
    inner class ShowErrorCommand(val error: Throwable) :
        ViewCommand<TellenixCardTransationView>("STATE", AddToEndSingleTagStrategy::class.java) {

        override fun apply(view: TellenixCardTransationView) {
            view.showError(error)
        }
    }

    /**
     * Both fields are nullable and passed through unchanged; nothing here checks that either one
     * is set.
     */
    inner class ShowSnackbarErrorCommand(val messageRes: Int?, val message: String?) :
        ViewCommand<TellenixCardTransationView>("showSnackbarError", SkipStrategy::class.java) {

        override fun apply(view: TellenixCardTransationView) {
            view.showSnackbarError(messageRes, message)
        }
    }
}
