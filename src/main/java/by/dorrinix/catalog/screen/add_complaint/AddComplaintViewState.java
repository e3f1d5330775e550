/*
 * Proxies AddComplaintView calls through Moxy so a presenter can call the view whether or not one
 * is attached. Each method queues a command via viewCommands.beforeApply, returns early when
 * hasNotView() is true, and otherwise calls every attached view and then viewCommands.afterApply.
 * Progress and send-button state use AddToEndSingleStrategy and survive reattachment as their
 * latest value. Success, error, close and one-time message commands use OneExecutionStateStrategy
 * and are shown once, while the authentication request uses SkipStrategy and is never stored.
 */
package by.dorrinix.catalog.screen.add_complaint;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public final class AddComplaintViewState extends MvpViewState<AddComplaintView> implements AddComplaintView {
    @Override
    public void setProgressVisible(boolean show) {
        ShowProgressCommand command = new ShowProgressCommand(show);
        // Queuing through beforeApply before checking for views means a call made while the screen
        // is detached is still kept for replay, except for the skipped authentication request.
        viewCommands.beforeApply(command);

        // This early return leaves one-execution commands such as showSuccess or closeScreen
        // queued, so they run when the next view attaches.
        if (hasNotView()) return;

        for (var view : views) {
            view.setProgressVisible(show);
        }

        // afterApply removes one-execution commands after delivery; for the AddToEndSingleStrategy
        // command built here it leaves the latest value in place.
        viewCommands.afterApply(command);
    }

    @Override
    public void setSendEnabled(boolean enable) {
        // Example: setSendEnabled(false) then setSendEnabled(true) while no view is attached
        // leaves only the true command queued, so the view that attaches ends up enabled.
        EnableButtonCommand command = new EnableButtonCommand(enable);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (var view : views) {
            view.setSendEnabled(enable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSuccess() {
        ShowSuccessMessageAddComplaintCommand command = new ShowSuccessMessageAddComplaintCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (var view : views) {
            view.showSuccess();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showGeneralError() {
        ShowErrorGeneralCommand command = new ShowErrorGeneralCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (var view : views) {
            view.showGeneralError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // Because closeScreen is one-execution, a close requested while detached is carried out
        // when a view next attaches, then removed so it does not repeat.
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (var view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String message) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (var view : views) {
            view.showError(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void requestAuthentication() {
        ReauthenticateCommand command = new ReauthenticateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (var view : views) {
            view.requestAuthentication();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Only the newest progress command is kept, so a reattached view gets the final visibility
     * rather than each earlier value in turn.
     */
    public final class ShowProgressCommand extends ViewCommand<AddComplaintView> {
        public final boolean show;

        public ShowProgressCommand(boolean show) {
            super("setProgressVisible", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(AddComplaintView v) {
            v.setProgressVisible(show);
        }
    }

    public final class EnableButtonCommand extends ViewCommand<AddComplaintView> {
        public final boolean enable;

        public EnableButtonCommand(boolean enable) {
            super("setSendEnabled", AddToEndSingleStrategy.class);
            this.enable = enable;
        }

        @Override
        public void apply(AddComplaintView v) {
            v.setSendEnabled(enable);
        }
    }

    /**
     * A success shown while detached waits in the queue and is displayed once on the next attach.
     */
    public final class ShowSuccessMessageAddComplaintCommand extends ViewCommand<AddComplaintView> {
        public ShowSuccessMessageAddComplaintCommand() {
            super("showSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddComplaintView v) {
            v.showSuccess();
        }
    }

    public final class ShowErrorGeneralCommand extends ViewCommand<AddComplaintView> {
        public ShowErrorGeneralCommand() {
            super("showGeneralError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddComplaintView v) {
            v.showGeneralError();
        }
    }

    public final class CloseScreenCommand extends ViewCommand<AddComplaintView> {
        public CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddComplaintView v) {
            v.closeScreen();
        }
    }

    /**
     * The message is forwarded exactly as given to showError and is shown once.
     */
    public final class ShowErrorMessageCommand extends ViewCommand<AddComplaintView> {
        public final String message;

        public ShowErrorMessageCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AddComplaintView v) {
            v.showError(message);
        }
    }

    public final class ReauthenticateCommand extends ViewCommand<AddComplaintView> {
        public ReauthenticateCommand() {
            // SkipStrategy does not store the command. If no view is attached when requestAuthentication
            // is called, the request is lost rather than replayed later.
            super("requestAuthentication", SkipStrategy.class);
        }

        @Override
        public void apply(AddComplaintView v) {
            v.requestAuthentication();
        }
    }

    @Override
    public void showMessageOnce(String message) {
        // showMessageOnce is recorded as ValidateUserCommand, which stores the message in its user
        // field.
        ValidateUserCommand command = new ValidateUserCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (var view : views) {
            view.showMessageOnce(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * OneExecutionStateStrategy gives showMessageOnce its once-only delivery: the message reaches
     * the current views, or waits for the next attach, and is then removed.
     */
    public final class ValidateUserCommand extends ViewCommand<AddComplaintView> {
        public final String user;

        public ValidateUserCommand(String message) {
            super("validateUser", OneExecutionStateStrategy.class);
            user = message;
        }

        @Override
        public void apply(AddComplaintView v) {
            v.showMessageOnce(user);
        }
    }
}
