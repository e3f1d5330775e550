/*
 * Sits between a presenter and its SelviVexView instances. Each interface method wraps its
 * arguments in a command object, records it in viewCommands according to that command's strategy,
 * and then forwards the call to every attached view. When a view attaches later, the recorded
 * commands are replayed onto it through each command's apply, so the page's list, screen state and
 * progress carry over to a recreated view. Skip commands are never recorded, AddToEnd commands
 * pile up one per call, and AddToEndSingle commands keep just the latest call of their kind at the
 * end of the queue.
 */
package by.dorrinix.catalog.screen.product.pages.second_offers;

import by.dorrinix.catalog.core.backend.entity.second.EvlaDor;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * MvpViewState owns the views collection and the viewCommands queue that every method below uses.
 */
public class SelviVexView$$State extends MvpViewState<SelviVexView> implements SelviVexView {
    @Override
    public void appendSelviVex(List<EvlaDor> selviVex) {
        AppendSelviVexCommand appendSelviVexCommand = new AppendSelviVexCommand(selviVex);
        // beforeApply runs before the view check, so a recorded command is queued even when no
        // view is attached; moving it below the return would keep such calls from ever being
        // replayed.
        viewCommands.beforeApply(appendSelviVexCommand);

        // With no attached view the method stops here and afterApply is not reached; for a skipped
        // command like this one the call is simply lost, so no view ever receives that appended
        // page.
        if (hasNotView()) return;

        // Every attached view receives the same list object that the caller passed in.
        for (SelviVexView view : views) {
            view.appendSelviVex(selviVex);
        }

        // afterApply lets the strategy update the queue once the views have handled the call.
        viewCommands.afterApply(appendSelviVexCommand);
    }

    @Override
    public void showGeneralError() {
        ShowGeneralErrorCommand showGeneralErrorCommand = new ShowGeneralErrorCommand();
        viewCommands.beforeApply(showGeneralErrorCommand);

        // Because this call is skipped, an error raised while no view is attached never reaches
        // the view that attaches afterwards.
        if (hasNotView()) return;

        for (SelviVexView view : views) {
            view.showGeneralError();
        }

        viewCommands.afterApply(showGeneralErrorCommand);
    }

    /**
     * Kept in order after the showUpProgress it answers, so a view attached later also has the
     * offer's progress hidden.
     */
    @Override
    public void setSelviVexWithAnimationAndHideProgress(List<EvlaDor> selviVex, EvlaDor removedOffer) {
        SetSelviVexWithAnimationAndHideProgressCommand setSelviVexWithAnimationAndHideProgressCommand = new SetSelviVexWithAnimationAndHideProgressCommand(selviVex, removedOffer);
        viewCommands.beforeApply(setSelviVexWithAnimationAndHideProgressCommand);

        if (hasNotView()) return;

        for (SelviVexView view : views) {
            view.setSelviVexWithAnimationAndHideProgress(selviVex, removedOffer);
        }

        viewCommands.afterApply(setSelviVexWithAnimationAndHideProgressCommand);
    }

    /**
     * Navigation is skipped rather than recorded, so reattaching a view does not open the EvlaDor
     * screen a second time, and a call made while detached opens nothing.
     */
    @Override
    public void startEvlaDorScreen(EvlaDor evlaDor) {
        StartEvlaDorScreenCommand startEvlaDorScreenCommand = new StartEvlaDorScreenCommand(evlaDor);
        viewCommands.beforeApply(startEvlaDorScreenCommand);

        if (hasNotView()) return;

        for (SelviVexView view : views) {
            view.startEvlaDorScreen(evlaDor);
        }

        viewCommands.afterApply(startEvlaDorScreenCommand);
    }

    /**
     * Under AddToEndSingle, repeated calls leave one showProgress entry, moved to the end of the
     * queue. Its class differs from showContent's, so both can be queued: after the calls
     * showProgress, showContent, showProgress, the queue holds showContent then showProgress, and
     * a reattached view gets progress last.
     */
    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) return;

        for (SelviVexView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    /**
     * disablePagination and enablePagination are separate entries, so replay applies both in the
     * order of their latest calls; after enable, disable, enable the queue holds disable then
     * enable, and enable is applied last.
     */
    @Override
    public void disablePagination() {
        DisablePaginationCommand disablePaginationCommand = new DisablePaginationCommand();
        viewCommands.beforeApply(disablePaginationCommand);

        if (hasNotView()) return;

        for (SelviVexView view : views) {
            view.disablePagination();
        }

        viewCommands.afterApply(disablePaginationCommand);
    }

    /**
     * Only the latest list and count are replayed. Pages added afterwards through
     * appendSelviVex are not, since that method is skipped.
     */
    @Override
    public void setSelviVex(List<EvlaDor> selviVex, int count) {
        // The command keeps the caller's list reference, so changes made to that list afterwards
        // appear when it is replayed.
        SetSelviVexCommand setSelviVexCommand = new SetSelviVexCommand(selviVex, count);
        viewCommands.beforeApply(setSelviVexCommand);

        if (hasNotView()) return;

        for (SelviVexView view : views) {
            view.setSelviVex(selviVex, count);
        }

        viewCommands.afterApply(setSelviVexCommand);
    }

    /**
     * Only the throwable from the latest showError call is kept, and it is stored as given, so a
     * reattached view receives that same Throwable object.
     */
    @Override
    public void showError(Throwable throwable) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(throwable);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for (SelviVexView view : views) {
            view.showError(throwable);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    /**
     * Each call adds one entry: showing progress for offers A and B and then hiding it for both
     * leaves four entries, replayed in call order, so each hide follows its show.
     */
    @Override
    public void hideUpProgress(EvlaDor evlaDor) {
        HideUpProgressCommand hideUpProgressCommand = new HideUpProgressCommand(evlaDor);
        viewCommands.beforeApply(hideUpProgressCommand);

        if (hasNotView()) return;

        for (SelviVexView view : views) {
            view.hideUpProgress(evlaDor);
        }

        viewCommands.afterApply(hideUpProgressCommand);
    }

    /**
     * authorId is a boxed Long, stored and forwarded as given with null included; a later call
     * replaces the stored entry.
     */
    @Override
    public void setAuthorId(Long authorId) {
        SetAuthorIdCommand setAuthorIdCommand = new SetAuthorIdCommand(authorId);
        viewCommands.beforeApply(setAuthorIdCommand);

        if (hasNotView()) return;

        for (SelviVexView view : views) {
            view.setAuthorId(authorId);
        }

        viewCommands.afterApply(setAuthorIdCommand);
    }

    /**
     * showFooterProgress and hideFooterProgress, like showFooterError and hideFooterError, are
     * separate single entries; whichever of a pair was called last sits later in the queue and is
     * applied last on replay.
     */
    @Override
    public void showFooterProgress() {
        ShowFooterProgressCommand showFooterProgressCommand = new ShowFooterProgressCommand();
        viewCommands.beforeApply(showFooterProgressCommand);

        if (hasNotView()) return;

        for (SelviVexView view : views) {
            view.showFooterProgress();
        }

        viewCommands.afterApply(showFooterProgressCommand);
    }

    @Override
    public void hideFooterError() {
        HideFooterErrorCommand hideFooterErrorCommand = new HideFooterErrorCommand();
        viewCommands.beforeApply(hideFooterErrorCommand);

        if (hasNotView()) return;

        for (SelviVexView view : views) {
            view.hideFooterError();
        }

        viewCommands.afterApply(hideFooterErrorCommand);
    }

    /**
     * showContent, showEmpty, showProgress and showPlaceholder do not displace one another, so a
     * reattached view replays each of them that was ever called, with the most recent one applied
     * last.
     */
    @Override
    public void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);

        if (hasNotView()) return;

        for (SelviVexView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(showContentCommand);
    }

    @Override
    public void showEmpty() {
        ShowEmptyCommand showEmptyCommand = new ShowEmptyCommand();
        viewCommands.beforeApply(showEmptyCommand);

        if (hasNotView()) return;

        for (SelviVexView view : views) {
            view.showEmpty();
        }

        viewCommands.afterApply(showEmptyCommand);
    }

    /**
     * Skipped like startEvlaDorScreen, so a productId sent while no view is attached opens no
     * filter screen.
     */
    @Override
    public void startFilterScreen(int productId) {
        StartFilterScreenCommand startFilterScreenCommand = new StartFilterScreenCommand(productId);
        viewCommands.beforeApply(startFilterScreenCommand);

        if (hasNotView()) return;

        for (SelviVexView view : views) {
            view.startFilterScreen(productId);
        }

        viewCommands.afterApply(startFilterScreenCommand);
    }

    @Override
    public void showPlaceholder() {
        ShowPlaceholderCommand showPlaceholderCommand = new ShowPlaceholderCommand();
        viewCommands.beforeApply(showPlaceholderCommand);

        if (hasNotView()) return;

        for (SelviVexView view : views) {
            view.showPlaceholder();
        }

        viewCommands.afterApply(showPlaceholderCommand);
    }

    @Override
    public void enablePagination() {
        EnablePaginationCommand enablePaginationCommand = new EnablePaginationCommand();
        viewCommands.beforeApply(enablePaginationCommand);

        if (hasNotView()) return;

        for (SelviVexView view : views) {
            view.enablePagination();
        }

        viewCommands.afterApply(enablePaginationCommand);
    }

    /**
     * Calling with true and then false keeps only the second entry, so a reattached view receives
     * showFilterIcon(false).
     */
    @Override
    public void showFilterIcon(boolean visible) {
        ShowFilterIconCommand showFilterIconCommand = new ShowFilterIconCommand(visible);
        viewCommands.beforeApply(showFilterIconCommand);

        if (hasNotView()) return;

        for (SelviVexView view : views) {
            view.showFilterIcon(visible);
        }

        viewCommands.afterApply(showFilterIconCommand);
    }

    @Override
    public void hideFooterProgress() {
        HideFooterProgressCommand hideFooterProgressCommand = new HideFooterProgressCommand();
        viewCommands.beforeApply(hideFooterProgressCommand);

        if (hasNotView()) return;

        for (SelviVexView view : views) {
            view.hideFooterProgress();
        }

        viewCommands.afterApply(hideFooterProgressCommand);
    }

    @Override
    public void showFooterError() {
        ShowFooterErrorCommand showFooterErrorCommand = new ShowFooterErrorCommand();
        viewCommands.beforeApply(showFooterErrorCommand);

        if (hasNotView()) return;

        for (SelviVexView view : views) {
            view.showFooterError();
        }

        viewCommands.afterApply(showFooterErrorCommand);
    }

    /**
     * A call for an offer is queued even if the same offer was shown before, so the queue grows by
     * one with every call.
     */
    @Override
    public void showUpProgress(EvlaDor evlaDor) {
        ShowUpProgressCommand showUpProgressCommand = new ShowUpProgressCommand(evlaDor);
        viewCommands.beforeApply(showUpProgressCommand);

        if (hasNotView()) return;

        for (SelviVexView view : views) {
            view.showUpProgress(evlaDor);
        }

        viewCommands.afterApply(showUpProgressCommand);
    }

    /**
     * Holds the appended page; under SkipStrategy it is built and passed to beforeApply but not
     * stored for replay.
     */
    public class AppendSelviVexCommand extends ViewCommand<SelviVexView> {

        public final List<EvlaDor> selviVex;

        public AppendSelviVexCommand(List<EvlaDor> selviVex) {
            super("appendSelviVex", SkipStrategy.class);
            this.selviVex = selviVex;
        }

        @Override
        public void apply(SelviVexView mvpView) {
            mvpView.appendSelviVex(selviVex);
        }
    }

    /**
     * Has no arguments and is skipped, so it exists only to pass through beforeApply and
     * afterApply.
     */
    public class ShowGeneralErrorCommand extends ViewCommand<SelviVexView> {

        public ShowGeneralErrorCommand() {
            super("showGeneralError", SkipStrategy.class);
        }

        @Override
        public void apply(SelviVexView mvpView) {
            mvpView.showGeneralError();
        }
    }

    /**
     * Carries the new list and the removed offer; AddToEndStrategy keeps one instance per call.
     */
    public class SetSelviVexWithAnimationAndHideProgressCommand extends ViewCommand<SelviVexView> {

        public final List<EvlaDor> selviVex;
        public final EvlaDor removedOffer;

        public SetSelviVexWithAnimationAndHideProgressCommand(List<EvlaDor> selviVex, EvlaDor removedOffer) {
            super("setSelviVexWithAnimationAndHideProgress", AddToEndStrategy.class);
            this.selviVex = selviVex;
            this.removedOffer = removedOffer;
        }

        @Override
        public void apply(SelviVexView mvpView) {
            mvpView.setSelviVexWithAnimationAndHideProgress(selviVex, removedOffer);
        }
    }

    public class StartEvlaDorScreenCommand extends ViewCommand<SelviVexView> {

        public final EvlaDor evlaDor;

        public StartEvlaDorScreenCommand(EvlaDor evlaDor) {
            super("startEvlaDorScreen", SkipStrategy.class);
            this.evlaDor = evlaDor;
        }

        @Override
        public void apply(SelviVexView mvpView) {
            mvpView.startEvlaDorScreen(evlaDor);
        }
    }

    public class ShowProgressCommand extends ViewCommand<SelviVexView> {

        public ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SelviVexView mvpView) {
            mvpView.showProgress();
        }
    }

    public class DisablePaginationCommand extends ViewCommand<SelviVexView> {

        public DisablePaginationCommand() {
            super("disablePagination", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SelviVexView mvpView) {
            mvpView.disablePagination();
        }
    }

    /**
     * The count travels with the list, so a replayed call receives the same pair that was last
     * set.
     */
    public class SetSelviVexCommand extends ViewCommand<SelviVexView> {

        public final List<EvlaDor> selviVex;
        public final int count;

        public SetSelviVexCommand(List<EvlaDor> selviVex, int count) {
            super("setSelviVex", AddToEndSingleStrategy.class);
            this.selviVex = selviVex;
            this.count = count;
        }

        @Override
        public void apply(SelviVexView mvpView) {
            mvpView.setSelviVex(selviVex, count);
        }
    }

    /**
     * Keeps the Throwable, and anything it references, reachable for as long as this entry stays
     * queued.
     */
    public class ShowErrorCommand extends ViewCommand<SelviVexView> {

        public final Throwable throwable;

        public ShowErrorCommand(Throwable throwable) {
            super("showError", AddToEndSingleStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public void apply(SelviVexView mvpView) {
            mvpView.showError(throwable);
        }
    }

    public class HideUpProgressCommand extends ViewCommand<SelviVexView> {

        /**
         * Each queued entry holds its EvlaDor by reference, so every queued show or hide entry
         * keeps its offer alive.
         */
        public final EvlaDor evlaDor;

        public HideUpProgressCommand(EvlaDor evlaDor) {
            super("hideUpProgress", AddToEndStrategy.class);
            this.evlaDor = evlaDor;
        }

        @Override
        public void apply(SelviVexView mvpView) {
            mvpView.hideUpProgress(evlaDor);
        }
    }

    public class SetAuthorIdCommand extends ViewCommand<SelviVexView> {

        public final Long authorId;

        public SetAuthorIdCommand(Long authorId) {
            super("setAuthorId", AddToEndSingleStrategy.class);
            this.authorId = authorId;
        }

        @Override
        public void apply(SelviVexView mvpView) {
            mvpView.setAuthorId(authorId);
        }
    }

    public class ShowFooterProgressCommand extends ViewCommand<SelviVexView> {

        public ShowFooterProgressCommand() {
            super("showFooterProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SelviVexView mvpView) {
            mvpView.showFooterProgress();
        }
    }

    public class HideFooterErrorCommand extends ViewCommand<SelviVexView> {

        public HideFooterErrorCommand() {
            super("hideFooterError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SelviVexView mvpView) {
            mvpView.hideFooterError();
        }
    }

    public class ShowContentCommand extends ViewCommand<SelviVexView> {

        public ShowContentCommand() {
            super("showContent", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SelviVexView mvpView) {
            mvpView.showContent();
        }
    }

    public class ShowEmptyCommand extends ViewCommand<SelviVexView> {

        public ShowEmptyCommand() {
            super("showEmpty", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SelviVexView mvpView) {
            mvpView.showEmpty();
        }
    }

    public class StartFilterScreenCommand extends ViewCommand<SelviVexView> {

        public final int productId;

        public StartFilterScreenCommand(int productId) {
            super("startFilterScreen", SkipStrategy.class);
            this.productId = productId;
        }

        @Override
        public void apply(SelviVexView mvpView) {
            mvpView.startFilterScreen(productId);
        }
    }

    public class ShowPlaceholderCommand extends ViewCommand<SelviVexView> {

        public ShowPlaceholderCommand() {
            super("showPlaceholder", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SelviVexView mvpView) {
            mvpView.showPlaceholder();
        }
    }

    /**
     * Has no fields, so any two EnablePaginationCommand instances are interchangeable and keeping
     * one per class loses nothing.
     */
    public class EnablePaginationCommand extends ViewCommand<SelviVexView> {

        public EnablePaginationCommand() {
            super("enablePagination", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SelviVexView mvpView) {
            mvpView.enablePagination();
        }
    }

    /**
     * visible is captured at call time, so replay reproduces the last flag sent.
     */
    public class ShowFilterIconCommand extends ViewCommand<SelviVexView> {

        public final boolean visible;

        public ShowFilterIconCommand(boolean visible) {
            super("showFilterIcon", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SelviVexView mvpView) {
            mvpView.showFilterIcon(visible);
        }
    }

    public class HideFooterProgressCommand extends ViewCommand<SelviVexView> {

        public HideFooterProgressCommand() {
            super("hideFooterProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SelviVexView mvpView) {
            mvpView.hideFooterProgress();
        }
    }

    public class ShowFooterErrorCommand extends ViewCommand<SelviVexView> {

        public ShowFooterErrorCommand() {
            super("showFooterError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SelviVexView mvpView) {
            mvpView.showFooterError();
        }
    }

    public class ShowUpProgressCommand extends ViewCommand<SelviVexView> {

        public final EvlaDor evlaDor;

        public ShowUpProgressCommand(EvlaDor evlaDor) {
            super("showUpProgress", AddToEndStrategy.class);
            this.evlaDor = evlaDor;
        }

        @Override
        public void apply(SelviVexView mvpView) {
            mvpView.showUpProgress(evlaDor);
        }
    }
}
