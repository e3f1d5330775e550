/*
 * Records each call a presenter makes on the Raldavia payment screen as a Moxy ViewCommand and
 * forwards it to every attached GuestRaldaviaPaymentView. In each overridden method, the order
 * matters: viewCommands.beforeApply queues or drops the command by its strategy, an early return
 * covers the case with no view attached, the views run the call, and afterApply lets the strategy
 * update the queue. Commands under AddToEndSingleStrategy keep only their latest instance, those
 * under OneExecutionStateStrategy are delivered once, and the SkipStrategy command is never
 * stored. The nested command classes hold the arguments used when the queue is replayed.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.raldavia;

import by.dorrinix.authentication.core.bus.event.LoginAdditionalEvent;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Moxy view state for the Raldavia payment screen. Each call becomes a command that is both forwarded
 * to the attached views and, depending on its strategy, stored for replay to views that attach
 * later.
 */
public final class RaldaviaPaymentViewState extends MvpViewState<GuestRaldaviaPaymentView> implements GuestRaldaviaPaymentView {
    @Override
    public final void showCartBlockedMessage() {
        // Each call queues a new ShowCloseOrderCommand, and AddToEndSingleStrategy removes the
        // previous one, so repeated calls leave a single entry for a view that attaches later.
        ShowCloseOrderCommand command = new ShowCloseOrderCommand();
        this.viewCommands.beforeApply(command);
        // Leaving here keeps whatever beforeApply queued; without a view, afterApply never runs
        // for this call.
        if (hasNotView()) {
            return;
        }
        for(GuestRaldaviaPaymentView view : this.views) {
            view.showCartBlockedMessage();
        }
        // afterApply runs only after every attached view has handled the call; one-execution
        // commands are removed from the queue at this point.
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showTotalPrice(Integer totalTitleRes, String amount) {
        UpdateToolbarSubtitleCommand command = new UpdateToolbarSubtitleCommand(totalTitleRes, amount);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for(GuestRaldaviaPaymentView view : this.views) {
            view.showTotalPrice(totalTitleRes, amount);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showError(String message, int severity, Integer errorCode) {
        // The command's constructor takes (errorCode, message, severity): showError("Card
        // rejected", 3, 402) stores errorCode 402, message "Card rejected" and severity 3.
        ShowSnackbarErrorCommand command = new ShowSnackbarErrorCommand(errorCode, message, severity);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for(GuestRaldaviaPaymentView view : this.views) {
            view.showError(message, severity, errorCode);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void onRetry() {
        // CloseScreenCommand is one-execution, so onRetry is not replayed to views that attach
        // after it has been delivered.
        CloseScreenCommand command = new CloseScreenCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for(GuestRaldaviaPaymentView view : this.views) {
            view.onRetry();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void setControlsState(boolean showProgress, boolean blockUi) {
        // Only the newest ShowToolbarProgressCommand stays queued, so a late view gets the last
        // showProgress and blockUi values rather than every intermediate change.
        ShowToolbarProgressCommand command = new ShowToolbarProgressCommand(showProgress, blockUi);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for(GuestRaldaviaPaymentView view : this.views) {
            view.setControlsState(showProgress, blockUi);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void authenticate2(LoginAdditionalEvent socialLoginData) {
        // authenticate2 is queued under OneExecutionStateStrategy, so with no view attached it is
        // delivered to the next view that attaches, exactly once.
        ShowSocialLoginCommand command = new ShowSocialLoginCommand(socialLoginData);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for(GuestRaldaviaPaymentView view : this.views) {
            view.authenticate2(socialLoginData);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void hideProgress() {
        // hideProgress uses SkipStrategy, so a call made with no view attached is dropped and a
        // view that attaches later never receives it.
        MoveNextStepCommand command = new MoveNextStepCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for(GuestRaldaviaPaymentView view : this.views) {
            view.hideProgress();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Holds both arguments of showTotalPrice so the latest total can be re-applied to a view that
     * attaches after the call.
     */
    public final class UpdateToolbarSubtitleCommand extends ViewCommand<GuestRaldaviaPaymentView> {
        public final Integer subtitleResId;

        public final String subtitle;

        public UpdateToolbarSubtitleCommand(Integer subtitleResId, String subtitle) {
            super("updateToolbarSubtitle", AddToEndSingleStrategy.class);
            this.subtitleResId = subtitleResId;
            this.subtitle = subtitle;
        }

        @Override
        public final void apply(GuestRaldaviaPaymentView mvpView) {
            mvpView.showTotalPrice(this.subtitleResId, this.subtitle);
        }
    }

    public final class MoveNextStepCommand extends ViewCommand<GuestRaldaviaPaymentView> {
        public MoveNextStepCommand() {
            super("moveNextStep", SkipStrategy.class);
        }

        @Override
        public final void apply(GuestRaldaviaPaymentView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Delivered once and then removed, so a view that attaches again does not repeat the error.
     */
    public final class ShowSnackbarErrorCommand extends ViewCommand<GuestRaldaviaPaymentView> {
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
        public final void apply(GuestRaldaviaPaymentView mvpView) {
            mvpView.showError(this.message, this.severity, this.errorCode);
        }
    }

    /**
     * Fields are named in the reverse of the constructor's order, but apply passes showProgress
     * first, matching setControlsState.
     */
    public final class ShowToolbarProgressCommand extends ViewCommand<GuestRaldaviaPaymentView> {
        public final boolean blockUi;

        public final boolean showProgress;

        public ShowToolbarProgressCommand(boolean showProgress, boolean blockUi) {
            super("showToolbarProgress", AddToEndSingleStrategy.class);
            this.showProgress = showProgress;
            this.blockUi = blockUi;
        }

        @Override
        public final void apply(GuestRaldaviaPaymentView mvpView) {
            mvpView.setControlsState(this.showProgress, this.blockUi);
        }
    }

    /**
     * Replays showCartBlockedMessage; because it is queued under AddToEndSingleStrategy, a view
     * that attaches later still receives it.
     */
    public final class ShowCloseOrderCommand extends ViewCommand<GuestRaldaviaPaymentView> {
        public ShowCloseOrderCommand() {
            super("showCloseOrder", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(GuestRaldaviaPaymentView mvpView) {
            mvpView.showCartBlockedMessage();
        }
    }

    public final class CloseScreenCommand extends ViewCommand<GuestRaldaviaPaymentView> {
        public CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(GuestRaldaviaPaymentView mvpView) {
            mvpView.onRetry();
        }
    }

    /**
     * Keeps the LoginAdditionalEvent for a single delivery to authenticate2, including a delayed
     * one when no view was attached at call time.
     */
    public final class ShowSocialLoginCommand extends ViewCommand<GuestRaldaviaPaymentView> {
        public final LoginAdditionalEvent loginData;

        public ShowSocialLoginCommand(LoginAdditionalEvent loginData) {
            super("showSocialLogin", OneExecutionStateStrategy.class);
            this.loginData = loginData;
        }

        @Override
        public final void apply(GuestRaldaviaPaymentView mvpView) {
            mvpView.authenticate2(this.loginData);
        }
    }

    /**
     * This method creates no command itself. It passes this view state to
     * CheckoutView.DefaultImpls.showError, so any view calls made there on the receiver use the
     * queuing methods above.
     */
    @Override
    public void showError(Integer messageRes, String message) {
        by.dorrinix.catalog.screen.checkout.base.CheckoutView.DefaultImpls.showError(this, messageRes, message);
    }
}
