/*
 * Records and forwards calls of the guest cash-or-terminal payment view through Moxy. Each method
 * builds a command from its arguments and hands it to beforeApply. It then forwards the call to
 * every attached view and calls afterApply, returning early when none is attached. Six of its
 * commands use the same tags and strategies as the online payment view state. Payment methods go
 * under the tag "STATE" with AddToEndSingleTagStrategy, and the two-argument showError runs
 * CheckoutView's shared implementation instead of building a command.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.cash_or_terminal;

import by.dorrinix.catalog.core.backend.entity.payment.PaymentMethod;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public final class CashOrTerminalViewState extends MvpViewState<GuestCashOrTerminalPaymentView> implements GuestCashOrTerminalPaymentView {

    @Override
    public void showCartBlockedMessage() {
        // Repeated blocked-cart messages leave a single queued ShowCloseOrderCommand for replay.
        ShowCloseOrderCommand showCloseOrderCommand = new ShowCloseOrderCommand();
        viewCommands.beforeApply(showCloseOrderCommand);

        if (hasNotView()) {
            return;
        }

        for (GuestCashOrTerminalPaymentView view : views) {
            view.showCartBlockedMessage();
        }
        viewCommands.afterApply(showCloseOrderCommand);
    }

    public final class ShowCloseOrderCommand extends ViewCommand<GuestCashOrTerminalPaymentView> {
        public ShowCloseOrderCommand() {
            super("showCloseOrder", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GuestCashOrTerminalPaymentView guestCashOrTerminalPaymentView) {
            guestCashOrTerminalPaymentView.showCartBlockedMessage();
        }
    }

    @Override
    public void showTotalPrice(Integer res, String str) {
        // Resource id and text are kept together; after showTotalPrice(3, "p") and
        // showTotalPrice(4, "q"), only 4 and "q" reach a view that attaches later.
        UpdateToolbarSubtitleCommand updateToolbarSubtitleCommand = new UpdateToolbarSubtitleCommand(res, str);
        viewCommands.beforeApply(updateToolbarSubtitleCommand);

        if (hasNotView()) {
            return;
        }

        for (GuestCashOrTerminalPaymentView view : views) {
            view.showTotalPrice(res, str);
        }
        viewCommands.afterApply(updateToolbarSubtitleCommand);
    }

    public final class UpdateToolbarSubtitleCommand extends ViewCommand<GuestCashOrTerminalPaymentView> {
        public final Integer subtitleRes;
        public final String subtitle;
        public UpdateToolbarSubtitleCommand(Integer num, String str) {
            super("updateToolbarSubtitle", AddToEndSingleStrategy.class);
            subtitleRes = num;
            subtitle = str;
        }

        @Override
        public void apply(GuestCashOrTerminalPaymentView guestCashOrTerminalPaymentView) {
            guestCashOrTerminalPaymentView.showTotalPrice(subtitleRes, subtitle);
        }
    }

    /**
     * The error is queued with OneExecutionStateStrategy, so a view attached later shows it once
     * and afterApply then drops it.
     */
    @Override
    public void showError(String str, int i, Integer num) {
        // The constructor takes num, str, i while showError takes str, i, num. Swapping
        // the int and the Integer still compiles through boxing, and a null errorCode would then
        // fail on unboxing.
        ShowSnackbarErrorCommand showSnackbarErrorCommand = new ShowSnackbarErrorCommand(num, str, i);
        viewCommands.beforeApply(showSnackbarErrorCommand);

        // Returning before afterApply keeps the one-shot error queued until a view attaches and
        // receives it.
        if (hasNotView()) {
            return;
        }

        for (GuestCashOrTerminalPaymentView view : views) {
            view.showError(str, i, num);
        }
        viewCommands.afterApply(showSnackbarErrorCommand);
    }

    public final class ShowSnackbarErrorCommand extends ViewCommand<GuestCashOrTerminalPaymentView> {
        public final String message;
        public final int duration;
        public final Integer errorCode;

        public ShowSnackbarErrorCommand(Integer num, String str, int i) {
            super("showSnackbarError", OneExecutionStateStrategy.class);
            errorCode = num;
            message = str;
            duration = i;
        }

        @Override
        public void apply(GuestCashOrTerminalPaymentView guestCashOrTerminalPaymentView) {
            guestCashOrTerminalPaymentView.showError(message, duration, errorCode);
        }
    }

    @Override
    public void onRetry() {
        // onRetry is stored as CloseScreenCommand and delivered only once.
        CloseScreenCommand closeScreenCommand = new CloseScreenCommand();
        viewCommands.beforeApply(closeScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (GuestCashOrTerminalPaymentView view : views) {
            view.onRetry();
        }
        viewCommands.afterApply(closeScreenCommand);
    }

    public final class CloseScreenCommand extends ViewCommand<GuestCashOrTerminalPaymentView> {
        public CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GuestCashOrTerminalPaymentView guestCashOrTerminalPaymentView) {
            guestCashOrTerminalPaymentView.onRetry();
        }
    }

    @Override
    public void setControlsState(boolean z, boolean z2) {
        // visible takes the first flag and enabled the second; only the newest pair is kept for
        // replay.
        ShowToolbarProgressCommand showToolbarProgressCommand = new ShowToolbarProgressCommand(z, z2);
        viewCommands.beforeApply(showToolbarProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (GuestCashOrTerminalPaymentView view : views) {
            view.setControlsState(z, z2);
        }
        viewCommands.afterApply(showToolbarProgressCommand);
    }

    public final class ShowToolbarProgressCommand extends ViewCommand<GuestCashOrTerminalPaymentView> {
        public final boolean visible;
        public final boolean enabled;


        public ShowToolbarProgressCommand(boolean z, boolean z2) {
            super("showToolbarProgress", AddToEndSingleStrategy.class);
            visible = z;
            enabled = z2;
        }

        @Override
        public void apply(GuestCashOrTerminalPaymentView guestCashOrTerminalPaymentView) {
            guestCashOrTerminalPaymentView.setControlsState(visible, enabled);
        }
    }




    @Override
    public void hideProgress() {
        // SkipStrategy stores nothing, so hideProgress reaches only the views attached at the
        // moment of the call.
        MoveNextStepCommand moveNextStepCommand = new MoveNextStepCommand();
        viewCommands.beforeApply(moveNextStepCommand);

        if (hasNotView()) {
            return;
        }

        for (GuestCashOrTerminalPaymentView view : views) {
            view.hideProgress();
        }
        viewCommands.afterApply(moveNextStepCommand);
    }

    public final class MoveNextStepCommand extends ViewCommand<GuestCashOrTerminalPaymentView> {
        public MoveNextStepCommand() {
            super("moveNextStep", SkipStrategy.class);
        }

        @Override
        public void apply(GuestCashOrTerminalPaymentView guestCashOrTerminalPaymentView) {
            guestCashOrTerminalPaymentView.hideProgress();
        }
    }

    @Override
    public void showPaymentTypes(String str, List<PaymentMethod> list) {
        // The constructor takes the list first and the subtitle second, the reverse of this
        // method's order; apply restores the method's order on replay.
        ShowPaymentMethodsCommand showPaymentMethodsCommand = new ShowPaymentMethodsCommand(list, str);
        viewCommands.beforeApply(showPaymentMethodsCommand);

        if (hasNotView()) {
            return;
        }

        for (GuestCashOrTerminalPaymentView view : views) {
            view.showPaymentTypes(str, list);
        }
        viewCommands.afterApply(showPaymentMethodsCommand);
    }

    public final class ShowPaymentMethodsCommand extends ViewCommand<GuestCashOrTerminalPaymentView> {
        /**
         * Stores the caller's list as is, so a replay shows the list's contents at that time.
         */
        public final List<PaymentMethod> paymentMethods;
        public final String subtitle;
        public ShowPaymentMethodsCommand(List<PaymentMethod> list, String str) {
            // AddToEndSingleTagStrategy drops every queued command tagged "STATE" before adding
            // this one, so each call leaves exactly one command with that tag: lists A then B
            // replay as B only.
            super("STATE", AddToEndSingleTagStrategy.class);
            paymentMethods = list;
            subtitle = str;
        }

        @Override
        public void apply(GuestCashOrTerminalPaymentView guestCashOrTerminalPaymentView) {
            guestCashOrTerminalPaymentView.showPaymentTypes(subtitle, paymentMethods);
        }
    }

    /**
     * This overload builds no command of its own: it runs CheckoutView.DefaultImpls.showError with
     * this view state as the receiver, so any view calls that code makes on the receiver pass
     * through this class's recording methods rather than straight to the views.
     */
    @Override
    public void showError(Integer messageRes, String message) {
        by.dorrinix.catalog.screen.checkout.base.CheckoutView.DefaultImpls.showError(this, messageRes, message);
    }
}
