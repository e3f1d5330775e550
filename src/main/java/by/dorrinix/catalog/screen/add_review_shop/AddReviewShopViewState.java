/*
 * Keeps the Moxy command queue for the shop-review creation view. Each view method wraps its
 * arguments in a nested ViewCommand, passes it to viewCommands.beforeApply, forwards the call to
 * every attached view if there is one, and ends with afterApply. Messages, resource errors and the
 * created-review notice use OneExecutionStateStrategy, so they are applied once and leave the
 * queue. The form, progress and close-screen commands use AddToEndSingleStrategy and are replayed
 * to views that attach later. showOrder, showContent and showException go through commands sharing
 * one tag under ReplaceSameTagStrategy, a strategy defined in the application.
 */
package by.dorrinix.catalog.screen.add_review_shop;

import by.dorrinix.catalog.core.backend.entity.shop.ShopReviewForm;

import app.mvp.strategy.ReplaceSameTagStrategy;
import cart2.CartOrderEntity;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class AddReviewShopViewState extends MvpViewState<ShopReviewCreationView> implements ShopReviewCreationView {

    @Override
    public void showReviewForm(ShopReviewForm creationData) {
        // Under AddToEndSingleStrategy an earlier ShowReviewFormCommand is removed first, so only
        // the latest form is replayed.
        ShowReviewFormCommand command = new ShowReviewFormCommand(creationData);
        // Queuing before the view check means a form sent while no view is attached still reaches
        // the next view.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ShopReviewCreationView view : views) {
            view.showReviewForm(creationData);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showException(Throwable error) {
        // No dedicated class exists for exceptions; the call is queued as ShowErrorStateCommand,
        // one of the STATE-tagged commands.
        ShowErrorStateCommand command = new ShowErrorStateCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ShopReviewCreationView view : views) {
            view.showException(error);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Its apply calls showErrorMessage; the string is delivered once, to the attached views or the
     * next one to attach.
     */
    public final class ShowReviewErrorCommand extends ViewCommand<ShopReviewCreationView> {
        public final String errorMessage;

        public ShowReviewErrorCommand(String errorMessage) {
            super("showReviewError", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(ShopReviewCreationView view) {
            view.showErrorMessage(errorMessage);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        ShowReviewErrorCommand command = new ShowReviewErrorCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ShopReviewCreationView view : views) {
            view.showErrorMessage(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * errorResId is passed to the view unchanged, so the view resolves the text itself.
     */
    public final class ShowReviewErrorResCommand extends ViewCommand<ShopReviewCreationView> {
        public final int errorResId;

        public ShowReviewErrorResCommand(int errorResId) {
            super("showReviewErrorRes", OneExecutionStateStrategy.class);
            this.errorResId = errorResId;
        }

        @Override
        public void apply(ShopReviewCreationView view) {
            view.showErrorResource(errorResId);
        }
    }

    @Override
    public void showErrorResource(int errorResId) {
        ShowReviewErrorResCommand command = new ShowReviewErrorResCommand(errorResId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ShopReviewCreationView view : views) {
            view.showErrorResource(errorResId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Built by showMessageOnce; the constructor argument named errorMessage is stored in text and
     * passed back to showMessageOnce.
     */
    public final class ValidateUserCommand extends ViewCommand<ShopReviewCreationView> {
        public final String text;

        public ValidateUserCommand(String errorMessage) {
            super("validateUser", OneExecutionStateStrategy.class);
            this.text = errorMessage;
        }

        @Override
        public void apply(ShopReviewCreationView view) {
            view.showMessageOnce(text);
        }
    }

    @Override
    public void showMessageOnce(String text) {
        ValidateUserCommand command = new ValidateUserCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ShopReviewCreationView view : views) {
            view.showMessageOnce(text);
        }

        viewCommands.afterApply(command);
    }

    /**
     * OneExecutionStateStrategy makes sure the id of the created review is handed over once, so a
     * view attaching afterwards does not react to the same review again.
     */
    public final class ShowReviewSuccessCommand extends ViewCommand<ShopReviewCreationView> {
        public final long reviewId;

        public ShowReviewSuccessCommand(long reviewId) {
            super("showReviewSuccess", OneExecutionStateStrategy.class);
            this.reviewId = reviewId;
        }

        @Override
        public void apply(ShopReviewCreationView view) {
            view.onReviewCreated(reviewId);
        }
    }

    @Override
    public void onReviewCreated(long reviewId) {
        ShowReviewSuccessCommand command = new ShowReviewSuccessCommand(reviewId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ShopReviewCreationView view : views) {
            view.onReviewCreated(reviewId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Progress show and hide are separate classes, so each keeps at most its newest instance;
     * showProgress, hideProgress, showProgress leaves hide then show queued, and a replay ends
     * with progress visible.
     */
    public final class ShowReviewProgressCommand extends ViewCommand<ShopReviewCreationView> {
        public ShowReviewProgressCommand() {
            super("showReviewProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ShopReviewCreationView view) {
            view.showProgress();
        }
    }

    @Override
    public void showProgress() {
        ShowReviewProgressCommand command = new ShowReviewProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ShopReviewCreationView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    public final class HideReviewProgressCommand extends ViewCommand<ShopReviewCreationView> {
        public HideReviewProgressCommand() {
            super("hideReviewProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ShopReviewCreationView view) {
            view.hideProgress();
        }
    }

    @Override
    public void hideProgress() {
        HideReviewProgressCommand command = new HideReviewProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ShopReviewCreationView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    // The content, progress and error commands share the "STATE" tag.
    public final class ShowStateCommand extends ViewCommand<ShopReviewCreationView> {
        public final CartOrderEntity state;

        public ShowStateCommand(CartOrderEntity state) {
            super("STATE", ReplaceSameTagStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(ShopReviewCreationView view) {
            view.showOrder(state);
        }
    }

    @Override
    public void showOrder(CartOrderEntity state) {
        ShowStateCommand command = new ShowStateCommand(state);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ShopReviewCreationView view : views) {
            view.showOrder(state);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued by showContent, and its apply calls showContent; it carries no data.
     */
    public final class ShowProgressStateCommand extends ViewCommand<ShopReviewCreationView> {
        public ShowProgressStateCommand() {
            super("STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public void apply(ShopReviewCreationView view) {
            view.showContent();
        }
    }

    /**
     * Keeps the Throwable so that a replay passes the same error back to showException.
     */
    public final class ShowErrorStateCommand extends ViewCommand<ShopReviewCreationView> {
        public final Throwable throwable;

        public ShowErrorStateCommand(Throwable throwable) {
            super("STATE", ReplaceSameTagStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public void apply(ShopReviewCreationView view) {
            view.showException(throwable);
        }
    }

    /**
     * Uses tag show rather than STATE, so it is not part of the STATE-tagged group handled by
     * ReplaceSameTagStrategy.
     */
    public final class ShowReviewFormCommand extends ViewCommand<ShopReviewCreationView> {
        public final ShopReviewForm form;

        public ShowReviewFormCommand(ShopReviewForm form) {
            super("show", AddToEndSingleStrategy.class);
            this.form = form;
        }

        @Override
        public void apply(ShopReviewCreationView view) {
            view.showReviewForm(form);
        }
    }

    @Override
    public void showContent() {
        // The queued command is ShowProgressStateCommand, whose apply calls showContent again.
        ShowProgressStateCommand command = new ShowProgressStateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ShopReviewCreationView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps this command queued after it is applied, so it is applied again
     * to each view that attaches afterwards, including one attaching after a call made with no
     * view present.
     */
    public final class CloseScreenCommand extends ViewCommand<ShopReviewCreationView> {
        public CloseScreenCommand() {
            super("closeScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ShopReviewCreationView view) {
            view.closeScreen();
        }
    }

    @Override
    public void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ShopReviewCreationView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }
}
