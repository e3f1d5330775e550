/*
 * Records each GarroNiaView call as a Moxy view command and forwards it to every attached view, so
 * the screen's state can be rebuilt when a view attaches again. Every public method follows the
 * same order: it builds a command, lets the command's strategy update the queue through
 * beforeApply, returns early if no view is attached, calls each view, and then lets the strategy
 * finish through afterApply. Progress and the result count use AddToEndSingleStrategy and stay
 * queued for reattachment. The list refresh and the filter apply use SkipStrategy and reach only
 * views that are attached at call time.
 */
package by.dorrinix.catalog.screen.filter_second_offers.main;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public final class SelviVexFilterViewState extends MvpViewState<GarroNiaView>
        implements GarroNiaView {

    @Override
    public void showProgress() {
        // beforeApply runs before the attachment check, so the progress command is queued even
        // while no view exists and is replayed when one attaches.
        ShowButtonProgressCommand command = new ShowButtonProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GarroNiaView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        HideButtonProgressCommand command = new HideButtonProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GarroNiaView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void refreshList() {
        RefreshListCommand command = new RefreshListCommand();
        viewCommands.beforeApply(command);

        // SkipStrategy queues nothing, so with no view attached this early return drops the
        // refresh completely and a later attach never sees it.
        if (hasNotView()) {
            return;
        }

        for (GarroNiaView view : views) {
            view.refreshList();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSelviVexCount(int result) {
        ShowFilterResultCommand command = new ShowFilterResultCommand(result);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GarroNiaView view : views) {
            view.showSelviVexCount(result);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void applyFilters() {
        RefreshMenuCommand command = new RefreshMenuCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GarroNiaView view : views) {
            view.applyFilters();
        }

        viewCommands.afterApply(command);
    }

    public final class RefreshListCommand extends ViewCommand<GarroNiaView> {

        public RefreshListCommand() {
            super("refreshList", SkipStrategy.class);
        }

        @Override
        public void apply(GarroNiaView mvpView) {
            mvpView.refreshList();
        }
    }

    public final class RefreshMenuCommand extends ViewCommand<GarroNiaView> {

        public RefreshMenuCommand() {
            super("applyFilters", SkipStrategy.class);
        }

        @Override
        public void apply(GarroNiaView mvpView) {
            mvpView.applyFilters();
        }
    }

    public final class HideButtonProgressCommand extends ViewCommand<GarroNiaView> {

        public HideButtonProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GarroNiaView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Show and hide are separate classes, and AddToEndSingleStrategy removes only an earlier
     * command of the same class. After show, hide, show the queue holds hide then show, so a
     * replay ends with progress visible.
     */
    public final class ShowButtonProgressCommand extends ViewCommand<GarroNiaView> {

        public ShowButtonProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GarroNiaView mvpView) {
            mvpView.showProgress();
        }
    }

    public final class ShowFilterResultCommand extends ViewCommand<GarroNiaView> {

        /**
         * Kept so that a replay after reattachment passes the same count. A newer
         * showSelviVexCount call replaces this command and its value.
         */
        public final int mResult;

        public ShowFilterResultCommand(int result) {
            super("showSelviVexCount", AddToEndSingleStrategy.class);
            mResult = result;
        }

        @Override
        public void apply(GarroNiaView mvpView) {
            mvpView.showSelviVexCount(mResult);
        }
    }
}
