/*
 * Records each ProductsListingView call as a Moxy view command and forwards it to every attached
 * view, so views attached later get the kept commands replayed. Every method follows the same
 * steps: build a command, file it with viewCommands.beforeApply, return if no view is attached,
 * call the view method on each view, then call afterApply. The command strategies sort the calls
 * into groups. Screen states are tagged "STATE" and footer states "FOOTER_STATE". Content and
 * snackbar commands are kept one per class by AddToEndSingleStrategy. One-shot actions under
 * OneExecutionStateStrategy run once and then leave the queue.
 */
package by.dorrinix.catalog.screen.products.catalog;

import by.dorrinix.catalog.core.backend.entity.product.ProductCategory;

import app.mvp.strategy.ReplaceSameTagStrategy;
import catalog.product.offer.ProductEntity;
import by.dorrinix.catalog.screen.products.ProductItemEntity;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Passes view calls on to the attached views and keeps them as commands for views attached later.
 */
public final class CatalogViewState extends MvpViewState<ProductsListingView> implements ProductsListingView {

    /**
     * Under OneExecutionStateStrategy a call made with no view attached stays queued, because
     * afterApply is skipped; it is applied to the next view that attaches and removed afterwards.
     */
    @Override
    public void showRateUsPlaceholder(int position, boolean visible) {
        ShowRateUsPlaceholderCommand command = new ShowRateUsPlaceholderCommand(visible, position);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProductsListingView view : views) view.showRateUsPlaceholder(position, visible);
        viewCommands.afterApply(command);
    }

    /**
     * The ProductEntity is stored as authData and handed unchanged to each view now and to any
     * view on replay.
     */
    @Override
    public void loginForBookmark(ProductEntity authData) {
        LoginForBookmarkCommand command = new LoginForBookmarkCommand(authData);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProductsListingView view : views) view.loginForBookmark(authData);
        viewCommands.afterApply(command);
    }

    /**
     * One-shot command; reviewId is an int copied into the command, so a replay uses the value
     * from the moment of the call.
     */
    @Override
    public void startAppReviewScreen(int reviewId) {
        StartAppReviewScreenCommand command = new StartAppReviewScreenCommand(reviewId);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProductsListingView view : views) view.startAppReviewScreen(reviewId);
        viewCommands.afterApply(command);
    }

    /**
     * One-shot with no arguments: each call that reaches a view highlights once and is not
     * repeated on later attaches.
     */
    @Override
    public void highlightBookmark() {
        HighlightBookmarkCommand command = new HighlightBookmarkCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProductsListingView view : views) view.highlightBookmark();
        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps only the newest AppendProductsCommand, so a view attached after
     * several appends is replayed with the last batch alone. The list reference is stored as
     * given, so later changes the caller makes to that list are seen on replay.
     */
    @Override
    public void appendProducts(List<ProductItemEntity> products) {
        AppendProductsCommand command = new AppendProductsCommand(products);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProductsListingView view : views) view.appendProducts(products);
        viewCommands.afterApply(command);
    }

    /**
     * Goes through ShowCompareNavigationCommand, kept one per class, whereas showEmpty uses the
     * "STATE"-tagged ShowEmptyCommand; the two empty states are filed independently.
     */
    @Override
    public void showEmptyProducts() {
        ShowCompareNavigationCommand command = new ShowCompareNavigationCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProductsListingView view : views) view.showEmptyProducts();
        viewCommands.afterApply(command);
    }

    /**
     * The snackbar command is kept one per class, so a later-attached view is shown only the
     * newest message, duration and code.
     */
    @Override
    public void showRaldavia(String message, int duration, Integer code) {
        // The command takes (code, message, duration), while showRaldavia takes (message, duration,
        // code). code is Integer and duration is int, and Java boxes and unboxes between them, so
        // swapping those two still compiles. A null code that ends up in an int slot throws
        // NullPointerException on unboxing.
        ShowSnackbarErrorCommand command = new ShowSnackbarErrorCommand(code, message, duration);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProductsListingView view : views) view.showRaldavia(message, duration, code);
        viewCommands.afterApply(command);
    }

    /**
     * Kept rather than one-shot, so the stored command is applied again to every view that
     * attaches later, not just the first.
     */
    @Override
    public void showComparisonRedirectSnackbar() {
        ShowComparisonRedirectSnackbarCommand command = new ShowComparisonRedirectSnackbarCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProductsListingView view : views) view.showComparisonRedirectSnackbar();
        viewCommands.afterApply(command);
    }

    /**
     * Goes through ShowBookmarkRedirectSnackbarCommand, whose apply calls showContent; it is kept
     * one per class and sits outside the "STATE" tag group.
     */
    @Override
    public void showContent() {
        ShowBookmarkRedirectSnackbarCommand command = new ShowBookmarkRedirectSnackbarCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProductsListingView view : views) view.showContent();
        viewCommands.afterApply(command);
    }

    /**
     * Category, product list, sorting flag and rating travel together in one SetUpContentCommand,
     * and a newer call displaces the stored one.
     */
    @Override
    public void showProducts(ProductCategory category, List<ProductItemEntity> products, boolean hasSorting, float rating) {
        SetUpContentCommand command = new SetUpContentCommand(category, products, hasSorting, rating);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProductsListingView view : views) view.showProducts(category, products, hasSorting, rating);
        viewCommands.afterApply(command);
    }

    /**
     * Tagged "STATE", like the loading, empty and hide-content commands.
     */
    @Override
    public void showError(Throwable error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProductsListingView view : views) view.showError(error);
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProductsListingView view : views) view.showLoading();
        viewCommands.afterApply(command);
    }

    @Override
    public void showEmpty() {
        ShowEmptyCommand command = new ShowEmptyCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProductsListingView view : views) view.showEmpty();
        viewCommands.afterApply(command);
    }

    /**
     * Footer visibility has its own tag "FOOTER_STATE", shared only with HideFooterCommand, so
     * footer changes are filed apart from the screen-state group.
     */
    @Override
    public void showFooter() {
        ShowFooterCommand command = new ShowFooterCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProductsListingView view : views) view.showFooter();
        viewCommands.afterApply(command);
    }

    /**
     * HideContentCommand also carries "STATE", making four commands in that tagged group.
     */
    @Override
    public void hideContent() {
        HideContentCommand command = new HideContentCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProductsListingView view : views) view.hideContent();
        viewCommands.afterApply(command);
    }

    /**
     * Unlike showError, this goes through a one-shot command, so the error message reaches a view
     * once and is not replayed on later attaches.
     */
    @Override
    public void showErrorMessage(Throwable error) {
        ShowSnackErrorCommand command = new ShowSnackErrorCommand(error);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProductsListingView view : views) view.showErrorMessage(error);
        viewCommands.afterApply(command);
    }

    /**
     * One-shot: if no view is attached when called, the launch happens once the next view
     * attaches.
     */
    @Override
    public void openGooglePlay() {
        OpenGooglePlayCommand command = new OpenGooglePlayCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProductsListingView view : views) view.openGooglePlay();
        viewCommands.afterApply(command);
    }

    @Override
    public void hideFooter() {
        HideFooterCommand command = new HideFooterCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProductsListingView view : views) view.hideFooter();
        viewCommands.afterApply(command);
    }

    public class HideContentCommand extends ViewCommand<ProductsListingView> {

        public HideContentCommand() {
            super("STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public void apply(ProductsListingView view) {
            view.hideContent();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ProductsListingView> {

        public ShowLoadingCommand() {
            super("STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public void apply(ProductsListingView view) {
            view.showLoading();
        }
    }

    public class ShowEmptyCommand extends ViewCommand<ProductsListingView> {

        public ShowEmptyCommand() {
            super("STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public void apply(ProductsListingView view) {
            view.showEmpty();
        }
    }

    public class ShowFooterCommand extends ViewCommand<ProductsListingView> {

        public ShowFooterCommand() {
            super("FOOTER_STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public void apply(ProductsListingView view) {
            view.showFooter();
        }
    }

    public class HideFooterCommand extends ViewCommand<ProductsListingView> {

        public HideFooterCommand() {
            super("FOOTER_STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public void apply(ProductsListingView view) {
            view.hideFooter();
        }
    }

    public class ShowErrorCommand extends ViewCommand<ProductsListingView> {

        public final Throwable error;

        public ShowErrorCommand(Throwable error) {
            super("STATE", ReplaceSameTagStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(ProductsListingView view) {
            view.showError(error);
        }
    }

    public class SetUpContentCommand extends ViewCommand<ProductsListingView> {

        public final ProductCategory category;
        public final List<ProductItemEntity> products;
        public final boolean hasSorting;
        public final float rating;

        public SetUpContentCommand(ProductCategory category, List products, boolean hasSorting, float rating) {
            super("setUpContent", AddToEndSingleStrategy.class);
            this.category = category;
            this.products = products;
            this.hasSorting = hasSorting;
            this.rating = rating;
        }

        @Override
        public void apply(ProductsListingView view) {
            view.showProducts(category, products, hasSorting, rating);
        }
    }

    public class ShowComparisonRedirectSnackbarCommand extends ViewCommand<ProductsListingView> {

        public ShowComparisonRedirectSnackbarCommand() {
            super("showSnackbarRedirectToComparisonScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProductsListingView view) {
            view.showComparisonRedirectSnackbar();
        }
    }

    public class ShowBookmarkRedirectSnackbarCommand extends ViewCommand<ProductsListingView> {

        public ShowBookmarkRedirectSnackbarCommand() {
            super("showSnackbarRedirectToBookmarkScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProductsListingView view) {
            view.showContent();
        }
    }

    public class ShowCompareNavigationCommand extends ViewCommand<ProductsListingView> {

        public ShowCompareNavigationCommand() {
            super("showCompareNavigation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProductsListingView view) {
            view.showEmptyProducts();
        }
    }

    public class AppendProductsCommand extends ViewCommand<ProductsListingView> {

        public final List<ProductItemEntity> products;

        public AppendProductsCommand(List products) {
            super("appendProducts", AddToEndSingleStrategy.class);
            this.products = products;
        }

        @Override
        public void apply(ProductsListingView view) {
            view.appendProducts(products);
        }
    }

    public class ShowSnackbarErrorCommand extends ViewCommand<ProductsListingView> {

        public final Integer code;
        public final String message;
        public final int duration;

        public ShowSnackbarErrorCommand(Integer code, String message, int duration) {
            super("showSnackbarError", AddToEndSingleStrategy.class);
            this.code = code;
            this.message = message;
            this.duration = duration;
        }

        @Override
        public void apply(ProductsListingView view) {
            view.showRaldavia(message, duration, code);
        }
    }

    public class LoginForBookmarkCommand extends ViewCommand<ProductsListingView> {

        public final ProductEntity authData;

        public LoginForBookmarkCommand(ProductEntity authData) {
            super("loginForBookmark", AddToEndSingleStrategy.class);
            this.authData = authData;
        }

        @Override
        public void apply(ProductsListingView view) {
            view.loginForBookmark(authData);
        }
    }

    public class ShowSnackErrorCommand extends ViewCommand<ProductsListingView> {

        public final Throwable error;

        public ShowSnackErrorCommand(Throwable error) {
            super("showSnackError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(ProductsListingView view) {
            view.showErrorMessage(error);
        }
    }

    public class StartAppReviewScreenCommand extends ViewCommand<ProductsListingView> {

        public final int reviewId;

        public StartAppReviewScreenCommand(int reviewId) {
            super("startAppReviewScreen", OneExecutionStateStrategy.class);
            this.reviewId = reviewId;
        }

        @Override
        public void apply(ProductsListingView view) {
            view.startAppReviewScreen(reviewId);
        }
    }

    public class HighlightBookmarkCommand extends ViewCommand<ProductsListingView> {

        public HighlightBookmarkCommand() {
            super("highlightBookmark", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProductsListingView view) {
            view.highlightBookmark();
        }
    }

    public class ShowRateUsPlaceholderCommand extends ViewCommand<ProductsListingView> {

        public final boolean visible;
        public final int position;

        /**
         * The parameters come as (visible, position), the reverse of showRateUsPlaceholder;
         * boolean and int do not convert into each other, so a swapped call fails to compile.
         */
        public ShowRateUsPlaceholderCommand(boolean visible, int position) {
            super("showRateUsPlaceholder", OneExecutionStateStrategy.class);
            this.visible = visible;
            this.position = position;
        }

        @Override
        public void apply(ProductsListingView view) {
            view.showRateUsPlaceholder(position, visible);
        }
    }

    public class OpenGooglePlayCommand extends ViewCommand<ProductsListingView> {

        public OpenGooglePlayCommand() {
            super("openGooglePlay", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProductsListingView view) {
            view.openGooglePlay();
        }
    }
}
