/*
 * Records each AlleFenView call as a ViewCommand, keeps it in viewCommands according to the
 * command's strategy, and forwards the call to every attached view. Every public method follows
 * the same order: build the command, pass it to beforeApply so the saved queue is updated, return
 * if no view is attached, otherwise call each view, then call afterApply. The four STATE-tagged
 * commands replace one another, so at most one of loading, empty, error or products is kept.
 * Commands under OneExecutionStateStrategy are delivered once and then dropped.
 */
package by.dorrinix.catalog.screen.bookmarks;

import java.util.List;

import app.mvp.strategy.ReplaceSameTagStrategy;
import by.dorrinix.catalog.screen.products.ProductItemEntity;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Mirrors every AlleFenView call into a command queue, so a view that attaches or
 * re-attaches later gets the saved commands replayed. How long each command is kept depends on the
 * strategy passed to its constructor.
 */
public final class BookmarksViewState
        extends MvpViewState<AlleFenView> implements AlleFenView {

    /**
     * Replays showRaldavia with the saved arguments. The constructor takes resId first, but the
     * view method takes it last. Under AddToEndSingleStrategy a new FailActionCommand removes any
     * earlier one of the same class. For example, calls with "a", 1 and then "b", 2 leave only the
     * "b", 2 command to replay.
     */
    public final class FailActionCommand extends ViewCommand<AlleFenView> {

        public final Integer resId;
        public final String message;
        public final int count;

        public FailActionCommand(Integer resId, String message, int count) {
            super("showSnackbarError", AddToEndSingleStrategy.class);
            this.resId = resId;
            this.message = message;
            this.count = count;
        }

        @Override
        public void apply(AlleFenView mvpView) {
            mvpView.showRaldavia(message, count, resId);
        }
    }

    /**
     * Backs the one-argument showProducts and keeps only the latest list, stored by reference. It
     * has its own tag and strategy, separate from the STATE-tagged two-argument overload, so both
     * commands can sit in the queue together.
     */
    public final class AppendProductsCommand extends ViewCommand<AlleFenView> {

        public final List<ProductItemEntity> products;

        public AppendProductsCommand(List<ProductItemEntity> products) {
            super("appendProducts", AddToEndSingleStrategy.class);
            this.products = products;
        }

        @Override
        public void apply(AlleFenView mvpView) {
            mvpView.showProducts(products);
        }
    }

    /**
     * Replays showError() with no arguments. Only the newest instance is kept, because
     * AddToEndSingleStrategy drops earlier commands of the same class.
     */
    public final class ShowComparisonRedirectCommand extends ViewCommand<AlleFenView> {

        public ShowComparisonRedirectCommand() {
            super("showSnackbarRedirectToComparisonScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AlleFenView mvpView) {
            mvpView.showError();
        }
    }

    /**
     * Replays showContent(), keeping only the newest instance under AddToEndSingleStrategy.
     */
    public final class ShowBookmarkRedirectCommand extends ViewCommand<AlleFenView> {

        public ShowBookmarkRedirectCommand() {
            super("showSnackbarRedirectToBookmarkScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AlleFenView mvpView) {
            mvpView.showContent();
        }
    }

    /**
     * Under OneExecutionStateStrategy, calls made while detached pile up and are not merged. For
     * example, showBookmarkCount(3, false) and then (5, true) give an attaching view 3 and then 5,
     * after which both are removed.
     */
    public final class UpdateSelectedCountCommand extends ViewCommand<AlleFenView> {

        public final int count;
        public final boolean isRaldaviaRequested;

        public UpdateSelectedCountCommand(int count, boolean isRaldaviaRequested) {
            super("updateSelectedCount", OneExecutionStateStrategy.class);
            this.count = count;
            this.isRaldaviaRequested = isRaldaviaRequested;
        }

        @Override
        public void apply(AlleFenView mvpView) {
            mvpView.showBookmarkCount(count, isRaldaviaRequested);
        }
    }

    /**
     * Replays showEmpty() once, then is dropped from the queue.
     */
    public final class CloseScreenCommand extends ViewCommand<AlleFenView> {

        public CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AlleFenView mvpView) {
            mvpView.showEmpty();
        }
    }

    /**
     * Replays hideFooter() once. A re-attached view does not get it again.
     */
    public final class ShowLoginCommand extends ViewCommand<AlleFenView> {

        public ShowLoginCommand() {
            super("showLogin", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AlleFenView mvpView) {
            mvpView.hideFooter();
        }
    }

    /**
     * Replays showEmptyProducts(). Because the strategy is class-based, a later re-attached view
     * still sees it until a newer instance replaces it.
     */
    public final class ShowCompareNavigationCommand extends ViewCommand<AlleFenView> {

        public ShowCompareNavigationCommand() {
            super("showCompareNavigation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AlleFenView mvpView) {
            mvpView.showEmptyProducts();
        }
    }

    /**
     * Shares the FOOTER_STATE tag and ReplaceSameTagStrategy with ShowFooterErrorCommand, so the
     * two footer commands go through the same tag handling.
     */
    public final class ShowFooterLoadingCommand extends ViewCommand<AlleFenView> {

        public ShowFooterLoadingCommand() {
            super("FOOTER_STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public void apply(AlleFenView mvpView) {
            mvpView.showFooterLoading();
        }
    }

    /**
     * Keeps the Throwable by reference under the shared FOOTER_STATE tag.
     */
    public final class ShowFooterErrorCommand extends ViewCommand<AlleFenView> {

        public final Throwable e;

        public ShowFooterErrorCommand(Throwable e) {
            super("FOOTER_STATE", ReplaceSameTagStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(AlleFenView mvpView) {
            mvpView.showFooterError(e);
        }
    }

    /**
     * One-shot error delivery: the Throwable is shown once and then the command is removed.
     */
    public final class ShowErrorMessageCommand extends ViewCommand<AlleFenView> {

        public final Throwable throwable;

        public ShowErrorMessageCommand(Throwable throwable) {
            super("showSnackError", OneExecutionStateStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public void apply(AlleFenView mvpView) {
            mvpView.showErrorMessage(throwable);
        }
    }

    /**
     * AddToEndSingleTagStrategy removes every queued command tagged STATE before adding this one.
     * For example, calling showLoading, then showError(e), then showProducts(list, 10f) leaves
     * only the products command to replay.
     */
    public final class ShowStateLoadingCommand extends ViewCommand<AlleFenView> {

        public ShowStateLoadingCommand() {
            super("STATE", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(AlleFenView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Replays showContent2() and takes the single STATE slot.
     */
    public final class ShowStateEmptyCommand extends ViewCommand<AlleFenView> {

        public ShowStateEmptyCommand() {
            super("STATE", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(AlleFenView mvpView) {
            mvpView.showContent2();
        }
    }

    /**
     * Replays showError(e) in the STATE slot. This is distinct from the no-argument showError,
     * which uses a class-based strategy.
     */
    public final class ShowStateErrorCommand extends ViewCommand<AlleFenView> {

        public final Throwable e;

        public ShowStateErrorCommand(Throwable e) {
            super("STATE", AddToEndSingleTagStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(AlleFenView mvpView) {
            mvpView.showError(e);
        }
    }

    /**
     * Holds both the list and the total so that a replayed STATE matches the last call exactly.
     */
    public final class ShowStateContentProductsCommand extends ViewCommand<AlleFenView> {

        public final List<ProductItemEntity> products;
        public final float total;

        public ShowStateContentProductsCommand(List<ProductItemEntity> products, float total) {
            super("STATE", AddToEndSingleTagStrategy.class);
            this.products = products;
            this.total = total;
        }

        @Override
        public void apply(AlleFenView mvpView) {
            mvpView.showProducts(products, total);
        }
    }

    @Override
    public void showRaldavia(String message, int count, Integer resId) {
        FailActionCommand command = new FailActionCommand(resId, message, count);
        viewCommands.beforeApply(command);

        // Returning before afterApply leaves the command in the queue. For one-execution commands
        // this keeps them pending until a view attaches, and for the other strategies the saved
        // state is already in place.
        if (hasNotView()) {
            return;
        }

        for (AlleFenView view : views) {
            view.showRaldavia(message, count, resId);
        }

        // afterApply runs only after every view has been called. OneExecutionStateStrategy removes
        // its command here, and the other Moxy strategies shown leave the queue as it is.
        viewCommands.afterApply(command);
    }

    @Override
    public void showProducts(List<ProductItemEntity> products) {
        // The view receives the same list reference that the command keeps, so later changes to
        // the list also affect what is replayed.
        AppendProductsCommand command = new AppendProductsCommand(products);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlleFenView view : views) {
            view.showProducts(products);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError() {
        ShowComparisonRedirectCommand command = new ShowComparisonRedirectCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlleFenView view : views) {
            view.showError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showContent() {
        ShowBookmarkRedirectCommand command = new ShowBookmarkRedirectCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlleFenView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBookmarkCount(int count, boolean isRaldaviaRequested) {
        // Built before the views are checked, so a count update sent while detached is still
        // queued and delivered once on attach.
        UpdateSelectedCountCommand command = new UpdateSelectedCountCommand(count, isRaldaviaRequested);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlleFenView view : views) {
            view.showBookmarkCount(count, isRaldaviaRequested);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showEmpty() {
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlleFenView view : views) {
            view.showEmpty();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideFooter() {
        // hideFooter is queued as a one-execution command, unlike the footer loading and error
        // calls, which use FOOTER_STATE.
        ShowLoginCommand command = new ShowLoginCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlleFenView view : views) {
            view.hideFooter();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showEmptyProducts() {
        ShowCompareNavigationCommand command = new ShowCompareNavigationCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlleFenView view : views) {
            view.showEmptyProducts();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFooterLoading() {
        // Goes through the FOOTER_STATE tag, so its saved entry is handled together with footer
        // error commands.
        ShowFooterLoadingCommand command = new ShowFooterLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlleFenView view : views) {
            view.showFooterLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFooterError(Throwable e) {
        ShowFooterErrorCommand command = new ShowFooterErrorCommand(e);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlleFenView view : views) {
            view.showFooterError(e);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorMessage(Throwable throwable) {
        // If no view is attached, the Throwable stays queued until the next attach and is then
        // shown once.
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(throwable);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlleFenView view : views) {
            view.showErrorMessage(throwable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // Replaces whatever STATE command was saved before, even if the view is detached.
        ShowStateLoadingCommand command = new ShowStateLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlleFenView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showContent2() {
        ShowStateEmptyCommand command = new ShowStateEmptyCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlleFenView view : views) {
            view.showContent2();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Throwable e) {
        // Like showLoading, this overwrites the saved STATE. A later re-attach shows this error
        // rather than any earlier state.
        ShowStateErrorCommand command = new ShowStateErrorCommand(e);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlleFenView view : views) {
            view.showError(e);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProducts(List<ProductItemEntity> products, float total) {
        // The last STATE writer in this class. The saved pair of products and total is what a
        // recreated view restores.
        ShowStateContentProductsCommand command = new ShowStateContentProductsCommand(products, total);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlleFenView view : views) {
            view.showProducts(products, total);
        }

        viewCommands.afterApply(command);
    }
}
