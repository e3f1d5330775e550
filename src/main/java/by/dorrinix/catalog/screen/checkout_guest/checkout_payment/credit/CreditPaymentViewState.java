/*
 * Records each call a presenter makes on the guest credit payment screen as a Moxy ViewCommand and
 * forwards it to every attached GuestCreditPaymentView. Each overridden method builds its command,
 * lets viewCommands.beforeApply place it in the shared queue according to its strategy, returns
 * early when no view is attached, calls the same method on each view, and finally calls
 * afterApply. That queue is replayed to views that attach later, so each command's strategy
 * decides whether a call survives, is replaced by a newer one, or is dropped. The nested command
 * classes carry the arguments needed for that replay.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.credit;

import by.dorrinix.authentication.core.bus.event.LoginAdditionalEvent;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public final class CreditPaymentViewState extends MvpViewState<GuestCreditPaymentView> implements GuestCreditPaymentView {
    @Override
    public final void showCartBlockedMessage() {
        // AddToEndSingleStrategy drops any earlier ShowCloseOrderCommand and appends this one, so
        // at most one cart-blocked message waits for a view.
        ShowCloseOrderCommand command = new ShowCloseOrderCommand();
        this.viewCommands.beforeApply(command);
        // When no view is attached the command is already queued by beforeApply, and skipping
        // afterApply keeps one-execution commands in the queue until a view attaches.
        if (hasNotView()) {
            return;
        }
        for(GuestCreditPaymentView view : this.views) {
            view.showCartBlockedMessage();
        }
        // This must come after the view loop, because OneExecutionStateStrategy removes the
        // command from the queue here.
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showTotalPrice(Integer totalTitleRes, String amount) {
        UpdateToolbarSubtitleCommand command = new UpdateToolbarSubtitleCommand(totalTitleRes, amount);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for(GuestCreditPaymentView view : this.views) {
            view.showTotalPrice(totalTitleRes, amount);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showError(String message, int severity, Integer errorCode) {
        // The arguments are reordered for the command: showError("Timeout", 1, null) stores
        // errorCode null, message "Timeout" and severity 1, and apply restores the original order.
        ShowSnackbarErrorCommand command = new ShowSnackbarErrorCommand(errorCode, message, severity);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for(GuestCreditPaymentView view : this.views) {
            view.showError(message, severity, errorCode);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void onRetry() {
        // With OneExecutionStateStrategy, onRetry is delivered to the current views or, if none is
        // attached, to the first view that attaches, and never again after that.
        CloseScreenCommand command = new CloseScreenCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for(GuestCreditPaymentView view : this.views) {
            view.onRetry();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void setControlsState(boolean showProgress, boolean blockUi) {
        // The latest pair replaces any earlier one in the queue, so a view attaching after (true,
        // false) and then (false, false) receives only (false, false).
        ShowToolbarProgressCommand command = new ShowToolbarProgressCommand(showProgress, blockUi);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for(GuestCreditPaymentView view : this.views) {
            view.setControlsState(showProgress, blockUi);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void authenticate2(LoginAdditionalEvent socialLoginData) {
        // ShowSocialLoginCommand keeps the LoginAdditionalEvent so that, if no view is attached,
        // authenticate2 runs with the same event once one attaches; after that single delivery,
        // the command is removed.
        ShowSocialLoginCommand command = new ShowSocialLoginCommand(socialLoginData);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for(GuestCreditPaymentView view : this.views) {
            view.authenticate2(socialLoginData);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void hideProgress() {
        // SkipStrategy never queues MoveNextStepCommand, so hideProgress reaches only views
        // attached at this moment.
        MoveNextStepCommand command = new MoveNextStepCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for(GuestCreditPaymentView view : this.views) {
            view.hideProgress();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Stores the resource id and amount given to showTotalPrice; either may be null, and apply
     * passes them through unchanged.
     */
    public final class UpdateToolbarSubtitleCommand extends ViewCommand<GuestCreditPaymentView> {
        public final Integer subtitleResId;

        public final String subtitle;

        public UpdateToolbarSubtitleCommand(Integer subtitleResId, String subtitle) {
            super("updateToolbarSubtitle", AddToEndSingleStrategy.class);
            this.subtitleResId = subtitleResId;
            this.subtitle = subtitle;
        }

        @Override
        public final void apply(GuestCreditPaymentView mvpView) {
            mvpView.showTotalPrice(this.subtitleResId, this.subtitle);
        }
    }

    public final class MoveNextStepCommand extends ViewCommand<GuestCreditPaymentView> {
        public MoveNextStepCommand() {
            super("moveNextStep", SkipStrategy.class);
        }

        @Override
        public final void apply(GuestCreditPaymentView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * OneExecutionStateStrategy makes the error a single delivery: once applied, it leaves the
     * queue and is not shown again when a view is recreated.
     */
    public final class ShowSnackbarErrorCommand extends ViewCommand<GuestCreditPaymentView> {
        public final Integer errorCode;

        public final int severity;

        public final String message;

        public ShowSnackbarErrorCommand(Integer errorCode, String message, int severity) {
            super("showSnackbarError", OneExecutionStateStrategy.class);
            this.errorCode = errorCode;
            this.message = message;
            this.severity = severity;
        }

        @Override
        public final void apply(GuestCreditPaymentView mvpView) {
            mvpView.showError(this.message, this.severity, this.errorCode);
        }
    }

    public final class ShowToolbarProgressCommand extends ViewCommand<GuestCreditPaymentView> {
        public final boolean blockUi;

        public final boolean showProgress;

        public ShowToolbarProgressCommand(boolean showProgress, boolean blockUi) {
            super("showToolbarProgress", AddToEndSingleStrategy.class);
            this.showProgress = showProgress;
            this.blockUi = blockUi;
        }

        @Override
        public final void apply(GuestCreditPaymentView mvpView) {
            mvpView.setControlsState(this.showProgress, this.blockUi);
        }
    }

    public final class ShowCloseOrderCommand extends ViewCommand<GuestCreditPaymentView> {
        public ShowCloseOrderCommand() {
            super("showCloseOrder", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(GuestCreditPaymentView mvpView) {
            mvpView.showCartBlockedMessage();
        }
    }

    public final class CloseScreenCommand extends ViewCommand<GuestCreditPaymentView> {
        public CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(GuestCreditPaymentView mvpView) {
            mvpView.onRetry();
        }
    }

    /**
     * The event is held in loginData so that a delayed delivery passes the same object the
     * presenter gave to authenticate2.
     */
    public final class ShowSocialLoginCommand extends ViewCommand<GuestCreditPaymentView> {
        public final LoginAdditionalEvent loginData;

        public ShowSocialLoginCommand(LoginAdditionalEvent loginData) {
            super("showSocialLogin", OneExecutionStateStrategy.class);
            this.loginData = loginData;
        }

        @Override
        public final void apply(GuestCreditPaymentView mvpView) {
            mvpView.authenticate2(this.loginData);
        }
    }

    /**
     * This method creates no command itself. It hands this view state to
     * CheckoutView.DefaultImpls.showError, so view calls made there on the receiver go through
     * this class's queuing methods.
     */
    @Override
    public void showError(Integer messageRes, String message) {
        by.dorrinix.catalog.screen.checkout.base.CheckoutView.DefaultImpls.showError(this, messageRes, message);
    }
}
