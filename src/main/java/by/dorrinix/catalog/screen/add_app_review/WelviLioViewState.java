/*
 * Records each WelviLioView call as a Moxy command and forwards it to attached views. Every
 * overriding method follows one order: build the command, pass it to viewCommands.beforeApply,
 * stop if hasNotView() is true, call the same method on each view, then call
 * viewCommands.afterApply. Review-text, send-enabled and progress commands use
 * AddToEndSingleStrategy, so the latest value of each is kept for a view that attaches later.
 * Success, close and error commands use OneExecutionStateStrategy, so each reaches a view once.
 */
package by.dorrinix.catalog.screen.add_app_review;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * View-state proxy for WelviLioView. Each call is stored in viewCommands according to its Moxy
 * strategy and then forwarded to every attached view, so a view that attaches later gets the
 * stored commands replayed.
 */
public final class WelviLioViewState extends MvpViewState<WelviLioView> implements WelviLioView {

    @Override
    public void closeScreen() {
        FinishSuccessCommand command = new FinishSuccessCommand();
        // beforeApply lets the command's strategy update the stored queue first, so the call is
        // recorded even when no view is attached yet.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so a one-execution command such as this one stays
        // queued until a view attaches and replays it, rather than being lost.
        if (hasNotView()) return;

        for (var view : views) {
            view.closeScreen();
        }

        // afterApply runs the strategy's cleanup once every view has the call; for
        // OneExecutionStateStrategy it removes the command so a later attach does not repeat it.
        viewCommands.afterApply(command);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // Progress is stored with AddToEndSingleStrategy: after setProgressVisible(true) and then
        // setProgressVisible(false) with no view attached, a view that attaches gets only false.
        ShowSendProgressCommand command = new ShowSendProgressCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (var view : views) {
            view.setProgressVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setSendEnabled(boolean visible) {
        EnableSendButtonCommand command = new EnableSendButtonCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (var view : views) {
            view.setSendEnabled(visible);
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
    public void showSuccessMessage() {
        ShowSuccessMessageCommand command = new ShowSuccessMessageCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (var view : views) {
            view.showSuccessMessage();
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
    public void setReviewText(String email) {
        // The review text travels in ShowEmailFieldCommand's email field; the string, null
        // included, is passed on as given and is replayed to views that attach later.
        ShowEmailFieldCommand command = new ShowEmailFieldCommand(email);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (var view : views) {
            view.setReviewText(email);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorResource(int errorRes) {
        ShowErrorCodeCommand command = new ShowErrorCodeCommand(errorRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (var view : views) {
            view.showErrorResource(errorRes);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Only the newest of these commands is kept, so a reattached view receives the last review
     * text set, not every intermediate value.
     */
    public final class ShowEmailFieldCommand extends ViewCommand<WelviLioView> {

        public final String email;

        public ShowEmailFieldCommand(String email) {
            super("showEmailField", AddToEndSingleStrategy.class);
            this.email = email;
        }

        @Override
        public void apply(WelviLioView v) {
            v.setReviewText(email);
        }
    }

    public final class ShowSuccessMessageCommand extends ViewCommand<WelviLioView> {

        public ShowSuccessMessageCommand() {
            super("showSuccessMessage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WelviLioView v) {
            v.showSuccessMessage();
        }
    }

    public final class FinishSuccessCommand extends ViewCommand<WelviLioView> {

        public FinishSuccessCommand() {
            super("finishSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WelviLioView v) {
            v.closeScreen();
        }
    }

    public final class ShowErrorGeneralCommand extends ViewCommand<WelviLioView> {

        public ShowErrorGeneralCommand() {
            super("showErrorGeneral", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WelviLioView v) {
            v.showGeneralError();
        }
    }

    /**
     * enabled holds the argument that setSendEnabled calls visible; only the latest value stays
     * queued for replay.
     */
    public final class EnableSendButtonCommand extends ViewCommand<WelviLioView> {

        public final boolean enabled;

        public EnableSendButtonCommand(boolean enabled) {
            super("enableSendButton", AddToEndSingleStrategy.class);

            this.enabled = enabled;
        }

        @Override
        public void apply(WelviLioView v) {
            v.setSendEnabled(enabled);
        }
    }

    public final class ShowSendProgressCommand extends ViewCommand<WelviLioView> {

        public final boolean visible;

        public ShowSendProgressCommand(boolean visible) {
            super("showSendProgress", AddToEndSingleStrategy.class);

            this.visible = visible;
        }

        @Override
        public void apply(WelviLioView v) {
            v.setProgressVisible(visible);
        }
    }

    /**
     * The message is passed to showError exactly as given; under OneExecutionStateStrategy it is
     * shown once, either at once or on the next attach.
     */
    public final class ShowErrorMessageCommand extends ViewCommand<WelviLioView> {

        public final String message;

        public ShowErrorMessageCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);

            this.message = message;
        }

        @Override
        public void apply(WelviLioView v) {
            v.showError(message);
        }
    }

    /**
     * Shares the tag showError with ShowErrorMessageCommand; errorCode is handed unchanged to
     * showErrorResource, and like the message command it is delivered once.
     */
    public final class ShowErrorCodeCommand extends ViewCommand<WelviLioView> {

        public final int errorCode;

        public ShowErrorCodeCommand(int errorCode) {
            super("showError", OneExecutionStateStrategy.class);

            this.errorCode = errorCode;
        }

        @Override
        public void apply(WelviLioView v) {
            v.showErrorResource(errorCode);
        }
    }

}
