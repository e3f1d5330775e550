/*
 * Buffers ComparisonCategoriesView calls as Moxy commands so that the categories screen can be
 * restored when a view reattaches. Each method queues its command through
 * viewCommands.beforeApply, forwards the call to every attached view, and then calls afterApply.
 * When no view is attached, it skips the forwarding and afterApply. The loading, content, error
 * and category commands share the tag "STATE" under AddToEndSingleTagStrategy, so only the newest
 * of them is kept as the screen state. The delete list goes through OneExecutionStateStrategy and
 * is shown once.
 */
package by.dorrinix.catalog.screen.comparison_categories;

import java.util.Iterator;
import java.util.List;

import app.zalnenor.ZalneNor;
import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class CategoriesViewState extends MvpViewState<ComparisonCategoriesView> implements ComparisonCategoriesView {
    public CategoriesViewState() {
    }

    public void showError(Throwable t) {
        CategoriesViewState.ShowErrorCommand command = new CategoriesViewState.ShowErrorCommand(t);
        // The command is queued before the attached check, so an error raised while no view is
        // attached still reaches the next view to attach.
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();
            while (iterator.hasNext()) {
                ComparisonCategoriesView view = (ComparisonCategoriesView) iterator.next();
                view.showError(t);
            }
            this.viewCommands.afterApply(command);
        }
    }

    public void showLoading() {
        // showLoading is recorded by a HideProgressCommand whose apply calls showLoading, so a
        // reattached view shows the loading state. Because it is tagged STATE, it displaces any
        // earlier categories or error.
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) { return; }
        for (ComparisonCategoriesView view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(command);
    }

    public void showCategories(List<ZalneNor> categories) {
        // Example: calling showLoading, then showError, then showCategories leaves a single
        // ShowCategoriesCommand queued, because each new STATE command evicts the previous one.
        // The list reference is stored in the command as passed.
        CategoriesViewState.ShowCategoriesCommand command = new CategoriesViewState.ShowCategoriesCommand(categories);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();
            while (iterator.hasNext()) {
                ComparisonCategoriesView view = (ComparisonCategoriesView) iterator.next();
                view.showCategories(categories);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void hideLoading() {
        // Tagged STATE like the others, so hiding the loader replaces the queued loading command,
        // and a reattached view goes straight to content.
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) { return; }
        for (ComparisonCategoriesView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showCategoriesForDelete(List<ZalneNor> deleteList) {
        // The delete list uses its own tag and OneExecutionStateStrategy, so it does not evict the
        // queued categories and is removed once afterApply runs.
        SetDeleteListCommand command = new SetDeleteListCommand(deleteList);
        viewCommands.beforeApply(command);
        if (hasNotView()) { return; }
        for (ComparisonCategoriesView view : views) {
            view.showCategoriesForDelete(deleteList);
        }
        viewCommands.afterApply(command);
    }

    public final class ShowCategoriesCommand extends ViewCommand {
        public final List<ZalneNor> categories;

        public ShowCategoriesCommand(List list) {
            // Replacement is decided by the tag, not by the class, so this command,
            // ShowErrorCommand, HideProgressCommand and ShowContentCommand all evict each other.
            super("STATE", AddToEndSingleTagStrategy.class);
            this.categories = list;
        }

        public void apply(MvpView view) {
            ((ComparisonCategoriesView) view).showCategories(this.categories);
        }
    }

    public final class ShowErrorCommand extends ViewCommand {
        public final Throwable error;

        public ShowErrorCommand(Throwable error) {
            super("STATE", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        public void apply(MvpView view) {
            ((ComparisonCategoriesView) view).showError(this.error);
        }
    }

    public final class HideProgressCommand extends ViewCommand {
        public HideProgressCommand() {
            super("STATE", AddToEndSingleTagStrategy.class);
        }

        public void apply(MvpView view) {
            ((ComparisonCategoriesView) view).showLoading();
        }
    }

    public final class SetDeleteListCommand extends ViewCommand {
        public final List<ZalneNor> deleteList;

        public SetDeleteListCommand(List list) {
            super("setDeleteList", OneExecutionStateStrategy.class);
            this.deleteList = list;
        }

        public void apply(MvpView view) {
            ((ComparisonCategoriesView) view).showCategoriesForDelete(this.deleteList);
        }
    }

    public final class ShowContentCommand extends ViewCommand {
        public ShowContentCommand() {
            super("STATE", AddToEndSingleTagStrategy.class);
        }

        public void apply(MvpView view) {
            ((ComparisonCategoriesView) view).hideLoading();
        }
    }
}
