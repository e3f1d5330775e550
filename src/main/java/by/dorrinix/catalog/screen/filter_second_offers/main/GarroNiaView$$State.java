/*
 * Stands in front of the attached GarroNiaView instances, forwarding each call to all of them and
 * recording it so that views attached later can replay it. Every method follows the same order:
 * build a command, pass it to viewCommands.beforeApply, return early if no view is attached, call
 * each view, then afterApply. Each command's strategy decides what is kept: AddToEndSingleStrategy
 * keeps only the latest command of that kind, and SkipStrategy keeps none.
 */
package by.dorrinix.catalog.screen.filter_second_offers.main;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class GarroNiaView$$State extends MvpViewState<GarroNiaView> implements GarroNiaView {

    /**
     * With the skip strategy, a list refresh reaches only views attached at the moment of the call
     * and is never replayed.
     */
    public class RefreshListCommand extends ViewCommand<GarroNiaView> {
        public RefreshListCommand() {
            super("refreshList", SkipStrategy.class);
        }

        @Override
        public void apply(GarroNiaView mvpView) {
            mvpView.refreshList();
        }
    }

    @Override
    public void refreshList() {
        RefreshListCommand refreshListCommand = new RefreshListCommand();
        // Recording happens before the view check, so a command with a keeping strategy is stored
        // even when no view is attached.
        viewCommands.beforeApply(refreshListCommand);

        // With no attached view, afterApply is not reached; a refresh issued now is lost, while a
        // progress or result command waits for the next attach.
        if (hasNotView()) {
            return;
        }

        for (GarroNiaView v : views) {
            v.refreshList();
        }

        viewCommands.afterApply(refreshListCommand);
    }


    public class ShowButtonProgressCommand extends ViewCommand<GarroNiaView> {
        public ShowButtonProgressCommand() {
            super("showButtonProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GarroNiaView mvpView) {
            mvpView.showButtonProgress();
        }
    }

    @Override
    public void showButtonProgress() {
        ShowButtonProgressCommand showButtonProgressCommand = new ShowButtonProgressCommand();
        // Show and hide progress are separate command kinds, so show followed by hide keeps both
        // and replays them in that order, which leaves the progress hidden.
        viewCommands.beforeApply(showButtonProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (GarroNiaView v : views) {
            v.showButtonProgress();
        }

        viewCommands.afterApply(showButtonProgressCommand);
    }


    public class HideButtonProgressCommand extends ViewCommand<GarroNiaView> {
        public HideButtonProgressCommand() {
            super("hideButtonProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GarroNiaView mvpView) {
            mvpView.hideButtonProgress();
        }
    }

    @Override
    public void hideButtonProgress() {
        HideButtonProgressCommand hideButtonProgressCommand = new HideButtonProgressCommand();
        viewCommands.beforeApply(hideButtonProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (GarroNiaView v : views) {
            v.hideButtonProgress();
        }

        viewCommands.afterApply(hideButtonProgressCommand);
    }


    public class RefreshMenuCommand extends ViewCommand<GarroNiaView> {
        public RefreshMenuCommand() {
            super("refreshMenu", SkipStrategy.class);
        }

        @Override
        public void apply(GarroNiaView mvpView) {
            mvpView.refreshMenu();
        }
    }

    @Override
    public void refreshMenu() {
        RefreshMenuCommand refreshMenuCommand = new RefreshMenuCommand();
        viewCommands.beforeApply(refreshMenuCommand);

        if (hasNotView()) {
            return;
        }

        for (GarroNiaView v : views) {
            v.refreshMenu();
        }

        viewCommands.afterApply(refreshMenuCommand);
    }


    /**
     * Holds the count so that a replay passes the same number; showFilterResult(3) followed by
     * showFilterResult(7) leaves only the command with 7 to replay.
     */
    public class ShowFilterResultCommand extends ViewCommand<GarroNiaView> {
        public final int count;

        public ShowFilterResultCommand(int count) {
            super("showFilterResult", AddToEndSingleStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(GarroNiaView mvpView) {
            mvpView.showFilterResult(count);
        }
    }

    @Override
    public void showFilterResult(int count) {
        ShowFilterResultCommand showFilterResultCommand = new ShowFilterResultCommand(count);
        viewCommands.beforeApply(showFilterResultCommand);

        if (hasNotView()) {
            return;
        }

        for (GarroNiaView v : views) {
            v.showFilterResult(count);
        }

        viewCommands.afterApply(showFilterResultCommand);
    }
}
