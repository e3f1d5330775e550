/*
 * Records and forwards every call a presenter makes on SelviVexView, so that views attached later
 * can be brought up to date. Each interface method wraps its arguments in a matching inner
 * ViewCommand and hands it to viewCommands.beforeApply, where the command's strategy stores it,
 * replaces an older copy or ignores it. The method then calls itself on every attached view and
 * finally calls viewCommands.afterApply. When no view is attached, the method returns right after
 * beforeApply, so only the stored command queue carries the call forward. The strategy set in each
 * command's constructor decides what a newly attached view replays.
 */
package by.dorrinix.catalog.screen.product.pages.second_offers;

import by.dorrinix.catalog.core.backend.entity.second.EvlaDor;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * All methods share two inherited pieces of state: views, the currently attached views that each
 * call is forwarded to, and viewCommands, the stored queue that is replayed onto a view when it
 * attaches.
 */
public final class SelviVexViewState extends MvpViewState<SelviVexView> implements SelviVexView {

    @Override
    public final void hideFooterError() {
        HideFooterErrorCommand command = new HideFooterErrorCommand();
        // beforeApply runs before the attached-view check so that the strategy can record the
        // command even when no view is present. That recorded command is the only way a view
        // attached later learns of the call.
        viewCommands.beforeApply(command);
        // Returning here skips afterApply. With AddToEndSingleStrategy this changes nothing,
        // because the command was already stored in beforeApply.
        if (hasNotView()) return;
        for (SelviVexView view : views) {
            view.hideFooterError();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showOfferError(EvlaDor offer) {
        // showOfferError is carried by HideUpProgressCommand, whose AddToEndStrategy keeps every
        // call rather than only the latest. A reattached view therefore replays each per-offer
        // error in the order it happened, interleaved with the ShowUpProgressCommand entries from
        // showOfferLoading.
        HideUpProgressCommand command = new HideUpProgressCommand(offer);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SelviVexView view : views) {
            view.showOfferError(offer);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void hideFooterProgress() {
        HideFooterProgressCommand command = new HideFooterProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SelviVexView view : views) {
            view.hideFooterProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void startFilterScreen(int id) {
        // StartFilterScreenCommand uses SkipStrategy, so the id reaches only views attached right
        // now. If none is attached, the request is dropped and never replayed.
        StartFilterScreenCommand command = new StartFilterScreenCommand(id);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SelviVexView view : views) {
            view.startFilterScreen(id);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void enablePagination() {
        // Enable, disable and reset are three separate command classes, so each replaces only its
        // own earlier copy. After enable, disable, enable, the queue holds disable then enable,
        // and replay leaves pagination enabled.
        EnablePaginationCommand command = new EnablePaginationCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SelviVexView view : views) {
            view.enablePagination();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void setSelviVex(int total, List<EvlaDor> offers) {
        by.dorrinix.catalog.screen.product.pages.second_offers.SelviVexViewState.SetSelviVexCommand command = new by.dorrinix.catalog.screen.product.pages.second_offers.SelviVexViewState.SetSelviVexCommand(offers, total);
        // SetSelviVexCommand takes offers before total, the reverse of this method's parameters,
        // and its apply swaps them back so the replayed call matches the live one. The command
        // keeps the caller's list object itself, so later changes to that list show up on replay.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SelviVexView view : views) {
            view.setSelviVex(total, offers);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showFilterIcon(boolean filtered) {
        // Only the most recent filtered flag is kept for replay. An earlier ShowFilterIconCommand
        // is removed when a new one arrives, whatever its value.
        ShowFilterIconCommand command = new ShowFilterIconCommand(filtered);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SelviVexView view : views) {
            view.showFilterIcon(filtered);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showOfferLoading(EvlaDor offer) {
        // AddToEndStrategy never removes earlier entries, so replay walks through every loading
        // and error step for every offer, in call order.
        ShowUpProgressCommand command = new ShowUpProgressCommand(offer);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SelviVexView view : views) {
            view.showOfferLoading(offer);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void updateEvlaDor(int adapterPosition, EvlaDor offer) {
        // OneExecutionStateStrategy stores the update and drops it in afterApply once it has been
        // applied. With no view attached, the early return skips afterApply, so the update waits
        // in the queue and is applied once to the next view that attaches, at the adapterPosition
        // captured now.
        UpdateEvlaDorCommand command = new UpdateEvlaDorCommand(adapterPosition, offer);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SelviVexView view : views) {
            view.updateEvlaDor(adapterPosition, offer);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showError(Throwable throwable) {
        // Only the latest ShowErrorCommand is kept, so replay shows the most recent error.
        ShowErrorCommand command = new ShowErrorCommand(throwable);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SelviVexView view : views) {
            view.showError(throwable);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showProgress() {
        // showProgress, showContent, showEmpty and showError are separate command classes, so each
        // replaces only its own previous copy and the queue keeps their relative order. For
        // showProgress, showContent, showProgress, the queue ends with showContent then
        // showProgress, and replay leaves progress on top.
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SelviVexView view : views) {
            view.showProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showFooterProgress() {
        // Footer show and hide work the same way. After showFooterProgress, hideFooterProgress,
        // showFooterProgress, the queue holds hide then show, so a reattached view ends with the
        // footer progress visible.
        ShowFooterProgressCommand command = new ShowFooterProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SelviVexView view : views) {
            view.showFooterProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void appendSelviVex(List<EvlaDor> offers) {
        // SkipStrategy means appended pages are not replayed. A view that attaches later sees only
        // the list from the last setSelviVex call, without any pages appended after it.
        AppendSelviVexCommand command = new AppendSelviVexCommand(offers);
        // Because beforeApply stores nothing for this command, a page appended while no view is
        // attached reaches no view at all.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SelviVexView view : views) {
            view.appendSelviVex(offers);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showEmpty() {
        // This replaces only an older ShowEmptyCommand. A stored ShowContentCommand stays and
        // replays in its own position.
        ShowEmptyCommand command = new ShowEmptyCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SelviVexView view : views) {
            view.showEmpty();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SelviVexView view : views) {
            view.showContent();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showFooterError() {
        // Footer error and footer progress are independent entries, so a view attached later may
        // receive both showFooterError and showFooterProgress, in the order they were last called.
        ShowFooterErrorCommand command = new ShowFooterErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SelviVexView view : views) {
            view.showFooterError();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void startEvlaDorScreen(EvlaDor offer) {
        // Like the filter screen, opening an offer screen uses SkipStrategy. It happens once per
        // currently attached view, and the offer is not remembered for views attached later.
        StartEvlaDorScreenCommand command = new StartEvlaDorScreenCommand(offer);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SelviVexView view : views) {
            view.startEvlaDorScreen(offer);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showLoadError() {
        by.dorrinix.catalog.screen.product.pages.second_offers.SelviVexViewState.ShowGeneralErrorCommand command = new by.dorrinix.catalog.screen.product.pages.second_offers.SelviVexViewState.ShowGeneralErrorCommand();
        // showLoadError goes through ShowGeneralErrorCommand, which uses SkipStrategy, so the load
        // error is shown only to views attached at call time.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SelviVexView view : views) {
            view.showLoadError();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showUserId(long userId) {
        // showUserId is carried by SetAuthorIdCommand, and the latest userId is kept and replayed
        // to views that attach later.
        SetAuthorIdCommand command = new SetAuthorIdCommand(userId);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SelviVexView view : views) {
            view.showUserId(userId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showPlaceholder() {
        // Only the latest ShowPlaceholderCommand is kept. Other state commands already in the
        // queue stay and replay around it in call order.
        ShowPlaceholderCommand command = new ShowPlaceholderCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SelviVexView view : views) {
            view.showPlaceholder();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showOffers(List<EvlaDor> offers, EvlaDor contact) {
        by.dorrinix.catalog.screen.product.pages.second_offers.SelviVexViewState.SetSelviVexWithAnimationAndHideProgressCommand command = new by.dorrinix.catalog.screen.product.pages.second_offers.SelviVexViewState.SetSelviVexWithAnimationAndHideProgressCommand(offers, contact);
        // SetSelviVexWithAnimationAndHideProgressCommand uses SkipStrategy, so neither offers nor
        // contact is stored. A view attached afterwards gets only what stored commands such as
        // setSelviVex replay.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SelviVexView view : views) {
            view.showOffers(offers, contact);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void resetPagination() {
        // The reset is stored too, so a view attached later replays resetPagination at its place
        // in the queue relative to the stored enable and disable commands.
        ResetPaginationCommand command = new ResetPaginationCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SelviVexView view : views) {
            view.resetPagination();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void disablePagination() {
        DisablePaginationCommand command = new DisablePaginationCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SelviVexView view : views) {
            view.disablePagination();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Each command below is a non-static inner class, so it holds a reference to this view state.
     * Its constructor fixes the tag string and the strategy, and apply replays the single matching
     * view method with the captured arguments.
     */
    public final class HideFooterErrorCommand extends ViewCommand<SelviVexView> {
        public HideFooterErrorCommand() {
            super("hideFooterError", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(SelviVexView mvpView) {
            mvpView.hideFooterError();
        }
    }

    public final class UpdateEvlaDorCommand extends ViewCommand<SelviVexView> {
        public final int adapterPosition;
        public final EvlaDor offer;

        public UpdateEvlaDorCommand(int adapterPosition, EvlaDor offer) {
            // This is the only strategy in the class that removes a command from the queue after
            // it has been applied.
            super("updateEvlaDor", OneExecutionStateStrategy.class);
            this.adapterPosition = adapterPosition;
            this.offer = offer;
        }

        @Override
        public final void apply(SelviVexView mvpView) {
            mvpView.updateEvlaDor(adapterPosition, offer);
        }
    }

    public final class ResetPaginationCommand extends ViewCommand<SelviVexView> {
        public ResetPaginationCommand() {
            super("resetPagination", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(SelviVexView mvpView) {
            mvpView.resetPagination();
        }
    }

    public final class StartEvlaDorScreenCommand extends ViewCommand<SelviVexView> {
        public final EvlaDor offer;

        public StartEvlaDorScreenCommand(EvlaDor offer) {
            super("startEvlaDorScreen", SkipStrategy.class);
            this.offer = offer;
        }

        @Override
        public final void apply(SelviVexView mvpView) {
            mvpView.startEvlaDorScreen(offer);
        }
    }

    public final class StartFilterScreenCommand extends ViewCommand<SelviVexView> {
        public final int id;

        public StartFilterScreenCommand(int id) {
            super("startFilterScreen", SkipStrategy.class);
            this.id = id;
        }

        @Override
        public final void apply(SelviVexView mvpView) {
            mvpView.startFilterScreen(id);
        }
    }

    /**
     * The boolean is captured so that replay passes the same filtered state the presenter last
     * sent.
     */
    public final class ShowFilterIconCommand extends ViewCommand<SelviVexView> {
        public final boolean filtered;

        public ShowFilterIconCommand(boolean filtered) {
            super("showFilterIcon", AddToEndSingleStrategy.class);
            this.filtered = filtered;
        }

        @Override
        public final void apply(SelviVexView mvpView) {
            mvpView.showFilterIcon(filtered);
        }
    }

    /**
     * apply calls showLoadError. There are no arguments to capture, so every instance replays
     * identically.
     */
    public final class ShowGeneralErrorCommand extends ViewCommand<SelviVexView> {
        public ShowGeneralErrorCommand() {
            super("showGeneralError", SkipStrategy.class);
        }

        @Override
        public final void apply(SelviVexView mvpView) {
            mvpView.showLoadError();
        }
    }

    /**
     * Captures both the list and the contact by reference, though SkipStrategy keeps this instance
     * out of the replay queue.
     */
    public final class SetSelviVexWithAnimationAndHideProgressCommand extends ViewCommand<SelviVexView> {
        public final List<EvlaDor> offers;
        public final EvlaDor contact;

        public SetSelviVexWithAnimationAndHideProgressCommand(List<EvlaDor> offers, EvlaDor contact) {
            super("setSelviVexWithAnimationAndHideProgress", SkipStrategy.class);
            this.offers = offers;
            this.contact = contact;
        }

        @Override
        public final void apply(SelviVexView mvpView) {
            mvpView.showOffers(offers, contact);
        }
    }

    /**
     * Stores both total and offers so that replay rebuilds the whole list together with its total
     * count.
     */
    public final class SetSelviVexCommand extends ViewCommand<SelviVexView> {
        public final List<EvlaDor> offers;
        public final int total;

        public SetSelviVexCommand(List<EvlaDor> offers, int total) {
            super("setSelviVex", AddToEndSingleStrategy.class);
            this.offers = offers;
            this.total = total;
        }

        @Override
        public final void apply(SelviVexView mvpView) {
            mvpView.setSelviVex(total, offers);
        }
    }

    /**
     * With AddToEndStrategy, every instance stays queued. apply calls showOfferError with the
     * stored offer.
     */
    public final class HideUpProgressCommand extends ViewCommand<SelviVexView> {
        public final EvlaDor offer;

        public HideUpProgressCommand(EvlaDor offer) {
            super("hideUpProgress", AddToEndStrategy.class);
            this.offer = offer;
        }

        @Override
        public final void apply(SelviVexView mvpView) {
            mvpView.showOfferError(offer);
        }
    }

    /**
     * This is the counterpart of HideUpProgressCommand with the same AddToEndStrategy. apply calls
     * showOfferLoading.
     */
    public final class ShowUpProgressCommand extends ViewCommand<SelviVexView> {
        public final EvlaDor offer;

        public ShowUpProgressCommand(EvlaDor offer) {
            super("showUpProgress", AddToEndStrategy.class);
            this.offer = offer;
        }

        @Override
        public final void apply(SelviVexView mvpView) {
            mvpView.showOfferLoading(offer);
        }
    }

    /**
     * userId is a primitive long copied into the field, so replay uses the value passed at call
     * time.
     */
    public final class SetAuthorIdCommand extends ViewCommand<SelviVexView> {
        public final long userId;

        public SetAuthorIdCommand(long userId) {
            super("setAuthorId", AddToEndSingleStrategy.class);
            this.userId = userId;
        }

        @Override
        public final void apply(SelviVexView mvpView) {
            mvpView.showUserId(userId);
        }
    }

    public final class ShowPlaceholderCommand extends ViewCommand<SelviVexView> {
        public ShowPlaceholderCommand() {
            super("showPlaceholder", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(SelviVexView mvpView) {
            mvpView.showPlaceholder();
        }
    }

    public final class DisablePaginationCommand extends ViewCommand<SelviVexView> {
        public DisablePaginationCommand() {
            super("disablePagination", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(SelviVexView mvpView) {
            mvpView.disablePagination();
        }
    }

    public final class EnablePaginationCommand extends ViewCommand<SelviVexView> {
        public EnablePaginationCommand() {
            super("enablePagination", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(SelviVexView mvpView) {
            mvpView.enablePagination();
        }
    }

    public final class ShowContentCommand extends ViewCommand<SelviVexView> {
        public ShowContentCommand() {
            super("showContent", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(SelviVexView mvpView) {
            mvpView.showContent();
        }
    }

    public final class ShowEmptyCommand extends ViewCommand<SelviVexView> {
        public ShowEmptyCommand() {
            super("showEmpty", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(SelviVexView mvpView) {
            mvpView.showEmpty();
        }
    }

    /**
     * The Throwable is held by reference, so replay delivers the same exception instance that was
     * passed in.
     */
    public final class ShowErrorCommand extends ViewCommand<SelviVexView> {
        public final Throwable throwable;

        public ShowErrorCommand(Throwable throwable) {
            super("showError", AddToEndSingleStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public final void apply(SelviVexView mvpView) {
            mvpView.showError(throwable);
        }
    }

    public final class ShowProgressCommand extends ViewCommand<SelviVexView> {
        public ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(SelviVexView mvpView) {
            mvpView.showProgress();
        }
    }

    public final class ShowFooterErrorCommand extends ViewCommand<SelviVexView> {
        public ShowFooterErrorCommand() {
            super("showFooterError", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(SelviVexView mvpView) {
            mvpView.showFooterError();
        }
    }

    public final class HideFooterProgressCommand extends ViewCommand<SelviVexView> {
        public HideFooterProgressCommand() {
            super("hideFooterProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(SelviVexView mvpView) {
            mvpView.hideFooterProgress();
        }
    }

    public final class ShowFooterProgressCommand extends ViewCommand<SelviVexView> {
        public ShowFooterProgressCommand() {
            super("showFooterProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(SelviVexView mvpView) {
            mvpView.showFooterProgress();
        }
    }

    /**
     * Holds only the appended page, not the whole list, so even a replayed instance would add just
     * that page.
     */
    public final class AppendSelviVexCommand extends ViewCommand<SelviVexView> {
        public final List<EvlaDor> offers;

        public AppendSelviVexCommand(List<EvlaDor> offers) {
            super("appendSelviVex", SkipStrategy.class);
            this.offers = offers;
        }

        @Override
        public final void apply(SelviVexView mvpView) {
            mvpView.appendSelviVex(offers);
        }
    }
}
