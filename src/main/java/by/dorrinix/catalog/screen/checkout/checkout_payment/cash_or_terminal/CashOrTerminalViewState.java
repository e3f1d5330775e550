/*
 * Records every call made on a cash-or-terminal payment view as a Moxy command, forwards it to
 * each attached view, and keeps it so that views attaching later get the current screen state
 * replayed. Each interface method follows the same order: build a command, pass it to
 * viewCommands.beforeApply so its strategy stores or drops it, stop early when no view is
 * attached, call the attached views directly, then call viewCommands.afterApply so one-shot
 * strategies can remove it. The inner command classes hold the call's arguments, and their apply
 * methods repeat the same call on a single view during replay.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.cash_or_terminal;

import by.dorrinix.catalog.core.backend.entity.payment.PaymentMethod;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public final class CashOrTerminalViewState extends MvpViewState<CashOrTerminalPaymentView> implements CashOrTerminalPaymentView {

    /**
     * Command to show close order message
     */
    public final class ShowCloseOrderCommand extends ViewCommand<CashOrTerminalPaymentView> {
        public ShowCloseOrderCommand() {
            // AddToEndSingleStrategy matches queued commands by class, not by tag, so repeated
            // calls leave only the newest one to replay.
            super("showCloseOrder", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CashOrTerminalPaymentView view) {
            // Replays the call on a view that attaches after it was made.
            view.showCartBlockedMessage();
        }
    }

    /**
     * Command to update toolbar subtitle
     */
    public final class UpdateToolbarSubtitleCommand extends ViewCommand<CashOrTerminalPaymentView> {
        public final Integer subtitleRes;
        public final String subtitle;

        public UpdateToolbarSubtitleCommand(Integer subtitleRes, String subtitle) {
            // Only the latest resource and text pair survives in the queue, so a reattached view
            // shows the last total and not a history of totals.
            super("updateToolbarSubtitle", AddToEndSingleStrategy.class);
            this.subtitleRes = subtitleRes;
            this.subtitle = subtitle;
        }

        @Override
        public void apply(CashOrTerminalPaymentView view) {
            view.showTotalPrice(subtitleRes, subtitle);
        }
    }

    /**
     * Command to show snackbar with error message
     */
    public final class ShowSnackbarErrorCommand extends ViewCommand<CashOrTerminalPaymentView> {
        public final int errorType;
        public final Integer errorCode;
        public final String message;

        public ShowSnackbarErrorCommand(Integer errorCode, String message, int errorType) {
            // OneExecutionStateStrategy keeps the command only until one view has received it. An
            // error delivered to an attached view is not shown again on reattach, but one raised
            // with no view attached waits for the next attach.
            super("showSnackbarError", OneExecutionStateStrategy.class);
            this.errorCode = errorCode;
            this.message = message;
            this.errorType = errorType;
        }

        @Override
        public void apply(CashOrTerminalPaymentView view) {
            view.showError(message, errorType, errorCode);
        }
    }

    /**
     * Command to show payment methods
     */
    public final class ShowPaymentMethodsCommand extends ViewCommand<CashOrTerminalPaymentView> {
        public final String title;
        public final List<PaymentMethod> paymentMethods;

        public ShowPaymentMethodsCommand(List<PaymentMethod> paymentTypes, String defaultPaymentTitle) {
            // The "STATE" tag with AddToEndSingleTagStrategy replaces any earlier queued command
            // carrying the same tag, so only the most recent payment list is replayed. The
            // constructor takes the list first and the title second.
            super("STATE", AddToEndSingleTagStrategy.class);
            this.paymentMethods = paymentTypes;
            this.title = defaultPaymentTitle;
        }

        @Override
        public void apply(CashOrTerminalPaymentView view) {
            view.showPaymentTypes(title, paymentMethods);
        }
    }

    /**
     * Command to move to the next step
     */
    public final class MoveNextStepCommand extends ViewCommand<CashOrTerminalPaymentView> {
        public MoveNextStepCommand() {
            // SkipStrategy never stores the command, so a view that is not attached at call time
            // never receives hideProgress.
            super("moveNextStep", SkipStrategy.class);
        }

        @Override
        public void apply(CashOrTerminalPaymentView view) {
            view.hideProgress();
        }
    }

    /**
     * Command to set toolbar progress state
     */
    public final class ShowToolbarProgressCommand extends ViewCommand<CashOrTerminalPaymentView> {

        public final boolean visible;
        public final boolean enabled;

        public ShowToolbarProgressCommand(boolean visible, boolean enabled) {
            // Replacement by class means the last visible/enabled pair wins. For example, (true,
            // false) followed by (false, true) replays only (false, true).
            super("showToolbarProgress", AddToEndSingleStrategy.class);
            this.visible = visible;
            this.enabled = enabled;
        }

        @Override
        public void apply(CashOrTerminalPaymentView view) {
            view.setControlsState(visible, enabled);
        }
    }


    @Override
    public void showCartBlockedMessage() {
        ShowCloseOrderCommand command = new ShowCloseOrderCommand();
        // beforeApply runs before the view check so that the command is queued even when no view
        // is attached and can be replayed on attach.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            // Returning here skips afterApply, so a one-execution command stays queued for the
            // first view that attaches.
            return;
        }

        for (CashOrTerminalPaymentView view : views) {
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

        for (CashOrTerminalPaymentView view : views) {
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

        for (CashOrTerminalPaymentView view : views) {
            view.showError(message, errorType, errorCode);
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

        for (CashOrTerminalPaymentView view : views) {
            view.setControlsState(visible, enabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        MoveNextStepCommand command = new MoveNextStepCommand();
        // The skip strategy ignores this command in the queue, so with no view attached the call
        // has no effect.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CashOrTerminalPaymentView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPaymentTypes(String title, List<PaymentMethod> paymentMethods) {
        // The arguments are passed to the command in list-then-title order, which is the reverse
        // of this method's parameters.
        ShowPaymentMethodsCommand command = new ShowPaymentMethodsCommand(paymentMethods, title);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CashOrTerminalPaymentView view : views) {
            view.showPaymentTypes(title, paymentMethods);
        }

        viewCommands.afterApply(command);
    }

    /**
     * No command is built here. The call goes to CheckoutView.DefaultImpls.showError with this
     * view state as the receiver, so any view methods it calls back are queued through the methods
     * above.
     */
    @Override
    public void showError(Integer messageRes, String message) {
        by.dorrinix.catalog.screen.checkout.base.CheckoutView.DefaultImpls.showError(this, messageRes, message);
    }
}
