/*
 * Queues and forwards RouterView calls through Moxy's view state, so navigation requested while no
 * view is attached is delivered once a view attaches. Each method wraps its arguments in a command
 * and passes it through the command's strategy. It then forwards the call to every attached view
 * and completes the strategy. Intents and URLs are one-time commands, while progress and error
 * share the STATE tag so that only the latest of them is kept.
 */
package by.dorrinix.catalog.screen.router;

import android.content.Intent;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class RouterViewState extends MvpViewState<RouterView> implements RouterView {
    @Override
    public final void showError(Throwable error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (RouterView view : views) {
            view.showError(error);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showProgress() {
        // CloseScreenCommand replays showProgress; with AddToEndSingleTagStrategy and the STATE
        // tag it removes any queued ShowErrorCommand, and the other way round: after showError
        // then showProgress, a newly attached view gets only showProgress.
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (RouterView view : views) {
            view.showProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void openIntents(List<? extends Intent> intents) {
        // One-time: intents requested while no view is attached are started on the next attach and
        // then dropped, so later re-attaches do not start them again.
        StartIntentsCommand command = new StartIntentsCommand(intents);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (RouterView view : views) {
            view.openIntents(intents);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showUrl(String url) {
        // The URL is kept until one view receives it, then removed like the intents.
        OpenWebViewCommand command = new OpenWebViewCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (RouterView view : views) {
            view.showUrl(url);
        }
        viewCommands.afterApply(command);
    }

    public final class StartIntentsCommand extends ViewCommand {
        /**
         * Stores the caller's list as given; the wildcard type lets callers pass lists of Intent
         * subclasses.
         */
        public final List<? extends Intent> intents;

        public StartIntentsCommand(List intents) {
            super("startIntent", OneExecutionStateStrategy.class);
            this.intents = intents;
        }

        @Override
        public final void apply(MvpView view) {
            ((RouterView)view).openIntents(intents);
        }
    }

    public final class CloseScreenCommand extends ViewCommand {
        public CloseScreenCommand() {
            super("STATE", AddToEndSingleTagStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((RouterView)view).showProgress();
        }
    }

    public final class ShowErrorCommand extends ViewCommand {
        public final Throwable error;

        public ShowErrorCommand(Throwable error) {
            super("STATE", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        @Override
        public final void apply(MvpView view) {
            ((RouterView)view).showError(error);
        }
    }

    public final class OpenWebViewCommand extends ViewCommand {
        public final String url;

        public OpenWebViewCommand(String url) {
            super("openWebView", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public final void apply(MvpView view) {
            ((RouterView)view).showUrl(url);
        }
    }
}
