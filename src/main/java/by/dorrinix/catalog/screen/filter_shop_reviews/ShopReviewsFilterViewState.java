/*
 * Buffers calls on ShopReviewsFilterView as Moxy view commands and passes them straight to every
 * attached view, so a recreated view gets the last known filter setup, result state, review count
 * and progress flag. Each method creates a command, hands it to its strategy with beforeApply,
 * returns early when no view is attached, and otherwise calls each view and then afterApply. Every
 * command here uses AddToEndSingleStrategy, so at most one command of each class stays queued, and
 * a replay follows the order of the latest calls.
 */
package by.dorrinix.catalog.screen.filter_shop_reviews;

import by.dorrinix.catalog.core.backend.entity.shop.ShopReviewsState;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public final class ShopReviewsFilterViewState extends MvpViewState<ShopReviewsFilterView>
        implements ShopReviewsFilterView {

    @Override
    public void setResultState(ShopReviewsState state) {
        TearDownResultCommand command = new TearDownResultCommand(state);
        viewCommands.beforeApply(command);

        // The early return still leaves the command that beforeApply queued, so the state reaches
        // the view when it next attaches.
        if (hasNotView()) {
            return;
        }

        for (ShopReviewsFilterView view : views) {
            view.setResultState(state);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showReviewsCount(int count) {
        SetUpReviewsCountCommand command = new SetUpReviewsCountCommand(count);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ShopReviewsFilterView view : views) {
            view.showReviewsCount(count);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFilters(ShopReviewsState state, int value) {
        SetUpViewCommand command = new SetUpViewCommand(state, value);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ShopReviewsFilterView view : views) {
            view.showFilters(state, value);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(boolean inProgress) {
        // Both true and false go through one command class that carries a flag. Calling true and
        // then false leaves a single queued command holding false, so a reattached view is not
        // left showing progress.
        ShowToolbarProgressCommand command = new ShowToolbarProgressCommand(inProgress);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ShopReviewsFilterView view : views) {
            view.showProgress(inProgress);
        }

        viewCommands.afterApply(command);
    }

    public final class TearDownResultCommand extends ViewCommand<ShopReviewsFilterView> {

        public final ShopReviewsState mState;

        public TearDownResultCommand(ShopReviewsState state) {
            // The string passed to super is the command's tag and only labels it.
            // AddToEndSingleStrategy matches earlier commands by class, not by this tag.
            super("tearDownResult", AddToEndSingleStrategy.class);
            mState = state;
        }

        @Override
        public void apply(ShopReviewsFilterView mvpView) {
            mvpView.setResultState(mState);
        }
    }

    public final class SetUpReviewsCountCommand extends ViewCommand<ShopReviewsFilterView> {

        public final int mCount;

        public SetUpReviewsCountCommand(int count) {
            super("setUpReviewsCount", AddToEndSingleStrategy.class);
            mCount = count;
        }

        @Override
        public void apply(ShopReviewsFilterView mvpView) {
            mvpView.showReviewsCount(mCount);
        }
    }

    public final class SetUpViewCommand extends ViewCommand<ShopReviewsFilterView> {

        public final ShopReviewsState mState;
        /**
         * Holds the value argument of showFilters under the name mCount. apply passes both fields
         * back in the original order.
         */
        public final int mCount;

        public SetUpViewCommand(ShopReviewsState state, int count) {
            super("setUpView", AddToEndSingleStrategy.class);
            mState = state;
            mCount = count;
        }

        @Override
        public void apply(ShopReviewsFilterView mvpView) {
            mvpView.showFilters(mState, mCount);
        }
    }

    public final class ShowToolbarProgressCommand extends ViewCommand<ShopReviewsFilterView> {

        public final boolean mInProgress;

        public ShowToolbarProgressCommand(boolean inProgress) {
            super("showToolbarProgress", AddToEndSingleStrategy.class);
            mInProgress = inProgress;
        }

        @Override
        public void apply(ShopReviewsFilterView mvpView) {
            mvpView.showProgress(mInProgress);
        }
    }
}
