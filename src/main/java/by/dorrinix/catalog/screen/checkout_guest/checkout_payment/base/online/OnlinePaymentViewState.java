/*
 * Moxy view state for the guest online payment screen. Each method builds a command from its
 * arguments and registers it through beforeApply. If views are present, it forwards the call to
 * them and then calls afterApply. The strategy named in each command's constructor decides what is
 * kept for views that attach later. AddToEndSingleStrategy keeps only the newest command of that
 * class. OneExecutionStateStrategy keeps a command until it has been applied once. SkipStrategy
 * stores nothing.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.base.online;

import by.dorrinix.authentication.core.bus.event.LoginAdditionalEvent;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public final class OnlinePaymentViewState extends MvpViewState<GuestOnlineCheckoutPaymentView>
        implements GuestOnlineCheckoutPaymentView {

    @Override
    public void showCartBlockedMessage() {

        // ShowCloseOrderCommand replays showCartBlockedMessage; AddToEndSingleStrategy keeps at
        // most one of it queued, however often the message is raised.
        ShowCloseOrderCommand showCloseOrderCommand = new ShowCloseOrderCommand();
        viewCommands.beforeApply(showCloseOrderCommand);

        if (hasNotView()) {
            return;
        }

        for (GuestOnlineCheckoutPaymentView view : views) {
            view.showCartBlockedMessage();
        }
        viewCommands.afterApply(showCloseOrderCommand);
    }

    public final class ShowCloseOrderCommand extends ViewCommand<GuestOnlineCheckoutPaymentView> {
        public ShowCloseOrderCommand() {
            super("showCloseOrder", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GuestOnlineCheckoutPaymentView guestOnlineCheckoutPaymentView) {
            guestOnlineCheckoutPaymentView.showCartBlockedMessage();
        }
    }

    @Override
    public void showTotalPrice(Integer res, String str) {
        // Price resource and text travel in one command, so a replay restores the pair from a
        // single call: showTotalPrice(1, "a") then showTotalPrice(2, "b") replays only 2 and "b".
        UpdateToolbarSubtitleCommand updateToolbarSubtitleCommand = new UpdateToolbarSubtitleCommand(res, str);
        viewCommands.beforeApply(updateToolbarSubtitleCommand);

        if (hasNotView()) {
            return;
        }

        for (GuestOnlineCheckoutPaymentView view : views) {
            view.showTotalPrice(res,str);
        }
        viewCommands.afterApply(updateToolbarSubtitleCommand);
    }

    public final class UpdateToolbarSubtitleCommand extends ViewCommand<GuestOnlineCheckoutPaymentView> {
        public final Integer subtitleRes;
        public final String subtitle;
        public UpdateToolbarSubtitleCommand(Integer num, String str) {
            super("updateToolbarSubtitle", AddToEndSingleStrategy.class);
            subtitleRes = num;
            subtitle = str;
        }

        @Override
        public void apply(GuestOnlineCheckoutPaymentView guestOnlineCheckoutPaymentView) {
            guestOnlineCheckoutPaymentView.showTotalPrice(subtitleRes, subtitle);
        }
    }

    @Override
    public void showSnackbarError(String str, int i, Integer num) {
        // The constructor takes (num, str, i) rather than the method's order; apply puts them back
        // as message, duration, errorCode, so both paths pass the same values to the view.
        ShowSnackbarErrorCommand showSnackbarErrorCommand = new ShowSnackbarErrorCommand(num, str, i);
        viewCommands.beforeApply(showSnackbarErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (GuestOnlineCheckoutPaymentView view : views) {
            view.showSnackbarError(str, i, num);
        }
        viewCommands.afterApply(showSnackbarErrorCommand);
    }

    public final class ShowSnackbarErrorCommand extends ViewCommand<GuestOnlineCheckoutPaymentView> {
        public final String message;
        public final int duration;
        public final Integer errorCode;

        public ShowSnackbarErrorCommand(Integer num, String str, int i) {
            // A snackbar raised while no view is attached stays queued and is shown once on
            // attach. afterApply then removes it, so a later reattach does not show it again. This
            // strategy does not drop earlier entries, so two calls queue two snackbars.
            super("showSnackbarError", OneExecutionStateStrategy.class);
            errorCode = num;
            message = str;
            duration = i;
        }

        @Override
        public void apply(GuestOnlineCheckoutPaymentView guestOnlineCheckoutPaymentView) {
            guestOnlineCheckoutPaymentView.showSnackbarError(message, duration, errorCode);
        }
    }

    @Override
    public void onRetry() {
        // onRetry is recorded as CloseScreenCommand with OneExecutionStateStrategy, so it reaches
        // a view once, even when it was called before any view attached.
        CloseScreenCommand closeScreenCommand = new CloseScreenCommand();
        viewCommands.beforeApply(closeScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (GuestOnlineCheckoutPaymentView view : views) {
            view.onRetry();
        }
        viewCommands.afterApply(closeScreenCommand);
    }

    public final class CloseScreenCommand extends ViewCommand<GuestOnlineCheckoutPaymentView> {
        public CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GuestOnlineCheckoutPaymentView guestOnlineCheckoutPaymentView) {
            guestOnlineCheckoutPaymentView.onRetry();
        }
    }

    @Override
    public void setControlsState(boolean z, boolean z2) {
        // The first flag is stored as visible and the second as enabled, and apply passes them
        // back in the same order; only the newest pair is kept for replay.
        ShowToolbarProgressCommand showToolbarProgressCommand = new ShowToolbarProgressCommand(z, z2);
        viewCommands.beforeApply(showToolbarProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (GuestOnlineCheckoutPaymentView view : views) {
            view.setControlsState(z, z2);
        }
        viewCommands.afterApply(showToolbarProgressCommand);
    }

    public final class ShowToolbarProgressCommand extends ViewCommand<GuestOnlineCheckoutPaymentView> {
        public final boolean visible;
        public final boolean enabled;


        public ShowToolbarProgressCommand(boolean z, boolean z2) {
            super("showToolbarProgress", AddToEndSingleStrategy.class);
            visible = z;
            enabled = z2;
        }

        @Override
        public void apply(GuestOnlineCheckoutPaymentView guestOnlineCheckoutPaymentView) {
            guestOnlineCheckoutPaymentView.setControlsState(visible, enabled);
        }
    }

    @Override
    public void showSocialLogin(LoginAdditionalEvent socialLoginData) {
        // The login event is delivered once through OneExecutionStateStrategy, so reattaching
        // after it was shown does not start social login again.
        ShowSocialLoginCommand showSocialLoginCommand = new ShowSocialLoginCommand(socialLoginData);
        viewCommands.beforeApply(showSocialLoginCommand);

        if (hasNotView()) {
            return;
        }

        for (GuestOnlineCheckoutPaymentView view : views) {
            view.showSocialLogin(socialLoginData);
        }
        viewCommands.afterApply(showSocialLoginCommand);
    }

    public final class ShowSocialLoginCommand extends ViewCommand<GuestOnlineCheckoutPaymentView> {
        public final LoginAdditionalEvent loginData;
        public ShowSocialLoginCommand(LoginAdditionalEvent socialLoginData) {
            super("showSocialLogin", OneExecutionStateStrategy.class);
            loginData = socialLoginData;
        }

        @Override
        public void apply(GuestOnlineCheckoutPaymentView guestOnlineCheckoutPaymentView) {
            guestOnlineCheckoutPaymentView.showSocialLogin(loginData);
        }
    }

    @Override
    public void hideProgress() {
        // hideProgress maps to MoveNextStepCommand with SkipStrategy, which keeps nothing: a call
        // made while no view is attached is lost, and a view attaching later is not told to hide
        // progress.
        MoveNextStepCommand moveNextStepCommand = new MoveNextStepCommand();
        viewCommands.beforeApply(moveNextStepCommand);

        if (hasNotView()) {
            return;
        }

        for (GuestOnlineCheckoutPaymentView view : views) {
            view.hideProgress();
        }
        viewCommands.afterApply(moveNextStepCommand);
    }

    public final class MoveNextStepCommand extends ViewCommand<GuestOnlineCheckoutPaymentView> {
        public MoveNextStepCommand() {
            super("moveNextStep", SkipStrategy.class);
        }

        @Override
        public void apply(GuestOnlineCheckoutPaymentView guestOnlineCheckoutPaymentView) {
            guestOnlineCheckoutPaymentView.hideProgress();
        }
    }
}
