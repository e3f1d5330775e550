/*
 * Records each call made on the payment view as a Moxy command and forwards it to every attached
 * view, so a view that attaches later is brought up to date. Each method creates its nested
 * command and hands it to viewCommands.beforeApply. Unless no view is attached, it then invokes
 * the same method on each view and calls afterApply. Each command's strategy decides whether it is
 * replayed once, replayed as the latest of its kind, or never stored. Several command classes
 * replay a view method whose name differs from the class name, so the method called in apply is
 * the one that matters.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia;

import by.dorrinix.catalog.core.backend.entity.cart.RaldaviaPriceContainer;
import by.dorrinix.catalog.core.backend.entity.delivery.PaymentTypes;
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStatePayment;
import app.credit.CreditPaymentType;
import u7.CreditCardEntity;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public final class RaldaviaPaymentViewState extends MvpViewState<RaldaviaPaymentView>
        implements RaldaviaPaymentView {

    /**
     * OneExecutionStateStrategy keeps the card error queued until one view has shown it. apply
     * replays showCardError with the stored message.
     */
    public final class ShowRaldaviaErrorCommand
            extends ViewCommand<RaldaviaPaymentView> {
        public final java.lang.String message;

        public ShowRaldaviaErrorCommand(java.lang.String message) {
            super("showRaldaviaError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(RaldaviaPaymentView view) {
            view.showCardError(message);
        }
    }

    /**
     * Despite the class name, apply replays showMessage with the stored string. Like the card
     * error, it is shown once, either immediately or on the next attach.
     */
    public final class Show3dsViewCommand extends ViewCommand<RaldaviaPaymentView> {
        public final java.lang.String html;

        public Show3dsViewCommand(java.lang.String html) {
            super("show3dsView", OneExecutionStateStrategy.class);
            this.html = html;
        }

        @Override
        public void apply(RaldaviaPaymentView view) {
            view.showMessage(html);
        }
    }

    /**
     * Holds all seven arguments of showPaymentData in declaration order. AddToEndSingleStrategy
     * replaces any earlier copy, so a newly attached view gets only the most recent payment data.
     */
    public final class ShowPaymentsCommand extends ViewCommand<RaldaviaPaymentView> {
        public final java.util.List<CreditCardEntity> items;
        public final CheckoutFlowStatePayment payment;
        public final PaymentTypes types;
        public final CreditPaymentType option;
        public final RaldaviaPriceContainer priceContainer;
        /**
         * These two flags are forwarded unchanged. Their meaning is decided by the view's
         * showPaymentData.
         */
        public final boolean expanded;
        public final boolean readOnly;

        public ShowPaymentsCommand(
                java.util.List<CreditCardEntity> items,
                CheckoutFlowStatePayment payment,
                PaymentTypes types,
                CreditPaymentType option,
                RaldaviaPriceContainer priceContainer,
                boolean expanded,
                boolean readOnly) {
            super("showPayments", AddToEndSingleStrategy.class);
            this.items = items;
            this.payment = payment;
            this.types = types;
            this.option = option;
            this.priceContainer = priceContainer;
            this.expanded = expanded;
            this.readOnly = readOnly;
        }

        @Override
        public void apply(RaldaviaPaymentView view) {
            view.showPaymentData(
                    items, payment, types, option, priceContainer, expanded, readOnly);
        }
    }

    /**
     * One-execution: with no view attached, a later attach sees only the progress state queued for
     * it, and once applied it is not replayed again.
     */
    public final class AddCardProgressCommand
            extends ViewCommand<RaldaviaPaymentView> {
        public final boolean inProgress;

        public AddCardProgressCommand(boolean inProgress) {
            super("addCardProgress", OneExecutionStateStrategy.class);
            this.inProgress = inProgress;
        }

        @Override
        public void apply(RaldaviaPaymentView view) {
            view.setProgressVisible(inProgress);
        }
    }

    /**
     * Forwards message, kind and code to showError(String, int, Integer). The fields are stored in
     * constructor order, and apply reorders them to match that signature.
     */
    public final class ShowSnackbarErrorCommand
            extends ViewCommand<RaldaviaPaymentView> {
        public final java.lang.Integer code;
        public final java.lang.String message;
        public final int kind;

        public ShowSnackbarErrorCommand(
                java.lang.Integer code, java.lang.String message, int kind) {
            // The arguments are (code, message, kind), unlike showError's (message, kind, code).
            // The call in showError depends on this order.
            super("showSnackbarError", OneExecutionStateStrategy.class);
            this.code = code;
            this.message = message;
            this.kind = kind;
        }

        @Override
        public void apply(RaldaviaPaymentView view) {
            view.showError(message, kind, code);
        }
    }

    /**
     * Latest-only under AddToEndSingleStrategy. apply replays showTotalPrice.
     */
    public final class UpdateToolbarSubtitleCommand
            extends ViewCommand<RaldaviaPaymentView> {
        public final java.lang.Integer count;
        public final java.lang.String subtitle;

        public UpdateToolbarSubtitleCommand(java.lang.Integer count, java.lang.String subtitle) {
            super("updateToolbarSubtitle", AddToEndSingleStrategy.class);
            this.count = count;
            this.subtitle = subtitle;
        }

        @Override
        public void apply(RaldaviaPaymentView view) {
            view.showTotalPrice(count, subtitle);
        }
    }

    /**
     * Latest-only. apply replays setControlsState with visible first and enabled second.
     */
    public final class ShowToolbarProgressCommand
            extends ViewCommand<RaldaviaPaymentView> {
        public final boolean visible;
        public final boolean enabled;

        public ShowToolbarProgressCommand(boolean visible, boolean enabled) {
            super("showToolbarProgress", AddToEndSingleStrategy.class);
            this.visible = visible;
            this.enabled = enabled;
        }

        @Override
        public void apply(RaldaviaPaymentView view) {
            view.setControlsState(visible, enabled);
        }
    }

    /**
     * Never stored because of SkipStrategy. apply calls hideProgress, so calls made while no view
     * is attached are lost.
     */
    public final class MoveNextStepCommand
            extends ViewCommand<RaldaviaPaymentView> {

        public MoveNextStepCommand() {
            super("moveNextStep", SkipStrategy.class);
        }

        @Override
        public void apply(RaldaviaPaymentView view) {
            view.hideProgress();
        }
    }

    /**
     * SkipStrategy means this Throwable reaches only views attached at call time. Nothing keeps it
     * for later.
     */
    public final class ShowAddCardGeneralErrorCommand
            extends ViewCommand<RaldaviaPaymentView> {
        public final java.lang.Throwable error;

        public ShowAddCardGeneralErrorCommand(java.lang.Throwable error) {
            super("showAddCardGeneralError", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(RaldaviaPaymentView view) {
            view.showError(error);
        }
    }

    /**
     * Also skipped while detached. apply calls showProgress.
     */
    public final class ShowAddCardSuccessCommand
            extends ViewCommand<RaldaviaPaymentView> {

        public ShowAddCardSuccessCommand() {
            super("showAddCardSuccess", SkipStrategy.class);
        }

        @Override
        public void apply(RaldaviaPaymentView view) {
            view.showProgress();
        }
    }

    /**
     * Stored as the latest of its class, so the blocked-cart message reaches a view that attaches
     * after the call.
     */
    public final class CloseOrderCommand extends ViewCommand<RaldaviaPaymentView> {

        public CloseOrderCommand() {
            super("showCloseOrder", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RaldaviaPaymentView view) {
            view.showCartBlockedMessage();
        }
    }


    /**
     * Like every recording method here, it runs beforeApply first, then returns early with no
     * view, leaving the command for replay, and calls afterApply only after the direct calls.
     */
    @Override
    public void showMessage(final java.lang.String message) {
        Show3dsViewCommand command = new Show3dsViewCommand(message);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) return;

        for (RaldaviaPaymentView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(command);
    }


    @Override
    public void showCardError(final java.lang.String message) {
        ShowRaldaviaErrorCommand command = new ShowRaldaviaErrorCommand(message);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) return;

        for (RaldaviaPaymentView view : views) {
            view.showCardError(message);
        }

        viewCommands.afterApply(command);
    }


    /**
     * The direct loop passes the arguments in the same order as the stored command, so live and
     * replayed views receive identical data.
     */
    @Override
    public void showPaymentData(
            final java.util.List<CreditCardEntity> items,
            final CheckoutFlowStatePayment payment,
            final PaymentTypes types,
            final CreditPaymentType option,
            final RaldaviaPriceContainer priceContainer,
            final boolean expanded,
            final boolean readOnly) {
        ShowPaymentsCommand command =
                new ShowPaymentsCommand(
                        items, payment, types, option, priceContainer, expanded, readOnly);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) return;

        for (RaldaviaPaymentView view : views) {
            view.showPaymentData(
                    items, payment, types, option, priceContainer, expanded, readOnly);
        }

        viewCommands.afterApply(command);
    }


    @Override
    public void showError(
            final java.lang.String message, final int kind, final java.lang.Integer code) {
        ShowSnackbarErrorCommand command =
                new ShowSnackbarErrorCommand(code, message, kind);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) return;

        for (RaldaviaPaymentView view : views) {
            view.showError(message, kind, code);
        }

        viewCommands.afterApply(command);
    }


    @Override
    public void showTotalPrice(
            final java.lang.Integer count, final java.lang.String subtitle) {
        UpdateToolbarSubtitleCommand command =
                new UpdateToolbarSubtitleCommand(count, subtitle);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) return;

        for (RaldaviaPaymentView view : views) {
            view.showTotalPrice(count, subtitle);
        }

        viewCommands.afterApply(command);
    }


    /**
     * With no view attached, the flag waits in the queue until the next attach and is then applied
     * once.
     */
    @Override
    public void setProgressVisible(final boolean inProgress) {
        AddCardProgressCommand command = new AddCardProgressCommand(inProgress);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) return;

        for (RaldaviaPaymentView view : views) {
            view.setProgressVisible(inProgress);
        }

        viewCommands.afterApply(command);
    }


    @Override
    public void setControlsState(final boolean visible, final boolean enabled) {
        ShowToolbarProgressCommand command =
                new ShowToolbarProgressCommand(visible, enabled);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) return;

        for (RaldaviaPaymentView view : views) {
            view.setControlsState(visible, enabled);
        }

        viewCommands.afterApply(command);
    }


    /**
     * With no view attached, this call does nothing: beforeApply stores nothing for SkipStrategy,
     * and the method then returns early.
     */
    @Override
    public void hideProgress() {
        MoveNextStepCommand command = new MoveNextStepCommand();
        viewCommands.beforeApply(command);

        if (this.hasNotView()) return;

        for (RaldaviaPaymentView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }


    @Override
    public void showCartBlockedMessage() {
        CloseOrderCommand command = new CloseOrderCommand();
        viewCommands.beforeApply(command);

        if (this.hasNotView()) return;

        for (RaldaviaPaymentView view : views) {
            view.showCartBlockedMessage();
        }

        viewCommands.afterApply(command);
    }


    /**
     * A null Throwable is not checked here and is forwarded to each view as is.
     */
    @Override
    public void showError(final java.lang.Throwable error) {
        ShowAddCardGeneralErrorCommand command =
                new ShowAddCardGeneralErrorCommand(error);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) return;

        for (RaldaviaPaymentView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }


    /**
     * Forwards showProgress only to views attached right now.
     */
    @Override
    public void showProgress() {
        ShowAddCardSuccessCommand command = new ShowAddCardSuccessCommand();
        viewCommands.beforeApply(command);

        if (this.hasNotView()) return;

        for (RaldaviaPaymentView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Not queued. This view state is passed as the receiver to the interface's default
     * implementation, so any view method it calls on this goes through the recording methods
     * above.
     */
    @Override
    public void showError(Integer messageRes, String message) {
        by.dorrinix.catalog.screen.checkout.base.CheckoutView.DefaultImpls.showError(this, messageRes, message);
    }
}
