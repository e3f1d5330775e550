/*
 * Records and forwards each call a presenter makes on MySelviVexView, so that a view which
 * attaches later can be brought up to date. Each interface method wraps its arguments in a
 * ViewCommand subclass and hands it to viewCommands.beforeApply, where the command's strategy adds
 * it to the queue or leaves it out. The method then calls the same method on each attached view,
 * and finally calls afterApply. Commands still in the queue are replayed through their apply
 * methods when a view attaches. The strategy named in each command's constructor matches the
 * annotation on the interface method.
 */
package by.dorrinix.catalog.screen.selvivex_my;

import by.dorrinix.catalog.core.backend.entity.second.SchemaItem;
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Inherits viewCommands, the replay queue, and views, the set of attached views. Every method
 * below shares both and follows the same four steps, differing only in the command it builds.
 */
public class MySelviVexView$$State extends MvpViewState<MySelviVexView> implements MySelviVexView {
    @Override
    public void startFilterScreen(List<SchemaItem> list, SchemaItem schemaItem) {
        // The command is built even when no view is attached, because the strategy decides what to
        // keep. This one uses the Skip strategy, so with no view attached the filter screen
        // request is lost rather than held for later.
        StartFilterScreenCommand startFilterScreenCommand = new StartFilterScreenCommand(list, schemaItem);
        // beforeApply runs first so the queue reflects this call before any view sees it; for Skip
        // it stores nothing.
        this.viewCommands.beforeApply(startFilterScreenCommand);
        // True when no view is attached. Returning here also skips afterApply, so whatever
        // beforeApply queued stays queued and is replayed through apply once a view attaches.
        if (hasNotView()) {
            return;
        }

        // Every attached view gets the call, so with two attached views the filter screen is
        // started from each.
        Iterator<MySelviVexView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().startFilterScreen(list, schemaItem);
        }

        // Lets the strategy act after delivery; it comes last so it sees the command after the
        // views have run it.
        this.viewCommands.afterApply(startFilterScreenCommand);

    }

    @Override
    public void appendSelviVex(List<EvlaDor> list) {
        // Example: if the second page arrives while no view is attached, hasNotView returns true
        // and that page is shown nowhere, not even later.
        AppendSelviVexCommand appendSelviVexCommand = new AppendSelviVexCommand(list);
        this.viewCommands.beforeApply(appendSelviVexCommand);
        if (hasNotView()) {
            return;
        }

        Iterator<MySelviVexView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().appendSelviVex(list);
        }

        this.viewCommands.afterApply(appendSelviVexCommand);

    }

    @Override
    public void showGeneralError() {
        // Skip again: a general error raised while no view is attached is never shown.
        ShowGeneralErrorCommand showGeneralErrorCommand = new ShowGeneralErrorCommand();
        this.viewCommands.beforeApply(showGeneralErrorCommand);
        if (hasNotView()) {
            return;
        }

        Iterator<MySelviVexView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showGeneralError();
        }

        this.viewCommands.afterApply(showGeneralErrorCommand);

    }

    @Override
    public void setSelviVex(List<EvlaDor> list, int i, long j) {
        // The list, checked filter id and scroll id are held by reference in the command, so the
        // replayed list is the same object the presenter passed.
        SetSelviVexCommand setSelviVexCommand = new SetSelviVexCommand(list, i, j);
        // AddToEndSingle replaces any earlier setSelviVex command. A re-attached view
        // therefore gets only the latest list, checked filter and scroll target.
        this.viewCommands.beforeApply(setSelviVexCommand);
        if (hasNotView()) {
            return;
        }

        Iterator<MySelviVexView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().setSelviVex(list, i, j);
        }

        this.viewCommands.afterApply(setSelviVexCommand);

    }

    @Override
    public void setSelviVexWithAnimationAndHideProgress(List<EvlaDor> list, EvlaDor evlaDor) {
        SetSelviVexWithAnimationAndHideProgressCommand setSelviVexWithAnimationAndHideProgressCommand = new SetSelviVexWithAnimationAndHideProgressCommand(
                list, evlaDor);
        // Not queued, so the animated list is not replayed. A view attached later shows whatever
        // the last setSelviVex queued.
        this.viewCommands.beforeApply(setSelviVexWithAnimationAndHideProgressCommand);
        if (hasNotView()) {
            return;
        }

        Iterator<MySelviVexView> it = this.views.iterator();
        while (it.hasNext()) {
            // Every attached view receives the same list and the same updated item.
            it.next().setSelviVexWithAnimationAndHideProgress(list, evlaDor);
        }

        this.viewCommands.afterApply(setSelviVexWithAnimationAndHideProgressCommand);

    }

    @Override
    public void startEvlaDorScreen(EvlaDor evlaDor) {
        // Opening the item screen is not queued, so a view re-created afterwards does not navigate
        // a second time.
        StartEvlaDorScreenCommand startEvlaDorScreenCommand = new StartEvlaDorScreenCommand(evlaDor);
        this.viewCommands.beforeApply(startEvlaDorScreenCommand);
        if (hasNotView()) {
            return;
        }

        Iterator<MySelviVexView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().startEvlaDorScreen(evlaDor);
        }

        this.viewCommands.afterApply(startEvlaDorScreenCommand);

    }

    @Override
    public void showProgress() {
        // showProgress, showContent, showEmpty, showPlaceholder and showError each use
        // AddToEndSingle but are separate classes, so they do not replace one another; the one
        // called most recently ends up last. Example: showProgress, showContent, showProgress
        // leaves the queue as showContent then showProgress, and replay ends on progress.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        this.viewCommands.beforeApply(showProgressCommand);
        if (hasNotView()) {
            return;
        }

        Iterator<MySelviVexView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showProgress();
        }

        this.viewCommands.afterApply(showProgressCommand);

    }

    @Override
    public void disablePagination() {
        // Paired with enablePagination, which is a separate AddToEndSingle class; replay runs both
        // in the order of their last calls. Example: enable, disable, enable leaves disable then
        // enable, so a re-attached view ends with pagination on.
        DisablePaginationCommand disablePaginationCommand = new DisablePaginationCommand();
        this.viewCommands.beforeApply(disablePaginationCommand);
        if (hasNotView()) {
            return;
        }

        Iterator<MySelviVexView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().disablePagination();
        }

        this.viewCommands.afterApply(disablePaginationCommand);

    }

    @Override
    public void showError(Throwable th) {
        // Only the latest throwable stays queued; an earlier ShowErrorCommand is removed from the
        // queue when this one is added.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(th);
        this.viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            return;
        }

        Iterator<MySelviVexView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showError(th);
        }

        this.viewCommands.afterApply(showErrorCommand);

    }

    @Override
    public void hideUpProgress(EvlaDor evlaDor) {
        // AddToEnd keeps every call. After showUpProgress(a), showUpProgress(b),
        // hideUpProgress(a), the queue holds all three and a re-attached view replays them in that
        // order. The queue grows by one entry per call.
        HideUpProgressCommand hideUpProgressCommand = new HideUpProgressCommand(evlaDor);
        this.viewCommands.beforeApply(hideUpProgressCommand);
        if (hasNotView()) {
            return;
        }

        Iterator<MySelviVexView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().hideUpProgress(evlaDor);
        }

        this.viewCommands.afterApply(hideUpProgressCommand);

    }

    @Override
    public void showFooterProgress() {
        // showFooterProgress, hideFooterProgress, showFooterError and hideFooterError are four
        // separate AddToEndSingle classes. The queue can therefore hold up to one of each,
        // replayed in the order they were last called.
        ShowFooterProgressCommand showFooterProgressCommand = new ShowFooterProgressCommand();
        this.viewCommands.beforeApply(showFooterProgressCommand);
        if (hasNotView()) {
            return;
        }

        Iterator<MySelviVexView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showFooterProgress();
        }

        this.viewCommands.afterApply(showFooterProgressCommand);

    }

    @Override
    public void hideFooterError() {
        HideFooterErrorCommand hideFooterErrorCommand = new HideFooterErrorCommand();
        this.viewCommands.beforeApply(hideFooterErrorCommand);
        if (hasNotView()) {
            return;
        }

        Iterator<MySelviVexView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().hideFooterError();
        }

        this.viewCommands.afterApply(hideFooterErrorCommand);

    }

    @Override
    public void showContent() {
        // Content, empty and placeholder states do not clear one another from the queue. A view
        // that re-attaches replays each one still queued, ending in whichever was called last.
        ShowContentCommand showContentCommand = new ShowContentCommand();
        this.viewCommands.beforeApply(showContentCommand);
        if (hasNotView()) {
            return;
        }

        Iterator<MySelviVexView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showContent();
        }

        this.viewCommands.afterApply(showContentCommand);

    }

    @Override
    public void showEmpty() {
        ShowEmptyCommand showEmptyCommand = new ShowEmptyCommand();
        this.viewCommands.beforeApply(showEmptyCommand);
        if (hasNotView()) {
            return;
        }

        Iterator<MySelviVexView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showEmpty();
        }

        this.viewCommands.afterApply(showEmptyCommand);

    }

    @Override
    public void showPlaceholder() {
        ShowPlaceholderCommand showPlaceholderCommand = new ShowPlaceholderCommand();
        this.viewCommands.beforeApply(showPlaceholderCommand);
        if (hasNotView()) {
            return;
        }

        Iterator<MySelviVexView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showPlaceholder();
        }

        this.viewCommands.afterApply(showPlaceholderCommand);

    }

    @Override
    public void enablePagination() {
        EnablePaginationCommand enablePaginationCommand = new EnablePaginationCommand();
        this.viewCommands.beforeApply(enablePaginationCommand);
        if (hasNotView()) {
            return;
        }

        Iterator<MySelviVexView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().enablePagination();
        }

        this.viewCommands.afterApply(enablePaginationCommand);

    }

    @Override
    public void showFilterIcon(boolean z) {
        // Only the latest visibility value stays queued, so after showFilterIcon(true) then
        // showFilterIcon(false) a re-attached view gets only false.
        ShowFilterIconCommand showFilterIconCommand = new ShowFilterIconCommand(z);
        this.viewCommands.beforeApply(showFilterIconCommand);
        if (hasNotView()) {
            return;
        }

        Iterator<MySelviVexView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showFilterIcon(z);
        }

        this.viewCommands.afterApply(showFilterIconCommand);

    }

    @Override
    public void startMainScreen() {
        // Navigation away from the screen is sent only to views attached now.
        StartMainScreenCommand startMainScreenCommand = new StartMainScreenCommand();
        this.viewCommands.beforeApply(startMainScreenCommand);
        if (hasNotView()) {
            return;
        }

        Iterator<MySelviVexView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().startMainScreen();
        }

        this.viewCommands.afterApply(startMainScreenCommand);

    }

    @Override
    public void authorize() {
        // Same Skip handling: with no view attached, the authorize request is dropped.
        AuthorizeCommand authorizeCommand = new AuthorizeCommand();
        this.viewCommands.beforeApply(authorizeCommand);
        if (hasNotView()) {
            return;
        }

        Iterator<MySelviVexView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().authorize();
        }

        this.viewCommands.afterApply(authorizeCommand);

    }

    @Override
    public void hideFooterProgress() {
        // Hiding footer progress does not remove a queued showFooterProgress. Both stay, and the
        // later-called one runs last on replay.
        HideFooterProgressCommand hideFooterProgressCommand = new HideFooterProgressCommand();
        this.viewCommands.beforeApply(hideFooterProgressCommand);
        if (hasNotView()) {
            return;
        }

        Iterator<MySelviVexView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().hideFooterProgress();
        }

        this.viewCommands.afterApply(hideFooterProgressCommand);

    }

    @Override
    public void showFooterError() {
        ShowFooterErrorCommand showFooterErrorCommand = new ShowFooterErrorCommand();
        this.viewCommands.beforeApply(showFooterErrorCommand);
        if (hasNotView()) {
            return;
        }

        Iterator<MySelviVexView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showFooterError();
        }

        this.viewCommands.afterApply(showFooterErrorCommand);

    }

    @Override
    public void showUpProgress(EvlaDor evlaDor) {
        // Mirrors hideUpProgress: each call appends its own entry carrying the given item, and
        // none replaces another.
        ShowUpProgressCommand showUpProgressCommand = new ShowUpProgressCommand(evlaDor);
        this.viewCommands.beforeApply(showUpProgressCommand);
        if (hasNotView()) {
            return;
        }

        Iterator<MySelviVexView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showUpProgress(evlaDor);
        }

        this.viewCommands.afterApply(showUpProgressCommand);

    }

    /**
     * Each command class below passes its method name as the tag and its strategy class to
     * ViewCommand. Its apply forwards the stored arguments to the view it is given when the queue
     * is replayed.
     */
    public class StartMainScreenCommand extends ViewCommand<MySelviVexView> {
        public StartMainScreenCommand() {
            super("startMainScreen", SkipStrategy.class);
        }

        @Override
        public void apply(MySelviVexView mySelviVexView) {
            mySelviVexView.startMainScreen();
        }
    }

    public class AuthorizeCommand extends ViewCommand<MySelviVexView> {
        public AuthorizeCommand() {
            super("authorize", SkipStrategy.class);
        }

        @Override
        public void apply(MySelviVexView mySelviVexView) {
            mySelviVexView.authorize();
        }
    }

    public class StartEvlaDorScreenCommand extends ViewCommand<MySelviVexView> {
        /**
         * Kept only for apply; with Skip, this command is not held in the queue.
         */
        public final EvlaDor evlaDor;

        public StartEvlaDorScreenCommand(EvlaDor evlaDor) {
            super("startEvlaDorScreen", SkipStrategy.class);
            this.evlaDor = evlaDor;
        }

        @Override
        public void apply(MySelviVexView mySelviVexView) {
            mySelviVexView.startEvlaDorScreen(this.evlaDor);
        }
    }

    public class StartFilterScreenCommand extends ViewCommand<MySelviVexView> {
        /**
         * schema and filter keep the two arguments for apply, which passes them back in the order
         * the view method takes them.
         */
        public final SchemaItem filter;
        public final List<SchemaItem> schema;

        public StartFilterScreenCommand(List<SchemaItem> list, SchemaItem schemaItem) {
            super("startFilterScreen", SkipStrategy.class);
            this.schema = list;
            this.filter = schemaItem;
        }

        @Override
        public void apply(MySelviVexView mySelviVexView) {
            mySelviVexView.startFilterScreen(this.schema, this.filter);
        }
    }

    public class ShowFilterIconCommand extends ViewCommand<MySelviVexView> {
        /**
         * The boolean replayed to the view. True and false both go through this one class, so each
         * replaces the other in the queue.
         */
        public final boolean show;

        public ShowFilterIconCommand(boolean z) {
            super("showFilterIcon", AddToEndSingleStrategy.class);
            this.show = z;
        }

        @Override
        public void apply(MySelviVexView mySelviVexView) {
            mySelviVexView.showFilterIcon(this.show);
        }
    }

    public class ShowGeneralErrorCommand extends ViewCommand<MySelviVexView> {
        public ShowGeneralErrorCommand() {
            super("showGeneralError", SkipStrategy.class);
        }

        @Override
        public void apply(MySelviVexView mySelviVexView) {
            mySelviVexView.showGeneralError();
        }
    }

    public class SetSelviVexWithAnimationAndHideProgressCommand extends ViewCommand<MySelviVexView> {
        /**
         * selviVex and updateOffer hold the arguments passed in, and apply sends them back in the
         * same order.
         */
        public final List<EvlaDor> selviVex;
        public final EvlaDor updateOffer;

        public SetSelviVexWithAnimationAndHideProgressCommand(List<EvlaDor> list, EvlaDor evlaDor) {
            super("setSelviVexWithAnimationAndHideProgress", SkipStrategy.class);
            this.selviVex = list;
            this.updateOffer = evlaDor;
        }

        @Override
        public void apply(MySelviVexView mySelviVexView) {
            mySelviVexView.setSelviVexWithAnimationAndHideProgress(this.selviVex, this.updateOffer);
        }
    }

    /**
     * Because AddToEndSingle keeps one command per class, at most one SetSelviVexCommand sits in
     * the queue at a time.
     */
    public class SetSelviVexCommand extends ViewCommand<MySelviVexView> {
        public final int checkedFilterId;
        public final List<EvlaDor> selviVex;
        public final long scrollToId;

        public SetSelviVexCommand(List<EvlaDor> list, int i, long j) {
            super("setSelviVex", AddToEndSingleStrategy.class);
            this.selviVex = list;
            this.checkedFilterId = i;
            this.scrollToId = j;
        }

        @Override
        public void apply(MySelviVexView mySelviVexView) {
            mySelviVexView.setSelviVex(this.selviVex, this.checkedFilterId, this.scrollToId);
        }
    }

    public class HideUpProgressCommand extends ViewCommand<MySelviVexView> {
        /**
         * The item whose progress is hidden. A new command object per call keeps each call as its
         * own entry in the AddToEnd queue.
         */
        public final EvlaDor evlaDor;

        public HideUpProgressCommand(EvlaDor evlaDor2) {
            super("hideUpProgress", AddToEndStrategy.class);
            this.evlaDor = evlaDor2;
        }

        @Override
        public void apply(MySelviVexView mySelviVexView) {
            mySelviVexView.hideUpProgress(this.evlaDor);
        }
    }

    public class ShowUpProgressCommand extends ViewCommand<MySelviVexView> {
        public final EvlaDor evlaDor;

        public ShowUpProgressCommand(EvlaDor evlaDor2) {
            super("showUpProgress", AddToEndStrategy.class);
            this.evlaDor = evlaDor2;
        }

        @Override
        public void apply(MySelviVexView mySelviVexView) {
            mySelviVexView.showUpProgress(this.evlaDor);
        }
    }

    /**
     * Takes no arguments: only its presence and position in the queue matter on replay.
     */
    public class ShowPlaceholderCommand extends ViewCommand<MySelviVexView> {
        public ShowPlaceholderCommand() {
            super("showPlaceholder", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MySelviVexView mySelviVexView) {
            mySelviVexView.showPlaceholder();
        }
    }

    public class DisablePaginationCommand extends ViewCommand<MySelviVexView> {
        public DisablePaginationCommand() {
            super("disablePagination", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MySelviVexView mySelviVexView) {
            mySelviVexView.disablePagination();
        }
    }

    public class EnablePaginationCommand extends ViewCommand<MySelviVexView> {
        public EnablePaginationCommand() {
            super("enablePagination", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MySelviVexView mySelviVexView) {
            mySelviVexView.enablePagination();
        }
    }

    public class ShowContentCommand extends ViewCommand<MySelviVexView> {
        public ShowContentCommand() {
            super("showContent", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MySelviVexView mySelviVexView) {
            mySelviVexView.showContent();
        }
    }

    public class ShowEmptyCommand extends ViewCommand<MySelviVexView> {
        public ShowEmptyCommand() {
            super("showEmpty", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MySelviVexView mySelviVexView) {
            mySelviVexView.showEmpty();
        }
    }

    public class ShowErrorCommand extends ViewCommand<MySelviVexView> {
        /**
         * The throwable is held by reference until replay, so the view receives the same object
         * that was passed to showError.
         */
        public final Throwable throwable;

        public ShowErrorCommand(Throwable th) {
            super("showError", AddToEndSingleStrategy.class);
            this.throwable = th;
        }

        @Override
        public void apply(MySelviVexView mySelviVexView) {
            mySelviVexView.showError(this.throwable);
        }
    }

    public class ShowProgressCommand extends ViewCommand<MySelviVexView> {
        public ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MySelviVexView mySelviVexView) {
            mySelviVexView.showProgress();
        }
    }

    public class HideFooterErrorCommand extends ViewCommand<MySelviVexView> {
        public HideFooterErrorCommand() {
            super("hideFooterError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MySelviVexView mySelviVexView) {
            mySelviVexView.hideFooterError();
        }
    }

    public class ShowFooterErrorCommand extends ViewCommand<MySelviVexView> {
        public ShowFooterErrorCommand() {
            super("showFooterError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MySelviVexView mySelviVexView) {
            mySelviVexView.showFooterError();
        }
    }

    public class HideFooterProgressCommand extends ViewCommand<MySelviVexView> {
        public HideFooterProgressCommand() {
            super("hideFooterProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MySelviVexView mySelviVexView) {
            mySelviVexView.hideFooterProgress();
        }
    }

    public class ShowFooterProgressCommand extends ViewCommand<MySelviVexView> {
        public ShowFooterProgressCommand() {
            super("showFooterProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MySelviVexView mySelviVexView) {
            mySelviVexView.showFooterProgress();
        }
    }

    /**
     * Skip strategy: pages passed here exist only in views attached at the time. A re-created view
     * must receive the full list again through setSelviVex.
     */
    public class AppendSelviVexCommand extends ViewCommand<MySelviVexView> {
        public final List<EvlaDor> selviVex;

        public AppendSelviVexCommand(List<EvlaDor> list) {
            super("appendSelviVex", SkipStrategy.class);
            this.selviVex = list;
        }

        @Override
        public void apply(MySelviVexView mySelviVexView) {
            mySelviVexView.appendSelviVex(this.selviVex);
        }
    }
}
