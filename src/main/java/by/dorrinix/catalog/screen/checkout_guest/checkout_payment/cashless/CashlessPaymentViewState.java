/*
 * Turns each call a presenter makes on the cashless payment screen into a Moxy ViewCommand and
 * forwards it to every attached GuestCashlessPaymentView. Each overridden method follows one
 * order: build the command, pass it to viewCommands.beforeApply so its strategy can queue or drop
 * it, return if no view is attached, call the same method on each view, then call afterApply. The
 * queue inside viewCommands is the state all methods share, and its contents decide what a view
 * receives when it attaches later. The nested command classes hold the call's arguments and replay
 * them through apply.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.cashless;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public final class CashlessPaymentViewState extends MvpViewState<GuestCashlessPaymentView> implements GuestCashlessPaymentView {
    @Override
    public final void showCartBlockedMessage() {
        // beforeApply must run before the no-view check so that, under AddToEndSingleStrategy, the
        // command is queued even while nothing is attached and is replayed once a view attaches.
        ShowCloseOrderCommand command = new ShowCloseOrderCommand();
        this.viewCommands.beforeApply(command);
        // Returning here skips afterApply, so a command whose strategy removes it after execution
        // stays in the queue until a view actually receives it.
        if (hasNotView()) {
            return;
        }
        for(GuestCashlessPaymentView view : this.views) {
            view.showCartBlockedMessage();
        }
        // afterApply lets the strategy adjust the queue after the views ran the call; for
        // OneExecutionStateStrategy commands, this is where they are dropped.
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showTotalPrice(Integer totalTitleRes, String amount) {
        UpdateToolbarSubtitleCommand command = new UpdateToolbarSubtitleCommand(totalTitleRes, amount);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for(GuestCashlessPaymentView view : this.views) {
            view.showTotalPrice(totalTitleRes, amount);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showError(String message, int severity, Integer errorCode) {
        // The constructor takes the arguments in a different order than this method:
        // showError("Declined", 2, 51) builds a command with errorCode 51, message "Declined" and
        // severity 2, and apply passes them back in the method's order.
        ShowSnackbarErrorCommand command = new ShowSnackbarErrorCommand(errorCode, message, severity);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for(GuestCashlessPaymentView view : this.views) {
            view.showError(message, severity, errorCode);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void onRetry() {
        // CloseScreenCommand uses OneExecutionStateStrategy, so onRetry reaches the views attached
        // now and is not replayed to later ones; if none is attached, it waits for the next view
        // and is then removed.
        CloseScreenCommand command = new CloseScreenCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for(GuestCashlessPaymentView view : this.views) {
            view.onRetry();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void updatePayments() {
        // ShowStateCommand replaces any queued command with the tag "STATE", so only the latest
        // updatePayments call stays queued.
        ShowStateCommand command = new ShowStateCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for(GuestCashlessPaymentView view : this.views) {
            view.updatePayments();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void setControlsState(boolean showProgress, boolean blockUi) {
        // AddToEndSingleStrategy keeps only the newest ShowToolbarProgressCommand, so after (true,
        // true) and then (false, false), a view attaching later receives only (false, false).
        ShowToolbarProgressCommand command = new ShowToolbarProgressCommand(showProgress, blockUi);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for(GuestCashlessPaymentView view : this.views) {
            view.setControlsState(showProgress, blockUi);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void hideProgress() {
        // MoveNextStepCommand uses SkipStrategy and is never queued, so a hideProgress made with
        // no view attached is lost rather than delivered later.
        MoveNextStepCommand command = new MoveNextStepCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for(GuestCashlessPaymentView view : this.views) {
            view.hideProgress();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Replays showTotalPrice; the fields keep both arguments so a view that attaches later shows
     * the last total that was sent.
     */
    public final class UpdateToolbarSubtitleCommand extends ViewCommand<GuestCashlessPaymentView> {
        public final Integer subtitleResId;

        public final String subtitle;

        public UpdateToolbarSubtitleCommand(Integer subtitleResId, String subtitle) {
            super("updateToolbarSubtitle", AddToEndSingleStrategy.class);
            this.subtitleResId = subtitleResId;
            this.subtitle = subtitle;
        }

        @Override
        public final void apply(GuestCashlessPaymentView mvpView) {
            mvpView.showTotalPrice(this.subtitleResId, this.subtitle);
        }
    }

    public final class MoveNextStepCommand extends ViewCommand<GuestCashlessPaymentView> {
        public MoveNextStepCommand() {
            super("moveNextStep", SkipStrategy.class);
        }

        @Override
        public final void apply(GuestCashlessPaymentView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Under OneExecutionStateStrategy the error is delivered once and then removed from the queue,
     * so a view that attaches again does not show it a second time.
     */
    public final class ShowSnackbarErrorCommand extends ViewCommand<GuestCashlessPaymentView> {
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
        public final void apply(GuestCashlessPaymentView mvpView) {
            mvpView.showError(this.message, this.severity, this.errorCode);
        }
    }

    public final class ShowToolbarProgressCommand extends ViewCommand<GuestCashlessPaymentView> {
        public final boolean blockUi;

        public final boolean showProgress;

        public ShowToolbarProgressCommand(boolean showProgress, boolean blockUi) {
            super("showToolbarProgress", AddToEndSingleStrategy.class);
            this.showProgress = showProgress;
            this.blockUi = blockUi;
        }

        @Override
        public final void apply(GuestCashlessPaymentView mvpView) {
            mvpView.setControlsState(this.showProgress, this.blockUi);
        }
    }

    public final class ShowCloseOrderCommand extends ViewCommand<GuestCashlessPaymentView> {
        public ShowCloseOrderCommand() {
            super("showCloseOrder", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(GuestCashlessPaymentView mvpView) {
            mvpView.showCartBlockedMessage();
        }
    }

    public final class CloseScreenCommand extends ViewCommand<GuestCashlessPaymentView> {
        public CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(GuestCashlessPaymentView mvpView) {
            mvpView.onRetry();
        }
    }

    /**
     * AddToEndSingleTagStrategy matches on the tag "STATE" rather than on the class, so any
     * command carrying that tag would replace, or be replaced by, this one.
     */
    public final class ShowStateCommand extends ViewCommand<GuestCashlessPaymentView> {
        public ShowStateCommand() {
            super("STATE", AddToEndSingleTagStrategy.class);
        }

        @Override
        public final void apply(GuestCashlessPaymentView mvpView) {
            mvpView.updatePayments();
        }
    }

    /**
     * This method creates no command of its own. It passes this view state to
     * CheckoutView.DefaultImpls.showError, so any view methods that call invokes on its receiver
     * go through the queuing methods above.
     */
    @Override
    public void showError(Integer messageRes, String message) {
        by.dorrinix.catalog.screen.checkout.base.CheckoutView.DefaultImpls.showError(this, messageRes, message);
    }
}
