/*
 * Records each call made on the screen's view as a command object, then forwards the call to every
 * attached view. Each public method follows the same steps: build a command that holds its
 * arguments, pass it to viewCommands.beforeApply so its strategy can update the replay queue, stop
 * if no view is attached, call the method on each view, then pass the command to afterApply. Each
 * nested command class keeps the arguments, and its apply calls one view method. That is how the
 * queue repeats calls onto a view that attaches later. The strategy class given in each command's
 * constructor decides whether the command is kept, replaced or dropped.
 */
package by.dorrinix.catalog.screen.selvivex_my;

import by.dorrinix.catalog.core.backend.entity.second.SchemaItem;
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Moxy view state for SelviVexView. Every view call is recorded as a command so that views
 * attached later, or re-attached after being recreated, are brought back to the current screen
 * state. Each command's strategy decides whether it is kept for replay. Commands are replayed in
 * queue order, so the latest of several kept commands wins.
 */
public final class SelviVexMyViewState extends MvpViewState<SelviVexView> implements SelviVexView {
    @Override
    public final void hideLoadingIndicator() {
        // Each method pairs with the command built on its first line, and that command's apply
        // calls this same view method. HideFooterErrorCommand therefore replays
        // hideLoadingIndicator.
        HideFooterErrorCommand hideFooterErrorCommand = new HideFooterErrorCommand();
        // beforeApply runs before the view check, so the queue is updated even when nothing is
        // attached. Under AddToEndSingleStrategy, any earlier HideFooterErrorCommand is removed
        // and this one goes to the end.
        viewCommands.beforeApply(hideFooterErrorCommand);

        // With no view attached the method returns here, after the queue was updated but before
        // afterApply. The recorded command is all that a view attached later receives.
        if (hasNotView()) {
            return;
        }

        // views can hold more than one view. Each one gets the call in turn, with the same
        // arguments.
        for (SelviVexView selviVexView : views) {
            selviVexView.hideLoadingIndicator();
        }

        // afterApply is reached only after every attached view got the call. Strategies that drop
        // a command once it has been executed do so here.
        viewCommands.afterApply(hideFooterErrorCommand);
    }

    @Override
    public final void showSchemaFilters(List<SchemaItem> list, SchemaItem schemaItem) {
        // SkipStrategy leaves the queue untouched. With no view attached the filter list is never
        // shown, and a re-attached view does not get it again.
        StartFilterScreenCommand startFilterScreenCommand = new StartFilterScreenCommand(list, schemaItem);
        viewCommands.beforeApply(startFilterScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (SelviVexView selviVexView : views) {
            selviVexView.showSchemaFilters(list, schemaItem);
        }

        viewCommands.afterApply(startFilterScreenCommand);
    }

    @Override
    public final void showSelectedOffer(EvlaDor evlaDor) {
        // AddToEndStrategy appends on every call and removes nothing. Calling showOfferLoading(A),
        // showSelectedOffer(A) and then showOfferLoading(B) leaves all three in the queue, and a
        // re-attached view replays all three in that order.
        HideUpProgressCommand hideUpProgressCommand = new HideUpProgressCommand(evlaDor);
        viewCommands.beforeApply(hideUpProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (SelviVexView selviVexView : views) {
            selviVexView.showSelectedOffer(evlaDor);
        }

        viewCommands.afterApply(hideUpProgressCommand);
    }

    @Override
    public final void hideProgress() {
        // HideFooterProgressCommand and ShowProgressCommand are different classes, so each keeps
        // its own latest entry. For showProgress, hideProgress, showProgress, the first show entry
        // is removed and the queue ends as hide then show, so replay leaves the progress shown.
        HideFooterProgressCommand hideFooterProgressCommand = new HideFooterProgressCommand();
        viewCommands.beforeApply(hideFooterProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (SelviVexView selviVexView : views) {
            selviVexView.hideProgress();
        }

        viewCommands.afterApply(hideFooterProgressCommand);
    }

    @Override
    public final void showSearchEmpty() {
        // Skipped like the other SkipStrategy calls. A search-empty call made while no view is
        // attached is lost.
        AuthorizeCommand authorizeCommand = new AuthorizeCommand();
        viewCommands.beforeApply(authorizeCommand);

        if (hasNotView()) {
            return;
        }

        for (SelviVexView selviVexView : views) {
            selviVexView.showSearchEmpty();
        }

        viewCommands.afterApply(authorizeCommand);
    }

    @Override
    public final void showRetry() {
        // Only the latest EnablePaginationCommand is kept. It is a different class from the one
        // hideEmptyState records, so both stay queued, and their order of arrival decides which
        // runs last on replay.
        EnablePaginationCommand enablePaginationCommand = new EnablePaginationCommand();
        viewCommands.beforeApply(enablePaginationCommand);

        if (hasNotView()) {
            return;
        }

        for (SelviVexView selviVexView : views) {
            selviVexView.showRetry();
        }

        viewCommands.afterApply(enablePaginationCommand);
    }

    @Override
    public final void setSwipeRefreshing(boolean show) {
        // The flag is stored in the command and only the newest value survives.
        // setSwipeRefreshing(true) followed by setSwipeRefreshing(false) leaves one command with
        // show=false. hideRefreshing records a different class and does not replace it.
        ShowFilterIconCommand showFilterIconCommand = new ShowFilterIconCommand(show);
        viewCommands.beforeApply(showFilterIconCommand);

        if (hasNotView()) {
            return;
        }

        for (SelviVexView selviVexView : views) {
            selviVexView.setSwipeRefreshing(show);
        }

        viewCommands.afterApply(showFilterIconCommand);
    }

    @Override
    public final void showOfferLoading(EvlaDor evlaDor) {
        // Appended without limit, like showSelectedOffer. The queue grows by one entry per call
        // for as long as this view state lives.
        ShowUpProgressCommand showUpProgressCommand = new ShowUpProgressCommand(evlaDor);
        viewCommands.beforeApply(showUpProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (SelviVexView selviVexView : views) {
            selviVexView.showOfferLoading(evlaDor);
        }

        viewCommands.afterApply(showUpProgressCommand);
    }

    @Override
    public final void updateOfferAt(int position, EvlaDor evlaDor) {
        // OneExecutionStateStrategy queues the command in beforeApply and removes it in
        // afterApply. With a view attached it is gone as soon as this method finishes. With none,
        // updateOfferAt(3, X) and updateOfferAt(5, Y) both wait, then run once each, position 3
        // first, when a view attaches.
        UpdateEvlaDorCommand updateEvlaDorCommand = new UpdateEvlaDorCommand(position, evlaDor);
        viewCommands.beforeApply(updateEvlaDorCommand);

        if (hasNotView()) {
            return;
        }

        for (SelviVexView selviVexView : views) {
            selviVexView.updateOfferAt(position, evlaDor);
        }

        viewCommands.afterApply(updateEvlaDorCommand);
    }

    @Override
    public final void showError(Throwable th) {
        // Only the last Throwable is kept. It stays referenced by the queue and is shown again on
        // every re-attach until showError is called with another one.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(th);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (SelviVexView selviVexView : views) {
            selviVexView.showError(th);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public final void showProgress() {
        // Mirrors hideProgress. The two calls never replace each other, only their own earlier
        // entries.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (SelviVexView selviVexView : views) {
            selviVexView.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public final void showLoadingIndicator() {
        // Pairs with hideLoadingIndicator as two separate single-entry commands. Whichever of the
        // two was called last sits later in the queue.
        ShowFooterProgressCommand showFooterProgressCommand = new ShowFooterProgressCommand();
        viewCommands.beforeApply(showFooterProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (SelviVexView selviVexView : views) {
            selviVexView.showLoadingIndicator();
        }

        viewCommands.afterApply(showFooterProgressCommand);
    }

    /**
     * Appended pages use SkipStrategy, so they are not replayed. A re-attached view gets only the
     * list from the last setSelviVex call, not pages appended after it.
     */
    @Override
    public final void showOffers(List<EvlaDor> list) {
        AppendSelviVexCommand appendSelviVexCommand = new AppendSelviVexCommand(list);
        // Besides not being replayed, a page appended while no view is attached never reaches any
        // view.
        viewCommands.beforeApply(appendSelviVexCommand);

        if (hasNotView()) {
            return;
        }

        for (SelviVexView offersView : views) {
            offersView.showOffers(list);
        }

        viewCommands.afterApply(appendSelviVexCommand);
    }

    @Override
    public final void showAccountUnavailable() {
        // SkipStrategy. The call reaches only the views attached at this moment.
        StartMainScreenCommand startMainScreenCommand = new StartMainScreenCommand();
        viewCommands.beforeApply(startMainScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (SelviVexView selviVexView : views) {
            selviVexView.showAccountUnavailable();
        }

        viewCommands.afterApply(startMainScreenCommand);
    }

    @Override
    public final void hideRefreshing() {
        // Kept as one ShowEmptyCommand entry. It does not remove the entry left by
        // setSwipeRefreshing, so replay runs both in arrival order.
        ShowEmptyCommand showEmptyCommand = new ShowEmptyCommand();
        viewCommands.beforeApply(showEmptyCommand);

        if (hasNotView()) {
            return;
        }

        for (SelviVexView selviVexView : views) {
            selviVexView.hideRefreshing();
        }

        viewCommands.afterApply(showEmptyCommand);
    }

    @Override
    public final void showEmptyState() {
        // showEmptyState and hideEmptyState record different classes. For show, hide, show, the
        // queue ends as hide then show, so replay ends in the shown state.
        ShowContentCommand showContentCommand = new ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);

        if (hasNotView()) {
            return;
        }

        for (SelviVexView offersView : views) {
            offersView.showEmptyState();
        }

        viewCommands.afterApply(showContentCommand);
    }

    @Override
    public final void showOffersPage(List<EvlaDor> list, int i, Long l) {
        // Only the most recent page call is kept, with its list, int and Long. Appended pages and
        // animated updates recorded after it are not kept, so they are not replayed.
        SetSelviVexCommand setSelviVexCommand = new SetSelviVexCommand(list, i, l);
        viewCommands.beforeApply(setSelviVexCommand);

        if (hasNotView()) {
            return;
        }

        for (SelviVexView selviVexView : views) {
            selviVexView.showOffersPage(list, i, l);
        }

        viewCommands.afterApply(setSelviVexCommand);
    }

    @Override
    public final void clearOffers() {
        // The clearing call is replayed as well, so ordering matters. clearOffers then
        // showOffersPage replays as clear then fill, while showOffersPage then clearOffers replays
        // as fill then clear, which leaves the list empty.
        ShowFooterErrorCommand showFooterErrorCommand = new ShowFooterErrorCommand();
        viewCommands.beforeApply(showFooterErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (SelviVexView selviVexView : views) {
            selviVexView.clearOffers();
        }

        viewCommands.afterApply(showFooterErrorCommand);
    }

    @Override
    public final void showUpdateError(EvlaDor evlaDor) {
        // SkipStrategy. The offer is passed only to views attached now and is not kept.
        StartEvlaDorScreenCommand evlaDorScreenCommand = new StartEvlaDorScreenCommand(evlaDor);
        viewCommands.beforeApply(evlaDorScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (SelviVexView selviVexView : views) {
            selviVexView.showUpdateError(evlaDor);
        }

        viewCommands.afterApply(evlaDorScreenCommand);
    }

    @Override
    public final void showNotLoggedIn() {
        // SkipStrategy. Not replayed after re-attach.
        ShowGeneralErrorCommand showGeneralErrorCommand = new ShowGeneralErrorCommand();
        viewCommands.beforeApply(showGeneralErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (SelviVexView selviVexView : views) {
            selviVexView.showNotLoggedIn();
        }

        viewCommands.afterApply(showGeneralErrorCommand);
    }

    @Override
    public final void showEmptyList() {
        // Kept as one entry and repeated on each re-attach until it is called again.
        ShowPlaceholderCommand showPlaceholderCommand = new ShowPlaceholderCommand();
        viewCommands.beforeApply(showPlaceholderCommand);

        if (hasNotView()) {
            return;
        }

        for (SelviVexView selviVexView : views) {
            selviVexView.showEmptyList();
        }

        viewCommands.afterApply(showPlaceholderCommand);
    }

    @Override
    public final void showOffersLoaded(List<EvlaDor> list, EvlaDor evlaDor) {
        SetSelviVexWithAnimationAndHideProgressCommand setSelviVexWithAnimationAndHideProgressCommand =
                new SetSelviVexWithAnimationAndHideProgressCommand(list, evlaDor);
        // Not queued, so with no view attached this update, list and offer included, is dropped.
        viewCommands.beforeApply(setSelviVexWithAnimationAndHideProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (SelviVexView selviVexView : views) {
            selviVexView.showOffersLoaded(list, evlaDor);
        }

        viewCommands.afterApply(setSelviVexWithAnimationAndHideProgressCommand);
    }

    @Override
    public final void hideEmptyState() {
        DisablePaginationCommand disablePaginationCommand = new DisablePaginationCommand();
        viewCommands.beforeApply(disablePaginationCommand);

        if (hasNotView()) {
            return;
        }

        for (SelviVexView selviVexView : views) {
            selviVexView.hideEmptyState();
        }

        viewCommands.afterApply(disablePaginationCommand);
    }

    public final class AuthorizeCommand extends ViewCommand<SelviVexView> {
        public AuthorizeCommand() {
            // The tag string is stored on the command. AddToEndSingleStrategy matches earlier
            // commands by class, so the tags used in this class do not affect replacement.
            super("authorize", SkipStrategy.class);
        }

        @Override
        public final void apply(SelviVexView view) {
            view.showSearchEmpty();
        }
    }

    /**
     * Holds the same list reference passed to showOffers. Changing that list later also
     * changes what this command would pass.
     */
    public final class AppendSelviVexCommand extends ViewCommand<SelviVexView> {
        public final List<EvlaDor> offers;

        public AppendSelviVexCommand(List<EvlaDor> list) {
            super("appendSelviVex", SkipStrategy.class);
            this.offers = list;
        }

        @Override
        public final void apply(SelviVexView view) {
            view.showOffers(this.offers);
        }
    }

    public final class DisablePaginationCommand extends ViewCommand<SelviVexView> {
        public DisablePaginationCommand() {
            super("disablePagination", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(SelviVexView view) {
            view.hideEmptyState();
        }
    }

    public final class EnablePaginationCommand extends ViewCommand<SelviVexView> {
        public EnablePaginationCommand() {
            super("enablePagination", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(SelviVexView view) {
            view.showRetry();
        }
    }

    public final class HideFooterErrorCommand extends ViewCommand<SelviVexView> {
        public HideFooterErrorCommand() {
            super("hideFooterError", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(SelviVexView view) {
            view.hideLoadingIndicator();
        }
    }

    public final class HideFooterProgressCommand extends ViewCommand<SelviVexView> {
        public HideFooterProgressCommand() {
            super("hideFooterProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(SelviVexView view) {
            view.hideProgress();
        }
    }

    public final class HideUpProgressCommand extends ViewCommand<SelviVexView> {
        /**
         * Held for as long as the command stays queued. Under AddToEndStrategy that is every call
         * ever made.
         */
        public final EvlaDor offer;

        public HideUpProgressCommand(EvlaDor evlaDor) {
            super("hideUpProgress", AddToEndStrategy.class);
            this.offer = evlaDor;
        }

        @Override
        public final void apply(SelviVexView view) {
            view.showSelectedOffer(this.offer);
        }
    }

    public final class SetSelviVexCommand extends ViewCommand<SelviVexView> {
        public final List<EvlaDor> offers;
        public final Long page;
        /**
         * result is the int that showOffersPage got as its second argument, and page is its Long
         * third argument. Both are passed to the view unchanged when replayed.
         */
        public final int result;

        public SetSelviVexCommand(List<EvlaDor> list, int i, Long l) {
            super("setSelviVex", AddToEndSingleStrategy.class);
            this.offers = list;
            this.result = i;
            this.page = l;
        }

        @Override
        public final void apply(SelviVexView view) {
            // Copies the fields in the order the view method takes them. No value is changed on
            // the way.
            List<EvlaDor> list = this.offers;
            int i = this.result;
            view.showOffersPage(list, i, this.page);
        }
    }

    /**
     * SkipStrategy: this animated update is not replayed. A view attached later sees only whatever
     * setSelviVex left in the queue.
     */
    public final class SetSelviVexWithAnimationAndHideProgressCommand extends ViewCommand<SelviVexView> {
        public final List<EvlaDor> offers;
        public final EvlaDor offer;

        public SetSelviVexWithAnimationAndHideProgressCommand(List list, EvlaDor evlaDor) {
            super("setSelviVexWithAnimationAndHideProgress", SkipStrategy.class);
            this.offers = list;
            this.offer = evlaDor;
        }

        @Override
        public final void apply(SelviVexView view) {
            view.showOffersLoaded(this.offers, this.offer);
        }
    }

    public final class ShowContentCommand extends ViewCommand<SelviVexView> {
        public ShowContentCommand() {
            super("showContent", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(SelviVexView view) {
            view.showEmptyState();
        }
    }

    public final class ShowEmptyCommand extends ViewCommand<SelviVexView> {
        public ShowEmptyCommand() {
            super("showEmpty", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(SelviVexView view) {
            view.hideRefreshing();
        }
    }

    public final class ShowErrorCommand extends ViewCommand<SelviVexView> {
        /**
         * Kept until a newer ShowErrorCommand replaces this one in the queue.
         */
        public final Throwable error;

        public ShowErrorCommand(Throwable th) {
            super("showError", AddToEndSingleStrategy.class);
            this.error = th;
        }

        @Override
        public final void apply(SelviVexView view) {
            view.showError(this.error);
        }
    }

    public final class ShowFilterIconCommand extends ViewCommand<SelviVexView> {
        /**
         * The value given to setSwipeRefreshing, which replay passes back as is.
         */
        public final boolean show;

        public ShowFilterIconCommand(boolean z) {
            super("showFilterIcon", AddToEndSingleStrategy.class);
            this.show = z;
        }

        @Override
        public final void apply(SelviVexView view) {
            view.setSwipeRefreshing(this.show);
        }
    }

    public final class ShowFooterErrorCommand extends ViewCommand<SelviVexView> {
        public ShowFooterErrorCommand() {
            super("showFooterError", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(SelviVexView view) {
            view.clearOffers();
        }
    }

    public final class ShowFooterProgressCommand extends ViewCommand<SelviVexView> {
        public ShowFooterProgressCommand() {
            super("showFooterProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(SelviVexView view) {
            view.showLoadingIndicator();
        }
    }

    public final class ShowGeneralErrorCommand extends ViewCommand<SelviVexView> {
        public ShowGeneralErrorCommand() {
            super("showGeneralError", SkipStrategy.class);
        }

        @Override
        public final void apply(SelviVexView view) {
            view.showNotLoggedIn();
        }
    }

    public final class ShowPlaceholderCommand extends ViewCommand<SelviVexView> {
        public ShowPlaceholderCommand() {
            super("showPlaceholder", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(SelviVexView view) {
            view.showEmptyList();
        }
    }

    public final class ShowProgressCommand extends ViewCommand<SelviVexView> {
        public ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(SelviVexView view) {
            view.showProgress();
        }
    }

    public final class ShowUpProgressCommand extends ViewCommand<SelviVexView> {
        /**
         * Each queued ShowUpProgressCommand keeps its own offer, so replay shows a loading call
         * for every offer recorded.
         */
        public final EvlaDor offer;

        public ShowUpProgressCommand(EvlaDor evlaDor) {
            super("showUpProgress", AddToEndStrategy.class);
            this.offer = evlaDor;
        }

        @Override
        public final void apply(SelviVexView view) {
            view.showOfferLoading(this.offer);
        }
    }

    public final class StartFilterScreenCommand extends ViewCommand<SelviVexView> {
        public final SchemaItem item;
        /**
         * Stored only for the views attached when showSchemaFilters ran, since SkipStrategy keeps
         * no copy in the queue.
         */
        public final List<SchemaItem> schemas;

        public StartFilterScreenCommand(List list, SchemaItem schemaItem) {
            super("startFilterScreen", SkipStrategy.class);
            this.schemas = list;
            this.item = schemaItem;
        }

        @Override
        public final void apply(SelviVexView view) {
            view.showSchemaFilters(this.schemas, this.item);
        }
    }

    public final class StartMainScreenCommand extends ViewCommand<SelviVexView> {
        public StartMainScreenCommand() {
            super("startMainScreen", SkipStrategy.class);
        }

        @Override
        public final void apply(SelviVexView view) {
            view.showAccountUnavailable();
        }
    }

    public final class StartEvlaDorScreenCommand extends ViewCommand<SelviVexView> {
        public final EvlaDor offer;

        public StartEvlaDorScreenCommand(EvlaDor evlaDor) {
            super("startEvlaDorScreen", SkipStrategy.class);
            this.offer = evlaDor;
        }

        @Override
        public final void apply(SelviVexView view) {
            view.showUpdateError(this.offer);
        }
    }

    public final class UpdateEvlaDorCommand extends ViewCommand<SelviVexView> {
        public final EvlaDor offer;
        /**
         * Passed to the view as given. No range check is made here.
         */
        public final int position;

        public UpdateEvlaDorCommand(int i, EvlaDor evlaDor) {
            super("updateEvlaDor", OneExecutionStateStrategy.class);
            this.position = i;
            this.offer = evlaDor;
        }

        @Override
        public final void apply(SelviVexView view) {
            // During replay, OneExecutionStateStrategy removes this command right after apply, so
            // it is not repeated when a later view attaches.
            view.updateOfferAt(this.position, this.offer);
        }
    }
}
