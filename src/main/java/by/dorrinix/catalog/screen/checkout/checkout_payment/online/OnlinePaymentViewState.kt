/*
 * Records each call the presenter makes on OnlinePaymentView as a command object and passes it on
 * to the attached views, so a view that attaches later or is recreated gets the screen state back.
 * Each override builds its command and hands it to viewCommands.beforeApply, where the command's
 * strategy stores, replaces or ignores it in the queue. It stops there when no view is attached;
 * otherwise it calls the same method on every attached view and then runs afterApply. The inner
 * command classes hold the arguments, a tag and a strategy class, and their apply method is what
 * the queue uses on replay.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.online

import by.dorrinix.catalog.core.backend.entity.delivery.PaymentTypes
import by.dorrinix.catalog.core.mapping.entity.credit_card.CreditCardEntity
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStatePayment
import by.dorrinix.catalog.screen.checkout.checkout_payment.controller.PaymentChoose
import by.dorrinix.catalog.screen.checkout.checkout_payment.online.OnlinePaymentPresenter.TellenixData
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

class `OnlinePaymentView$$State` : MvpViewState<OnlinePaymentView>(), OnlinePaymentView {

    /**
     * Uses AddToEndSingleStrategy, so the queue keeps only the latest showPayments call. A view
     * that attaches later sees the last card list and payment choice, not every intermediate one.
     */
    override fun showPayments(
        cards: List<CreditCardEntity>,
        checkoutFlowState: CheckoutFlowStatePayment,
        paymentTypes: PaymentTypes,
        choose: PaymentChoose,
        smsVisible: Boolean,
    ) {
        ShowPaymentsCommand(
            cards = cards,
            checkoutFlowState = checkoutFlowState,
            paymentTypes = paymentTypes,
            choose = choose,
            smsVisible = smsVisible,
        ).apply {
            // beforeApply has to run before the no-view check, because that is what puts the
            // command into the queue so it can wait there until a view attaches.
            viewCommands.beforeApply(this)
            // Returning here also skips afterApply. A stored command therefore stays in the queue
            // and is applied through its apply method when a view attaches.
            if (hasNotView()) return
            for (view in views) {
                view.showPayments(
                    cards,
                    checkoutFlowState,
                    paymentTypes,
                    choose,
                    smsVisible,
                )
            }
            // With OneExecutionStateStrategy, afterApply takes the command out of the queue now
            // that it has reached the views. That stops a recreated view from running it a second
            // time.
            viewCommands.afterApply(this)
        }

    }

    /**
     * The five banner arguments are stored together under AddToEndSingleStrategy. A later call
     * replaces the whole earlier set, so any nullable value passed as null also replaces the
     * earlier non-null one.
     */
    override fun updateTellenixBanner(
        name: String?,
        logo: String?,
        highlighted: Boolean?,
        animate: Boolean,
        useDefaultValueIfNotFound: Boolean,
    ) {
        UpdateTellenixBannerCommand(
            name = name,
            logo = logo,
            highlighted = highlighted,
            animate = animate,
            useDefaultValueIfNotFound = useDefaultValueIfNotFound,
        ).apply {
            viewCommands.beforeApply(this)
            if (hasNotView()) return
            for (view in views) {
                view.updateTellenixBanner(
                    name,
                    logo,
                    highlighted,
                    animate,
                    useDefaultValueIfNotFound,
                )
            }
            viewCommands.afterApply(this)
        }

    }

    /**
     * addCardProgress is one-shot: if no view is attached, it waits in the queue and runs once on
     * the next attach, and after that it is dropped.
     */
    override fun addCardProgress(state: Boolean) {
        AddCardProgressCommand(
            state = state,
        ).apply {
            viewCommands.beforeApply(this)
            if (hasNotView()) return
            for (view in views) {
                view.addCardProgress(state)
            }
            viewCommands.afterApply(this)
        }

    }

    /**
     * showFillCardScreen is one-shot for the same reason. Opening the card form should happen
     * once, not again on every view recreation.
     */
    override fun showFillCardScreen(uri: String?) {
        ShowFillCardScreenCommand(
            uri = uri,
        ).apply {
            viewCommands.beforeApply(this)
            if (hasNotView()) return
            for (view in views) {
                view.showFillCardScreen(uri)
            }
            viewCommands.afterApply(this)
        }

    }

    /**
     * ShowProgressCommand and ShowError1Command share the tag "STATE" under
     * AddToEndSingleTagStrategy, so only the more recent of the two stays in the queue. For
     * example, showProgress followed by showError leaves a reattached view with just the error.
     */
    override fun showProgress() {
        ShowProgressCommand().apply {
            viewCommands.beforeApply(this)
            if (hasNotView()) return
            for (view in views) {
                view.showProgress()
            }
            viewCommands.afterApply(this)
        }

    }

    /**
     * A showError call replaces any stored progress state, and a later showProgress replaces this
     * error in turn.
     */
    override fun showError(error: Throwable) {
        ShowError1Command(
            error = error,
        ).apply {
            viewCommands.beforeApply(this)
            if (hasNotView()) return
            for (view in views) {
                view.showError(error)
            }
            viewCommands.afterApply(this)
        }

    }

    /**
     * show3dsView is one-shot, so a reattached view does not open the 3-D Secure page again once
     * it has been shown.
     */
    override fun show3dsView(url: String?) {
        Show3dsViewCommand(
            url = url,
        ).apply {
            viewCommands.beforeApply(this)
            if (hasNotView()) return
            for (view in views) {
                view.show3dsView(url)
            }
            viewCommands.afterApply(this)
        }

    }

    /**
     * SkipStrategy never stores the command. If no view is attached at this moment, the success
     * notice is lost.
     */
    override fun showAddCardSuccess() {
        ShowAddCardSuccessCommand().apply {
            viewCommands.beforeApply(this)
            if (hasNotView()) return
            for (view in views) {
                view.showAddCardSuccess()
            }
            viewCommands.afterApply(this)
        }

    }

    /**
     * SkipStrategy applies here as well, so this error reaches only the views attached right now
     * and is not replayed.
     */
    override fun showAddCardGeneralError(error: Throwable) {
        ShowAddCardGeneralErrorCommand(
            error = error,
        ).apply {
            viewCommands.beforeApply(this)
            if (hasNotView()) return
            for (view in views) {
                view.showAddCardGeneralError(error)
            }
            viewCommands.afterApply(this)
        }

    }

    /**
     * Only the latest balance, including a null one, is kept for replay.
     */
    override fun showBalance(data: TellenixData?) {
        ShowBalanceCommand(
            data = data,
        ).apply {
            viewCommands.beforeApply(this)
            if (hasNotView()) return
            for (view in views) {
                view.showBalance(data)
            }
            viewCommands.afterApply(this)
        }

    }

    override fun updateToolbarSubtitle(title: Int?, subtitle: String?) {
        UpdateToolbarSubtitleCommand(
            title = title,
            subtitle = subtitle,
        ).apply {
            viewCommands.beforeApply(this)
            if (hasNotView()) return
            for (view in views) {
                view.updateToolbarSubtitle(title, subtitle)
            }
            viewCommands.afterApply(this)
        }

    }

    /**
     * The toolbar progress flag is kept as the last value, so a recreated view restores a spinner
     * that is still running or one already hidden.
     */
    override fun showToolbarProgress(showProgress: Boolean) {
        ShowToolbarProgressCommand(
            showProgress = showProgress,
        ).apply {
            viewCommands.beforeApply(this)
            if (hasNotView()) return
            for (view in views) {
                view.showToolbarProgress(showProgress)
            }
            viewCommands.afterApply(this)
        }

    }

    /**
     * Snackbar errors are transient: the SkipStrategy command is not queued and is lost when no
     * view is attached.
     */
    override fun showSnackbarError(code: Int?, text: String?) {
        ShowSnackbarErrorCommand(
            code = code,
            text = text,
        ).apply {
            viewCommands.beforeApply(this)
            if (hasNotView()) return
            for (view in views) {
                view.showSnackbarError(code, text)
            }
            viewCommands.afterApply(this)
        }

    }

    /**
     * moveNextStep is skipped rather than queued. Navigation triggered while no view is attached
     * does not happen later on attach.
     */
    override fun moveNextStep() {
        MoveNextStepCommand().apply {
            viewCommands.beforeApply(this)
            if (hasNotView()) return
            for (view in views) {
                view.moveNextStep()
            }
            viewCommands.afterApply(this)
        }

    }

    /**
     * AddToEndSingleStrategy removes earlier commands of this class before queueing the new one,
     * so the toolbar shows only the last title and subtitle pair.
     */
    inner class UpdateToolbarSubtitleCommand(
        val title: Int?, val subtitle: String?
    ) : ViewCommand<OnlinePaymentView>("updateToolbarSubtitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OnlinePaymentView) {
            view.updateToolbarSubtitle(title, subtitle)
        }
    }

    /**
     * Carries no data and is never stored, so apply is reached only through a direct call on
     * attached views.
     */
    inner class MoveNextStepCommand : ViewCommand<OnlinePaymentView>("moveNextStep", SkipStrategy::class.java) {
        override fun apply(view: OnlinePaymentView) {
            view.moveNextStep()
        }
    }

    inner class ShowSnackbarErrorCommand(
        val code: Int?, val text: String?
    ) : ViewCommand<OnlinePaymentView>("showSnackbarError", SkipStrategy::class.java) {
        override fun apply(view: OnlinePaymentView) {
            view.showSnackbarError(code, text)
        }
    }

    inner class ShowToolbarProgressCommand(
        val showProgress: Boolean
    ) : ViewCommand<OnlinePaymentView>("showToolbarProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OnlinePaymentView) {
            view.showToolbarProgress(showProgress)
        }
    }

    inner class ShowBalanceCommand(
        val data: TellenixData?
    ) : ViewCommand<OnlinePaymentView>("showBalance", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OnlinePaymentView) {
            view.showBalance(data)
        }
    }

    /**
     * The tag is the method name, and OneExecutionStateStrategy removes the command after it has
     * been delivered once.
     */
    inner class ShowFillCardScreenCommand(
        val uri: String?
    ) : ViewCommand<OnlinePaymentView>("showFillCardScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OnlinePaymentView) {
            view.showFillCardScreen(uri)
        }
    }

    /**
     * Its tag is "STATE", not the method name, which is what lets it share a queue slot with
     * ShowProgressCommand.
     */
    inner class ShowError1Command(
        val error: Throwable
    ) : ViewCommand<OnlinePaymentView>("STATE", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: OnlinePaymentView) {
            view.showError(error)
        }
    }

    /**
     * Uses the same "STATE" tag as ShowError1Command, so the two take turns in a single queue
     * slot.
     */
    inner class ShowProgressCommand : ViewCommand<OnlinePaymentView>(
        "STATE", AddToEndSingleTagStrategy::class.java
    ) {
        override fun apply(view: OnlinePaymentView) {
            view.showProgress()
        }
    }

    inner class Show3dsViewCommand(
        val url: String?
    ) : ViewCommand<OnlinePaymentView>("show3dsView", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OnlinePaymentView) {
            view.show3dsView(url)
        }
    }

    inner class ShowAddCardSuccessCommand : ViewCommand<OnlinePaymentView>(
        "showAddCardSuccess", SkipStrategy::class.java
    ) {
        override fun apply(view: OnlinePaymentView) {
            view.showAddCardSuccess()
        }
    }

    inner class ShowAddCardGeneralErrorCommand(
        val error: Throwable
    ) : ViewCommand<OnlinePaymentView>("showAddCardGeneralError", SkipStrategy::class.java) {
        override fun apply(view: OnlinePaymentView) {
            view.showAddCardGeneralError(error)
        }
    }

    /**
     * Even a false state is delivered only once. A view recreated after that starts from whatever
     * default its own code sets.
     */
    inner class AddCardProgressCommand(
        val state: Boolean
    ) : ViewCommand<OnlinePaymentView>("addCardProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OnlinePaymentView) {
            view.addCardProgress(state)
        }
    }

    /**
     * The five fields mirror updateTellenixBanner's parameters, and apply passes them back in the
     * same order on replay.
     */
    inner class UpdateTellenixBannerCommand(
        val name: String?,
        val logo: String?,
        val highlighted: Boolean?,
        val animate: Boolean,
        val useDefaultValueIfNotFound: Boolean,
    ) : ViewCommand<OnlinePaymentView>("updateTellenixBanner", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OnlinePaymentView) {
            view.updateTellenixBanner(
                name,
                logo,
                highlighted,
                animate,
                useDefaultValueIfNotFound,
            )
        }
    }

    /**
     * When the queue replays this command, apply passes the stored arguments unchanged to the
     * newly attached view.
     */
    inner class ShowPaymentsCommand(
        val cards: List<CreditCardEntity>,
        val checkoutFlowState: CheckoutFlowStatePayment,
        val paymentTypes: PaymentTypes,
        val choose: PaymentChoose,
        val smsVisible: Boolean,
    ) : ViewCommand<OnlinePaymentView>("showPayments", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OnlinePaymentView) {
            view.showPayments(
                cards,
                checkoutFlowState,
                paymentTypes,
                choose,
                smsVisible,
            )
        }
    }
}
