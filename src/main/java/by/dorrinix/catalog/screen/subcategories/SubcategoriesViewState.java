/*
 * Queues and forwards each call made on a navigation-elements screen through Moxy's view state,
 * using the same sequence in every method: build the command, call beforeApply, return when no
 * view is attached, call each view, then call afterApply. The progress, error and element-list
 * commands share the tag "STATE" and are handled by ReplaceSameTagStrategy. Opening an element
 * uses SkipStrategy, so it only reaches the views that are attached at that moment.
 */
package by.dorrinix.catalog.screen.subcategories;

import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElementGroup;

import java.util.List;

import app.mvp.strategy.ReplaceSameTagStrategy;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.SkipStrategy;

public final class SubcategoriesViewState extends MvpViewState<NavigationElementsView> implements NavigationElementsView {

    @Override
    public void openElement(int groupPosition) {
        SetUpElementCommand command = new SetUpElementCommand(groupPosition);
        // Under SkipStrategy, beforeApply leaves the queue untouched, so when no view is attached
        // this early return drops the position instead of delivering it later.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (NavigationElementsView view : views) {
            view.openElement(groupPosition);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Throwable t) {
        ShowErrorCommand command = new ShowErrorCommand(t);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (NavigationElementsView view : views) {
            view.showError(t);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        // This command and the ones built by showError and showElements all pass the tag "STATE"
        // to ReplaceSameTagStrategy, which handles them as one group.
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (NavigationElementsView view : views) {
            view.showProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showElements(List<NavigationElementGroup> navigationElements) {
        // The command keeps the list it was given, for replay to views that attach later.
        ShowGroupsCommand command = new ShowGroupsCommand(navigationElements);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (NavigationElementsView view : views) {
            view.showElements(navigationElements);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Carries no data; apply only calls showProgress.
     */
    public final class ShowLoadingCommand extends ViewCommand<NavigationElementsView> {

        public ShowLoadingCommand() {
            super("STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public void apply(NavigationElementsView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * Holds the Throwable and hands it back to showError on replay.
     */
    public final class ShowErrorCommand extends ViewCommand<NavigationElementsView> {

        public final Throwable t;

        public ShowErrorCommand(Throwable t) {
            super("STATE", ReplaceSameTagStrategy.class);
            this.t = t;
        }

        @Override
        public void apply(NavigationElementsView mvpView) {
            mvpView.showError(t);
        }
    }

    /**
     * Replays showElements with the stored groups under the "STATE" tag.
     */
    public final class ShowGroupsCommand extends ViewCommand<NavigationElementsView> {

        public final List<NavigationElementGroup> groups;

        public ShowGroupsCommand(List<NavigationElementGroup> groups) {
            super("STATE", ReplaceSameTagStrategy.class);
            this.groups = groups;
        }

        @Override
        public void apply(NavigationElementsView mvpView) {
            mvpView.showElements(groups);
        }
    }

    public final class SetUpElementCommand extends ViewCommand<NavigationElementsView> {

        public final int groupPosition;

        public SetUpElementCommand(int groupPosition) {
            // SkipStrategy: delivered to the views attached now only, never replayed.
            super("setUpElement", SkipStrategy.class);
            this.groupPosition = groupPosition;
        }

        @Override
        public void apply(NavigationElementsView mvpView) {
            mvpView.openElement(groupPosition);
        }
    }
}
