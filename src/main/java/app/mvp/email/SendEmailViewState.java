/*
 * Moxy view state for ReviewView that records every view call as a ViewCommand so it can be
 * replayed to views that attach later. Each method wraps its arguments in a command, registers it
 * through viewCommands.beforeApply, forwards the call to each attached view and then calls
 * afterApply. The command's strategy decides replay: AddToEndSingleStrategy keeps only the latest
 * command per tag, while OneExecutionStateStrategy drops a command once it has been applied.
 */
package app.mvp.email;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class SendEmailViewState extends MvpViewState<ReviewView> implements ReviewView {


    @Override
    public final void setProgressVisible(boolean visible) {

        // The command is built and passed to beforeApply first, so it is queued even when no view
        // is attached.
        ShowSendProgressCommand c = new ShowSendProgressCommand(visible);
        (viewCommands).beforeApply(c);
        // With no view attached the method returns before afterApply, so the command stays queued
        // and is delivered when a view attaches; one-shot commands are not lost this way.
        if ((hasNotView())) return;
        Iterator localIterator = views.iterator();
        while (localIterator.hasNext())
        {
            ((ReviewView)localIterator.next()).setProgressVisible(visible);
        }
        (viewCommands).afterApply(c);
    }

    @Override
    public final void setSendEnabled(boolean enabled) {
        // With AddToEndSingleStrategy only the newest button state survives in the queue: calling
        // with true and then false replays just false to a new view.
        EnableSendButtonCommand c = new EnableSendButtonCommand(enabled);
        (viewCommands).beforeApply(c);
        if ((hasNotView())) return;
        Iterator localIterator = views.iterator();
        while (localIterator.hasNext())
        {
            ((ReviewView)localIterator.next()).setSendEnabled(enabled);
        }
        (viewCommands).afterApply(c);
    }

    @Override
    public final void showGeneralError() {
        // One-shot: shown once and not repeated when the view is recreated.
        ShowErrorGeneralCommand c = new ShowErrorGeneralCommand();
        (viewCommands).beforeApply(c);
        if ((hasNotView())) return;
        Iterator localIterator = views.iterator();
        while (localIterator.hasNext())
        {
            ((ReviewView)localIterator.next()).showGeneralError();
        }
        (viewCommands).afterApply(c);
    }

    @Override
    public final void showError(String message) {
        ShowErrorMessageCommand c = new ShowErrorMessageCommand(message);
        (viewCommands).beforeApply(c);
        if ((hasNotView())) return;
        Iterator localIterator = views.iterator();
        while (localIterator.hasNext())
        {
            ((ReviewView)localIterator.next()).showError(message);
        }
        (viewCommands).afterApply(c);
    }

    @Override
    public final void setReviewText(String email) {
        // Each later call replaces this one in the queue, so a new view receives only the last
        // text.
        ShowEmailFieldCommand c = new ShowEmailFieldCommand(email);
        (viewCommands).beforeApply(c);
        if ((hasNotView())) return;
        Iterator localIterator = views.iterator();
        while (localIterator.hasNext())
        {
            ((ReviewView)localIterator.next()).setReviewText(email);
        }
        (viewCommands).afterApply(c);
    }

    @Override
    public final void showErrorResource(int res) {
        ShowErrorCodeCommand c = new ShowErrorCodeCommand(res);
        (viewCommands).beforeApply(c);
        if ((hasNotView())) return;
        Iterator localIterator = views.iterator();
        while (localIterator.hasNext())
        {
            ((ReviewView)localIterator.next()).showErrorResource(res);
        }
        (viewCommands).afterApply(c);
    }

    @Override
    public final void closeScreen() {
        // Queued even without a view, so the close still reaches a view that attaches afterwards.
        CloseScreenCommand c = new CloseScreenCommand();
        (viewCommands).beforeApply(c);
        if ((hasNotView())) return;
        Iterator localIterator = views.iterator();
        while (localIterator.hasNext())
        {
            ((ReviewView)localIterator.next()).closeScreen();
        }
        (viewCommands).afterApply(c);
    }

    /**
     * OneExecutionStateStrategy removes this command after it runs, so a recreated view is not
     * closed a second time.
     */
    public final class CloseScreenCommand extends ViewCommand<ReviewView> {

        public CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReviewView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Shares the tag showError with ShowErrorCodeCommand; both are one-shot, so each error is
     * shown once.
     */
    public final class ShowErrorMessageCommand extends ViewCommand<ReviewView> {

        public final String message;

        public ShowErrorMessageCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ReviewView mvpView) {
            mvpView.showError(message);
        }
    }

    public final class ShowErrorGeneralCommand extends ViewCommand<ReviewView> {

        public ShowErrorGeneralCommand() {
            super("showErrorGeneral", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReviewView mvpView) {
            mvpView.showGeneralError();
        }
    }

    /**
     * AddToEndSingleStrategy replaces any earlier command tagged showEmailField, keeping only the
     * latest text for replay.
     */
    public final class ShowEmailFieldCommand extends ViewCommand<ReviewView> {

        public final String email;

        public ShowEmailFieldCommand(String email) {
            super("showEmailField", AddToEndSingleStrategy.class);
            this.email = email;
        }

        @Override
        public void apply(ReviewView mvpView) {
            mvpView.setReviewText(email);
        }
    }

    public final class ShowErrorCodeCommand extends ViewCommand<ReviewView> {

        public final int code;

        public ShowErrorCodeCommand(int code) {
            super("showError", OneExecutionStateStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(ReviewView mvpView) {
            mvpView.showErrorResource(code);
        }
    }

    public final class EnableSendButtonCommand extends ViewCommand<ReviewView> {

        public final boolean enabled;

        public EnableSendButtonCommand(boolean enabled) {
            super("enableSendButton", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(ReviewView mvpView) {
            mvpView.setSendEnabled(enabled);
        }
    }

    /**
     * Replay keeps only the latest progress state, so a rebuilt view shows whether sending is
     * still under way.
     */
    public final class ShowSendProgressCommand extends ViewCommand<ReviewView> {

        public final boolean visible;

        public ShowSendProgressCommand(boolean visible) {
            super("showSendProgress", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ReviewView mvpView) {
            mvpView.setProgressVisible(visible);
        }
    }
}
