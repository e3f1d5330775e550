/*
 * Moxy view state for AddComplaintView. Each view method wraps its call in a command, records it
 * with viewCommands, forwards the call to every attached view, and then reports the command as
 * applied. When no view is attached, the method returns right after recording, so the command's
 * strategy decides whether the call is replayed when a view attaches. Each command class stores
 * the call's arguments, and its apply method repeats the same view call. For every method declared
 * in AddComplaintView, the strategy passed to the command's constructor matches the method's
 * annotation.
 */
package by.dorrinix.catalog.screen.add_complaint;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * View state
 */
public class AddComplaintView$$State extends MvpViewState<AddComplaintView> implements AddComplaintView {

    /**
     * Recording happens before the view check, so an error raised while no view is attached is
     * queued and shown once on the next attach.
     */
    @Override
    public void showSmsCodeError(String smsCodeError) {
        ValidateUserCommand command = new ValidateUserCommand(smsCodeError);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AddComplaintView view: views) {
            view.showSmsCodeError(smsCodeError);
        }
        // afterApply lets the strategy finish the command; for a one-execution command this
        // removes it, so it is not replayed to views that attach later.
        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AddComplaintView view: views) {
            view.closeScreen();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Same flow: a message issued while detached reaches the next attached view once, not every
     * view that attaches after it.
     */
    @Override
    public void showErrorMessage(String errorMessage) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(errorMessage);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AddComplaintView view: views) {
            view.showErrorMessage(errorMessage);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorGeneral() {
        ShowErrorGeneralCommand command = new ShowErrorGeneralCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AddComplaintView view: views) {
            view.showErrorGeneral();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void reauthenticate(Runnable onComplete) {
        ReauthenticateCommand command = new ReauthenticateCommand(onComplete);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AddComplaintView view : views) {
            view.reauthenticate(onComplete);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showMessageAddComplaintSuccessful() {
        ShowMessageAddComplaintSuccessfullCommand command = new ShowMessageAddComplaintSuccessfullCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AddComplaintView view : views) {
            view.showMessageAddComplaintSuccessful();
        }
        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingle keeps only the newest command of this class. For example, enableButton(false)
     * and then enableButton(true) while detached replays only true on attach.
     */
    @Override
    public void enableButton(boolean enable) {
        EnableButtonCommand command = new EnableButtonCommand(enable);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AddComplaintView view : views) {
            view.enableButton(enable);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Same replacement rule: showProgress(true) and then showProgress(false) leave only false to
     * be replayed to views that attach later.
     */
    @Override
    public void showProgress(boolean show) {
        ShowProgressCommand command = new ShowProgressCommand(show);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AddComplaintView view : views) {
            view.showProgress(show);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Stores the sms code error text in its login field, and apply passes that text back to
     * showSmsCodeError.
     */
    public class ValidateUserCommand extends ViewCommand {

        public final String login;

        public ValidateUserCommand(String login) {
            super("validateUser", OneExecutionStateStrategy.class);
            this.login = login;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((AddComplaintView) mvpView).showSmsCodeError(login);
        }
    }

    public class CloseScreenCommand extends ViewCommand {

        public CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((AddComplaintView) mvpView).closeScreen();
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand {

        public final String errorMessage;

        public ShowErrorMessageCommand(String errorMessage) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((AddComplaintView) mvpView).showErrorMessage(errorMessage);
        }
    }

    public class ShowErrorGeneralCommand extends ViewCommand {

        public ShowErrorGeneralCommand() {
            super("showErrorGeneral", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((AddComplaintView) mvpView).showErrorGeneral();
        }
    }

    /**
     * Holds the Runnable itself, so the callback given to reauthenticate reaches the view
     * unchanged.
     */
    public class ReauthenticateCommand extends ViewCommand {

        public final Runnable onComplete;

        public ReauthenticateCommand(Runnable onComplete) {
            super("reauthenticate", SkipStrategy.class);
            this.onComplete = onComplete;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((AddComplaintView) mvpView).reauthenticate(onComplete);
        }
    }

    public class ShowMessageAddComplaintSuccessfullCommand extends ViewCommand {

        public ShowMessageAddComplaintSuccessfullCommand() {
            super("showMessageAddComplaintSuccessfull", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((AddComplaintView) mvpView).showMessageAddComplaintSuccessful();
        }
    }

    /**
     * Stays in the state after it is applied, so the last enable value is also given to each view
     * that attaches later.
     */
    public class EnableButtonCommand extends ViewCommand {

        public final boolean enable;

        public EnableButtonCommand(boolean enable) {
            super("enableButton", AddToEndSingleStrategy.class);
            this.enable = enable;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((AddComplaintView) mvpView).enableButton(enable);
        }
    }

    /**
     * Like EnableButtonCommand, it stays queued and is replayed, so a reattached view shows the
     * latest progress state.
     */
    public class ShowProgressCommand extends ViewCommand {

        public final boolean show;

        public ShowProgressCommand(boolean show) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((AddComplaintView) mvpView).showProgress(show);
        }
    }
}
