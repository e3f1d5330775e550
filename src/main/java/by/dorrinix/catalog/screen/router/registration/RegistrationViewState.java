/*
 * Buffers RegistrationRouterView navigation calls through Moxy's view state so they reach a view
 * even when issued while none is attached. Each method builds a command, queues it through
 * OneExecutionStateStrategy and forwards it to every attached view, then lets the strategy remove
 * it. Every command here is one-time, so each navigation is delivered once and is not repeated
 * when the view is recreated.
 */
package by.dorrinix.catalog.screen.router.registration;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class RegistrationViewState extends MvpViewState<RegistrationRouterView> implements RegistrationRouterView {
    @Override
    public final void showResetPassword(String login, String password) {
        // The login and password stay in the queued command until it is delivered, and are then
        // removed along with it.
        ResetPasswordCommand command = new ResetPasswordCommand(login, password);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (RegistrationRouterView view : views) {
            view.showResetPassword(login, password);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showMainScreen() {
        // CloseScreenCommand replays showMainScreen once; with no view attached it waits for the
        // next attach.
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (RegistrationRouterView view : views) {
            view.showMainScreen();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showEmailConfirm(String token, String email) {
        // Token and email are stored in the command's login and password fields and passed back in
        // the same order, so showEmailConfirm receives token first, then email.
        ContinueRegistrationCommand command = new ContinueRegistrationCommand(token, email);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (RegistrationRouterView view : views) {
            view.showEmailConfirm(token, email);
        }
        viewCommands.afterApply(command);
    }

    public final class CloseScreenCommand extends ViewCommand {
        public CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((RegistrationRouterView)view).showMainScreen();
        }
    }

    public final class ResetPasswordCommand extends ViewCommand {
        public final String login;
        public final String password;

        public ResetPasswordCommand(String login, String password) {
            super("resetPassword", OneExecutionStateStrategy.class);
            this.login = login;
            this.password = password;
        }

        @Override
        public final void apply(MvpView view) {
            ((RegistrationRouterView)view).showResetPassword(login, password);
        }
    }

    public final class ContinueRegistrationCommand extends ViewCommand {
        public final String login;
        public final String password;

        public ContinueRegistrationCommand(String login, String password) {
            super("continueRegistration", OneExecutionStateStrategy.class);
            this.login = login;
            this.password = password;
        }

        @Override
        public final void apply(MvpView view) {
            ((RegistrationRouterView)view).showEmailConfirm(login, password);
        }
    }
}
