/*
 * Queues and forwards the calls made on a cashless payment view through Moxy, so that attached
 * views are updated at once and views attaching later are brought up to date by replay. Every
 * interface method builds a command, registers it with viewCommands.beforeApply, returns early if
 * no view is attached, calls each attached view, and finally calls viewCommands.afterApply. The
 * strategy given to each command decides whether it is kept for replay, replaced by a newer call,
 * removed once delivered, or never stored.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.cashless;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public final class CashlessViewState extends MvpViewState<CashlessPaymentView> implements CashlessPaymentView {

    /**
     * Command to show close order message
     */
    public final class ShowCloseOrderCommand extends ViewCommand<CashlessPaymentView> {
        public ShowCloseOrderCommand() {
            // Class-based replacement keeps a single cart-blocked command in the queue, however
            // many times it is requested.
            super("showCloseOrder", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CashlessPaymentView view) {
            view.showCartBlockedMessage();
        }
    }

    /**
     * Command to update toolbar subtitle
     */
    public final class UpdateToolbarSubtitleCommand extends ViewCommand<CashlessPaymentView> {
        public final Integer subtitleRes;
        public final String subtitle;

        public UpdateToolbarSubtitleCommand(Integer subtitleRes, String subtitle) {
            // Only the newest subtitle command is kept for replay, so a view that attaches late
            // shows the last total only.
            super("updateToolbarSubtitle", AddToEndSingleStrategy.class);
            this.subtitleRes = subtitleRes;
            this.subtitle = subtitle;
        }

        @Override
        public void apply(CashlessPaymentView view) {
            view.showTotalPrice(subtitleRes, subtitle);
        }
    }

    /**
     * Command to show snackbar with error message
     */
    public final class ShowSnackbarErrorCommand extends ViewCommand<CashlessPaymentView> {
        public final int errorType;
        public final Integer errorCode;
        public final String message;

        public ShowSnackbarErrorCommand(Integer errorCode, String message, int errorType) {
            // The command is delivered once and then removed by afterApply. If no view is
            // attached, it stays queued until the first attach.
            super("showSnackbarError", OneExecutionStateStrategy.class);
            this.errorCode = errorCode;
            this.message = message;
            this.errorType = errorType;
        }

        @Override
        public void apply(CashlessPaymentView view) {
            view.showError(message, errorType, errorCode);
        }
    }

    /**
     * Command to move to the next step
     */
    public final class MoveNextStepCommand extends ViewCommand<CashlessPaymentView> {
        public MoveNextStepCommand() {
            // SkipStrategy keeps nothing, so hideProgress reaches only views that are attached at
            // the moment of the call.
            super("moveNextStep", SkipStrategy.class);
        }

        @Override
        public void apply(CashlessPaymentView view) {
            view.hideProgress();
        }
    }

    /**
     * Command to set toolbar progress state
     */
    public final class ShowToolbarProgressCommand extends ViewCommand<CashlessPaymentView> {

        final public boolean visible;
        final public boolean enabled;

        public ShowToolbarProgressCommand(boolean visible, boolean enabled) {
            // The last visible/enabled pair replaces earlier ones, so replay restores only the
            // final control state.
            super("showToolbarProgress", AddToEndSingleStrategy.class);
            this.visible = visible;
            this.enabled = enabled;
        }

        @Override
        public void apply(CashlessPaymentView view) {
            view.setControlsState(visible, enabled);
        }
    }

    /**
     * Command to refresh payment methods
     */
    public final class ShowNoPaymentMethodsCommand extends ViewCommand<CashlessPaymentView> {

        public ShowNoPaymentMethodsCommand() {
            // The "STATE" tag makes each refreshPayments call replace any queued command with the
            // same tag, so a reattached view replays one refresh.
            super("STATE", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(CashlessPaymentView view) {
            view.refreshPayments();
        }
    }

    @Override
    public void showCartBlockedMessage() {
        ShowCloseOrderCommand command = new ShowCloseOrderCommand();
        // Queuing happens before the attach check, which is what lets views that attach later
        // receive this command.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            // Leaving here without afterApply keeps one-execution commands pending until a view
            // receives them.
            return;
        }

        for (CashlessPaymentView view : views) {
            view.showCartBlockedMessage();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showTotalPrice(Integer subtitleRes, String subtitle) {
        UpdateToolbarSubtitleCommand command = new UpdateToolbarSubtitleCommand(subtitleRes, subtitle);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CashlessPaymentView view : views) {
            view.showTotalPrice(subtitleRes, subtitle);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String message, int errorType, Integer errorCode) {
        ShowSnackbarErrorCommand command = new ShowSnackbarErrorCommand(errorCode, message, errorType);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CashlessPaymentView view : views) {
            view.showError(message, errorType, errorCode);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void refreshPayments() {
        // This command has no arguments, so its replay simply calls refreshPayments again on the
        // new view.
        ShowNoPaymentMethodsCommand command = new ShowNoPaymentMethodsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CashlessPaymentView view : views) {
            view.refreshPayments();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setControlsState(boolean visible, boolean enabled) {
        ShowToolbarProgressCommand command = new ShowToolbarProgressCommand(visible, enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CashlessPaymentView view : views) {
            view.setControlsState(visible, enabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        // With no view attached this call is dropped entirely, because the skip strategy never
        // queues it.
        MoveNextStepCommand command = new MoveNextStepCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CashlessPaymentView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delegates to the shared CheckoutView.DefaultImpls.showError and passes this view state, so
     * nothing is queued by this method itself.
     */
    @Override
    public void showError(Integer messageRes, String message) {
        by.dorrinix.catalog.screen.checkout.base.CheckoutView.DefaultImpls.showError(this, messageRes, message);
    }
}
