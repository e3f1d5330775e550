/*
 * Records and forwards CatalogSelviVexView calls for the offers screen through Moxy's view-state
 * machinery. Each view method wraps its arguments in a ViewCommand and lets viewCommands apply the
 * command's strategy to the replay queue. If any view is attached, it then calls the same method
 * on every attached view and lets the strategy finish. The nested command classes hold the
 * arguments and choose the tag and strategy, so a view attached later is brought up to date by
 * replaying the queue in order.
 */
package by.dorrinix.catalog.screen.products.second_offers;

import by.dorrinix.catalog.core.backend.entity.product.CatalogEvlaDor;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import app.mvp.strategy.ReplaceSameTagStrategy;

public final class SelviVexViewState extends MvpViewState<CatalogSelviVexView> implements CatalogSelviVexView {
    @Override
    public final void showEmptyState() {
        // ShowProgressCommand replays showEmptyState, so a view attached later gets this same
        // call; its STATE tag places it in one group with the other screen-mode commands.
        ShowProgressCommand command = new ShowProgressCommand();
        // beforeApply runs first and unconditionally, so the command is queued by its strategy
        // even when no view is attached; that is what lets a later view receive it.
        viewCommands.beforeApply(command);

        // With no view attached the method stops here and afterApply is skipped; the queued
        // command is applied and finished when a view attaches.
        if (hasNotView()) {
            return;
        }
        // Attached views get the call directly, not through the queue.
        for (CatalogSelviVexView view : views) {
            view.showEmptyState();
        }
        // afterApply lets the strategy act after delivery, for instance dropping a one-time
        // command from the queue.
        viewCommands.afterApply(command);
    }

    @Override
    public final void replaceSelviVex(List<CatalogEvlaDor> offers) {
        // SetUpContentCommand uses AddToEndSingleStrategy, which matches by command class, so a
        // new list replaces any earlier SetUpContentCommand: after two replace calls, a newly
        // attached view sees only the second list.
        SetUpContentCommand command = new SetUpContentCommand(offers);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (CatalogSelviVexView view : views) {
            view.replaceSelviVex(offers);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void scrollToTop() {
        // ScrollTopCommand is one-time: if no view is attached it waits in the queue, runs on the
        // next attach and is then removed.
        ScrollTopCommand command = new ScrollTopCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (CatalogSelviVexView view : views) {
            view.scrollToTop();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showError(Throwable error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (CatalogSelviVexView view : views) {
            view.showError(error);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showLoading() {
        // HideProgressCommand replays showLoading, and ShowEmptyCommand below replays hideLoading;
        // both carry the STATE tag.
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (CatalogSelviVexView view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showFooterLoading() {
        // HideFooterCommand replays showFooterLoading and shares the FOOTER_STATE tag with the
        // other two footer commands, apart from the STATE group.
        HideFooterCommand command = new HideFooterCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (CatalogSelviVexView view : views) {
            view.showFooterLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void addSelviVex(List<CatalogEvlaDor> offers) {
        // AppendSelviVexCommand uses SkipStrategy, which never stores the command: with no view
        // attached the page is dropped, and a view attached later sees only what the queued
        // content commands hold.
        AppendSelviVexCommand command = new AppendSelviVexCommand(offers);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (CatalogSelviVexView view : views) {
            view.addSelviVex(offers);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void hideLoading() {
        ShowEmptyCommand command = new ShowEmptyCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (CatalogSelviVexView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showFooterProgress() {
        ShowFooterProgressCommand command = new ShowFooterProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (CatalogSelviVexView view : views) {
            view.showFooterProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showEmptyFilteredState() {
        // ShowContentCommand replays showEmptyFilteredState under the STATE tag.
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (CatalogSelviVexView view : views) {
            view.showEmptyFilteredState();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void hideFooter() {
        HideFooterProgressCommand command = new HideFooterProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (CatalogSelviVexView view : views) {
            view.hideFooter();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Carries one page of offers; the list reference is stored as passed, so the view receives the
     * presenter's own list object.
     */
    public final class AppendSelviVexCommand extends ViewCommand {
        public final List<CatalogEvlaDor> offers;

        public AppendSelviVexCommand(List offers) {
            super("appendSelviVex", SkipStrategy.class);
            this.offers = offers;
        }

        @Override
        public final void apply(MvpView view) {
            ((CatalogSelviVexView)view).addSelviVex(offers);
        }
    }

    public final class ScrollTopCommand extends ViewCommand {
        public ScrollTopCommand() {
            super("scrollTop", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((CatalogSelviVexView)view).scrollToTop();
        }
    }

    /**
     * Holds the full offer list for replaceSelviVex; the setUpContent tag does not affect
     * matching, since AddToEndSingleStrategy compares command classes.
     */
    public final class SetUpContentCommand extends ViewCommand {
        public final List<CatalogEvlaDor> offers;

        public SetUpContentCommand(List offers) {
            super("setUpContent", AddToEndSingleStrategy.class);
            this.offers = offers;
        }

        @Override
        public final void apply(MvpView view) {
            ((CatalogSelviVexView)view).replaceSelviVex(offers);
        }
    }

    /**
     * The identical FOOTER_STATE string ties this command to ShowFooterProgressCommand and
     * HideFooterCommand for the tag-based strategy, so changing it in one class alone splits the
     * group.
     */
    public final class HideFooterProgressCommand extends ViewCommand {
        public HideFooterProgressCommand() {
            super("FOOTER_STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((CatalogSelviVexView)view).hideFooter();
        }
    }

    public final class ShowFooterProgressCommand extends ViewCommand {
        public ShowFooterProgressCommand() {
            super("FOOTER_STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((CatalogSelviVexView)view).showFooterProgress();
        }
    }

    public final class HideFooterCommand extends ViewCommand {
        public HideFooterCommand() {
            super("FOOTER_STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((CatalogSelviVexView)view).showFooterLoading();
        }
    }

    /**
     * First of five commands tagged STATE, with ShowContent, HideProgress, ShowEmpty and
     * ShowError, which together cover the screen's main mode.
     */
    public final class ShowProgressCommand extends ViewCommand {
        public ShowProgressCommand() {
            super("STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((CatalogSelviVexView)view).showEmptyState();
        }
    }

    public final class ShowContentCommand extends ViewCommand {
        public ShowContentCommand() {
            super("STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((CatalogSelviVexView)view).showEmptyFilteredState();
        }
    }

    public final class HideProgressCommand extends ViewCommand {
        public HideProgressCommand() {
            super("STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((CatalogSelviVexView)view).showLoading();
        }
    }

    public final class ShowEmptyCommand extends ViewCommand {
        public ShowEmptyCommand() {
            super("STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((CatalogSelviVexView)view).hideLoading();
        }
    }

    /**
     * The Throwable stays in the queue with the command, so a view attached later receives the
     * same error object.
     */
    public final class ShowErrorCommand extends ViewCommand {
        public final Throwable error;

        public ShowErrorCommand(Throwable error) {
            super("STATE", ReplaceSameTagStrategy.class);
            this.error = error;
        }

        @Override
        public final void apply(MvpView view) {
            ((CatalogSelviVexView)view).showError(error);
        }
    }
}
