/*
 * Moxy view state for the street list screen. Every StreetsView call follows one path: wrap the
 * arguments in a command, give it to viewCommands.beforeApply, call the same method on each
 * attached view, then call afterApply. If no view is attached, the method returns right after
 * beforeApply. What the queue keeps for views that attach later depends on each command's
 * strategy. Main-area states (loading, error, empty, streets) share the tag STATE and footer
 * states share FOOTER_STATE, all under ReplaceSameTagStrategy, while appended pages use
 * SkipStrategy.
 */
package by.dorrinix.catalog.screen.order_checkout.street;

import by.dorrinix.catalog.core.backend.entity.geo.Street;

import java.util.List;

import app.mvp.strategy.ReplaceSameTagStrategy;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.SkipStrategy;

public final class StreetViewState extends MvpViewState<StreetsView> implements StreetsView {

    @Override
    public void showFooterError(Throwable throwable) {
        FooterErrorCommand command = new FooterErrorCommand(throwable);
        // beforeApply runs first so the command is recorded by its strategy even when no view is
        // attached.
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, leaving whatever beforeApply stored for replay to the
        // next view that attaches.
        if (hasNotView()) return;
        for (StreetsView view : views) {
            view.showFooterError(throwable);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Throwable throwable) {
        ShowErrorCommand command = new ShowErrorCommand(throwable);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (StreetsView view : views) {
            view.showError(throwable);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (StreetsView view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showEmpty() {
        // The command is named for content, yet its apply calls showEmpty, so replaying it
        // restores the empty state.
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (StreetsView view : views) {
            view.showEmpty();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showStreets(List<Street> streets) {
        ShowStreetsCommand command = new ShowStreetsCommand(streets);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (StreetsView view : views) {
            view.showStreets(streets);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showFooterLoading() {
        FooterProgressCommand command = new FooterProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (StreetsView view : views) {
            view.showFooterLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void appendStreets(List<Street> streets) {
        // Under SkipStrategy this page reaches only the views attached right now, and a view that
        // attaches later never receives it.
        AppendStreetsCommand command = new AppendStreetsCommand(streets);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (StreetsView view : views) {
            view.appendStreets(streets);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Footer commands use the tag FOOTER_STATE, apart from STATE, so footer loading and footer
     * error are grouped separately from the main screen state.
     */
    public final class FooterErrorCommand extends ViewCommand<StreetsView> {

        public final Throwable error;

        public FooterErrorCommand(Throwable throwable) {
            super("FOOTER_STATE", ReplaceSameTagStrategy.class);
            error = throwable;
        }

        @Override
        public void apply(StreetsView view) {
            view.showFooterError(error);
        }
    }

    public final class ShowErrorCommand extends ViewCommand<StreetsView> {

        public final Throwable error;

        public ShowErrorCommand(Throwable throwable) {
            // STATE is shared by the error, progress, empty and streets commands, so the strategy
            // treats them as one group.
            super("STATE", ReplaceSameTagStrategy.class);
            error = throwable;
        }

        @Override
        public void apply(StreetsView view) {
            view.showError(error);
        }
    }

    public final class ShowProgressCommand extends ViewCommand<StreetsView> {

        public ShowProgressCommand() {
            super("STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public void apply(StreetsView view) {
            view.showLoading();
        }
    }

    public final class ShowContentCommand extends ViewCommand<StreetsView> {

        public ShowContentCommand() {
            super("STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public void apply(StreetsView view) {
            view.showEmpty();
        }
    }

    public final class ShowStreetsCommand extends ViewCommand<StreetsView> {

        /**
         * Stores the reference passed in, so changes made to that list before a replay show up
         * when the command is replayed.
         */
        public final List<Street> streets;

        public ShowStreetsCommand(List<Street> streets) {
            super("STATE", ReplaceSameTagStrategy.class);
            this.streets = streets;
        }

        @Override
        public void apply(StreetsView view) {
            view.showStreets(streets);
        }
    }

    public final class FooterProgressCommand extends ViewCommand<StreetsView> {

        public FooterProgressCommand() {
            super("FOOTER_STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public void apply(StreetsView view) {
            view.showFooterLoading();
        }
    }

    public final class AppendStreetsCommand extends ViewCommand<StreetsView> {

        public final List<Street> streets;

        public AppendStreetsCommand(List<Street> streets) {
            // Unlike the other commands here, this one uses SkipStrategy, so it is never stored
            // for replay.
            super("appendData", SkipStrategy.class);
            this.streets = streets;
        }

        @Override
        public void apply(StreetsView view) {
            view.appendStreets(streets);
        }
    }
}
