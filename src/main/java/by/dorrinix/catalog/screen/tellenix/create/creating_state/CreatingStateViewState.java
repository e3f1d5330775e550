/*
 * Moxy view state for the creating screen. Each presenter call is wrapped in a command, recorded
 * in viewCommands according to its strategy, and forwarded to every attached view. beforeApply
 * runs before the check for attached views, so a command that its strategy keeps is replayed when
 * a view attaches later. The error command uses SkipStrategy and is lost when no view is attached.
 * The other four use OneExecutionStateStrategy and are delivered once, either now or on the next
 * attach.
 */
package by.dorrinix.catalog.screen.tellenix.create.creating_state;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public final class CreatingStateViewState extends MvpViewState<TellenixCreatingStateView> implements TellenixCreatingStateView {
    @Override
    public void showSnackbarError(Integer messageRes) {
        ShowSnackbarErrorCommand showSnackbarErrorCommand = new ShowSnackbarErrorCommand(messageRes);
        // Under SkipStrategy this records nothing, so with no view attached the error is dropped
        // rather than shown later.
        this.viewCommands.beforeApply(showSnackbarErrorCommand);
        if (this.hasNotView()) {
            return;
        }
        for (TellenixCreatingStateView view : this.views) {
            view.showSnackbarError(messageRes);
        }
        this.viewCommands.afterApply(showSnackbarErrorCommand);
    }

    @Override
    public void showSuccess() {
        ShowSuccessCommand showSuccessCommand = new ShowSuccessCommand();
        this.viewCommands.beforeApply(showSuccessCommand);
        // Returning early also skips afterApply, so the one-shot command stays queued until a view
        // attaches and receives it.
        if (this.hasNotView()) {
            return;
        }
        for (TellenixCreatingStateView view : this.views) {
            view.showSuccess();
        }
        this.viewCommands.afterApply(showSuccessCommand);
    }

    @Override
    public void showProgress(int statusRes) {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(statusRes);
        this.viewCommands.beforeApply(showProgressCommand);
        if (this.hasNotView()) {
            return;
        }
        for (TellenixCreatingStateView view : this.views) {
            view.showProgress(statusRes);
        }
        // afterApply removes the one-shot command once the views have run it, so a view attaching
        // later does not receive an old progress state again.
        this.viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void closeAfterSuccess(String message) {
        CloseAfterSuccessCommand closeAfterSuccessCommand = new CloseAfterSuccessCommand(message);
        this.viewCommands.beforeApply(closeAfterSuccessCommand);
        if (this.hasNotView()) {
            return;
        }
        for (TellenixCreatingStateView view : this.views) {
            view.closeAfterSuccess(message);
        }
        this.viewCommands.afterApply(closeAfterSuccessCommand);
    }

    @Override
    public void showWaitMoreTime() {
        ShowWaitMoreTimeCommand showWaitMoreTimeCommand = new ShowWaitMoreTimeCommand();
        this.viewCommands.beforeApply(showWaitMoreTimeCommand);
        if (this.hasNotView()) {
            return;
        }
        for (TellenixCreatingStateView view : this.views) {
            view.showWaitMoreTime();
        }
        this.viewCommands.afterApply(showWaitMoreTimeCommand);
    }

    /**
     * This holds the call's argument so the command can replay it; the string passed to the parent
     * is its tag.
     */
    public class ShowSnackbarErrorCommand extends ViewCommand<TellenixCreatingStateView> {
        public final Integer messageRes;

        public ShowSnackbarErrorCommand(Integer messageRes) {
            super("showSnackbarError", SkipStrategy.class);
            this.messageRes = messageRes;
        }

        public void apply(TellenixCreatingStateView mvpView) {
            mvpView.showSnackbarError(messageRes);
        }
    }

    public class ShowSuccessCommand extends ViewCommand<TellenixCreatingStateView> {
        public ShowSuccessCommand() {
            super("showSuccess", OneExecutionStateStrategy.class);
        }

        public void apply(TellenixCreatingStateView mvpView) {
            mvpView.showSuccess();
        }
    }

    public class ShowProgressCommand extends ViewCommand<TellenixCreatingStateView> {
        public final int statusRes;

        public ShowProgressCommand(int statusRes) {
            super("showProgress", OneExecutionStateStrategy.class);
            this.statusRes = statusRes;
        }

        public void apply(TellenixCreatingStateView mvpView) {
            mvpView.showProgress(statusRes);
        }
    }

    /**
     * This carries the message to the view's closeAfterSuccess and is delivered once, even if the
     * view attaches after the call.
     */
    public class CloseAfterSuccessCommand extends ViewCommand<TellenixCreatingStateView> {
        public final String message;

        public CloseAfterSuccessCommand(String message) {
            super("closeAfterSuccess", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void apply(TellenixCreatingStateView mvpView) {
            mvpView.closeAfterSuccess(message);
        }
    }

    /**
     * This one-shot command takes no arguments; repeated calls while no view is attached queue
     * separate instances.
     */
    public class ShowWaitMoreTimeCommand extends ViewCommand<TellenixCreatingStateView> {
        public ShowWaitMoreTimeCommand() {
            super("showWaitMoreTime", OneExecutionStateStrategy.class);
        }

        public void apply(TellenixCreatingStateView mvpView) {
            mvpView.showWaitMoreTime();
        }
    }
}
