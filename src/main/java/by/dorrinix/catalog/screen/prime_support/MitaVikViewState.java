/*
 * Records each call on the support screen's view as a command in the Moxy view-state queue, and
 * forwards it to every attached view. Each public method follows the same steps: it builds its
 * command, queues it with beforeApply, returns early when no view is attached, and otherwise calls
 * the same method on each view and then afterApply. The command's strategy decides what stays
 * queued. The close and error commands leave the queue after one delivery. The progress,
 * send-button and text commands keep only their latest value for views that attach later.
 */
package by.dorrinix.catalog.screen.prime_support;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * View state for MitaVikView. Each call is recorded as a command and handed to every attached
 * view. A view that attaches later, for example after recreation, receives whatever the command
 * strategies still hold.
 */
public final class MitaVikViewState extends MvpViewState<MitaVikView>
        implements MitaVikView {

    /**
     * The command is queued before the view check, so a close requested while no view is attached
     * still reaches the next view to attach. The early return skips afterApply, which is what
     * leaves this one-shot command waiting in the queue.
     */
    @Override
    public final void closeScreen() {

        FinishSuccessCommand command = new FinishSuccessCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MitaVikView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each call replaces the progress command of this class that is already queued. A view
     * attaching later therefore sees only the most recent visibility: calling true and then false
     * restores the view as hidden.
     */
    @Override
    public final void setProgressVisible(boolean visible) {

        ShowSendProgressCommand command = new ShowSendProgressCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MitaVikView view : views) {
            view.setProgressVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * This uses the same keep-latest handling as progress, so the button state restored on
     * reattach is the last isEnabled passed here.
     */
    @Override
    public final void setSendEnabled(boolean isEnabled) {

        EnableSendButtonCommand command = new EnableSendButtonCommand(isEnabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MitaVikView view : views) {
            view.setSendEnabled(isEnabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showGeneralError() {

        ShowErrorGeneralCommand command = new ShowErrorGeneralCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MitaVikView view : views) {
            view.showGeneralError();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The message string is held by the command as given. A null error passes through unchanged to
     * each view and to any later replay.
     */
    @Override
    public final void showError(String error) {

        ShowErrorMessageCommand command = new ShowErrorMessageCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MitaVikView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The text is stored in a command whose field is named email. It is replayed to setReviewText
     * and, as the latest command of its class, restored when a view reattaches.
     */
    @Override
    public final void setReviewText(String text) {

        ShowEmailFieldCommand command = new ShowEmailFieldCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MitaVikView view : views) {
            view.setReviewText(text);
        }

        viewCommands.afterApply(command);
    }

    /**
     * This carries an int resource identifier rather than text. Its command uses the same
     * showError tag as the message command but is a separate class with its own apply.
     */
    @Override
    public final void showErrorResource(int resource) {

        ShowErrorCodeCommand command = new ShowErrorCodeCommand(resource);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MitaVikView view : views) {
            view.showErrorResource(resource);
        }

        viewCommands.afterApply(command);
    }

    /**
     * A one-shot command that replays closeScreen and is removed from the queue once it has been
     * applied.
     */
    public final class FinishSuccessCommand extends ViewCommand<MitaVikView> {

        public FinishSuccessCommand() {
            super("finishSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MitaVikView mvpView) {
            mvpView.closeScreen();
        }
    }

    public final class ShowSendProgressCommand extends ViewCommand<MitaVikView> {

        public final boolean inProgress;

        public ShowSendProgressCommand(boolean inProgress) {
            super("showSendProgress", AddToEndSingleStrategy.class);
            this.inProgress = inProgress;
        }

        @Override
        public final void apply(MitaVikView mvpView) {
            mvpView.setProgressVisible(inProgress);
        }
    }

    public final class EnableSendButtonCommand extends ViewCommand<MitaVikView> {

        public final boolean isEnabled;

        public EnableSendButtonCommand(boolean isEnabled) {
            super("enableSendButton", AddToEndSingleStrategy.class);
            this.isEnabled = isEnabled;
        }

        @Override
        public final void apply(MitaVikView mvpView) {
            mvpView.setSendEnabled(isEnabled);
        }
    }

    public final class ShowErrorGeneralCommand extends ViewCommand<MitaVikView> {

        public ShowErrorGeneralCommand() {
            super("showErrorGeneral", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MitaVikView mvpView) {
            mvpView.showGeneralError();
        }
    }

    public final class ShowErrorMessageCommand extends ViewCommand<MitaVikView> {

        public final String error;

        public ShowErrorMessageCommand(String error) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public final void apply(MitaVikView mvpView) {
            mvpView.showError(error);
        }
    }

    /**
     * Stores the text passed to setReviewText under the field email and hands it back unchanged in
     * apply.
     */
    public final class ShowEmailFieldCommand extends ViewCommand<MitaVikView> {

        public final String email;

        public ShowEmailFieldCommand(String email) {
            super("showEmailField", AddToEndSingleStrategy.class);
            this.email = email;
        }

        @Override
        public final void apply(MitaVikView mvpView) {
            mvpView.setReviewText(email);
        }
    }

    public final class ShowErrorCodeCommand extends ViewCommand<MitaVikView> {

        public final int error;

        public ShowErrorCodeCommand(int error) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public final void apply(MitaVikView mvpView) {
            mvpView.showErrorResource(error);
        }
    }
}
