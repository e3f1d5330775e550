/*
 * Forwards the progress, error and page-loading states of the card_3ds screen view and keeps them
 * for replay. Each method wraps its arguments in a command, records it via beforeApply, calls
 * every attached view and then afterApply. When no view is attached it returns early, so the
 * command stays queued. All three commands carry the tag "STATE" under ReplaceSameTagStrategy.
 */
package by.dorrinix.catalog.screen.tellenix.card_3ds;

import java.util.Map;

import app.mvp.strategy.ReplaceSameTagStrategy;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;

public final class DrabelixViewState extends MvpViewState<TellenixDrabelixView> implements TellenixDrabelixView {
    @Override
    public void showError(Throwable t) {
        ShowErrorCommand command = new ShowErrorCommand(t);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TellenixDrabelixView view : views) {
            view.showError(t);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TellenixDrabelixView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void loadPage(Map<String, String> params, String html) {
        // The command constructor takes html before params, while loadPage takes params first.
        // Because the two types differ, swapping them fails to compile.
        ShowChallengeCommand command = new ShowChallengeCommand(html, params);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TellenixDrabelixView view : views) {
            view.loadPage(params, html);
        }

        viewCommands.afterApply(command);
    }

    public final class ShowProgressCommand extends ViewCommand<TellenixDrabelixView> {
        public ShowProgressCommand() {
            super("STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public void apply(TellenixDrabelixView view) {
            view.showProgress();
        }
    }

    public final class ShowErrorCommand extends ViewCommand<TellenixDrabelixView> {

        public final Throwable throwable;

        public ShowErrorCommand(Throwable throwable) {
            // Uses the same "STATE" tag and strategy as the progress and page commands, and holds
            // the throwable for replay to a later view.
            super("STATE", ReplaceSameTagStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public void apply(TellenixDrabelixView view) {
            view.showError(throwable);
        }
    }

    public final class ShowChallengeCommand extends ViewCommand<TellenixDrabelixView> {
        public final String html;
        public final Map<String, String> params;

        public ShowChallengeCommand(String html, Map<String, String> params) {
            super("STATE", ReplaceSameTagStrategy.class);
            this.html = html;
            // The map is stored as the reference passed in, so any later changes the caller makes
            // to it show up when the command is replayed.
            this.params = params;
        }

        @Override
        public void apply(TellenixDrabelixView view) {
            view.loadPage(params, html);
        }
    }
}
