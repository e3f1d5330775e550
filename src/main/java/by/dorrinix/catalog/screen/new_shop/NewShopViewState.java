/*
 * Buffers the shop screen's view calls so that views attaching later receive what they missed.
 * Each override builds a command and queues it through beforeApply, then returns early when no
 * view is attached. Otherwise it forwards the call to each attached view and calls afterApply.
 * Four state commands share the tag "STATE" and the ReplaceSameTagStrategy class. The products and
 * reviews calls use OneExecutionStateStrategy and are delivered once.
 */
package by.dorrinix.catalog.screen.new_shop;

import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement;
import by.dorrinix.catalog.core.backend.entity.shop.ShopInfo;

import app.mvp.strategy.ReplaceSameTagStrategy;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

// Records each view call as a command and forwards it to the attached views.
public final class NewShopViewState extends MvpViewState<ShopView> implements ShopView {
    @Override
    public void showShop(ShopInfo shopInfo, List<? extends ShopPagerAdapter.PageType> pages, NavigationElement navCategory) {
        ShowShopCommand command = new ShowShopCommand(shopInfo, pages, navCategory);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ShopView view : views) {
            view.showShop(shopInfo, pages, navCategory);
        }

        viewCommands.afterApply(command);
    }

    public final class ShowShopCommand extends ViewCommand<ShopView> {

        public final ShopInfo info;
        public final List<? extends ShopPagerAdapter.PageType> pages;
        public final NavigationElement navCategory;

        public ShowShopCommand(ShopInfo info, List<? extends ShopPagerAdapter.PageType> pages, NavigationElement navCategory) {
            // The loading, error and not-found commands use this same "STATE" tag and the same
            // ReplaceSameTagStrategy class. How earlier queued commands with this tag are treated
            // is therefore decided in one place, that strategy class, for all four.
            super("STATE", ReplaceSameTagStrategy.class);
            this.info = info;
            this.pages = pages;
            this.navCategory = navCategory;
        }

        @Override
        public void apply(ShopView mvpView) {
            mvpView.showShop(info, pages, navCategory);
        }
    }

    @Override
    public void showLoading() {
        ShowShopEmptyStateCommand command = new ShowShopEmptyStateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ShopView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    public final class ShowShopEmptyStateCommand extends ViewCommand<ShopView> {

        public ShowShopEmptyStateCommand() {
            super("STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public void apply(ShopView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void showError(Throwable error) {
        // The Throwable is kept in the command and passed to views as-is, both now and on any
        // replay the strategy allows.
        ShowShopErrorCommand command = new ShowShopErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ShopView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }

    public final class ShowShopErrorCommand extends ViewCommand<ShopView> {

        public final Throwable error;

        public ShowShopErrorCommand(Throwable error) {
            super("STATE", ReplaceSameTagStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(ShopView mvpView) {
            mvpView.showError(error);
        }
    }

    @Override
    public void showNotFound() {
        // This call is recorded as ShowShopDefaultStateCommand, which shares the "STATE" tag with
        // the other three state commands.
        ShowShopDefaultStateCommand command = new ShowShopDefaultStateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ShopView view : views) {
            view.showNotFound();
        }

        viewCommands.afterApply(command);
    }

    public final class ShowShopDefaultStateCommand extends ViewCommand<ShopView> {

        public ShowShopDefaultStateCommand() {
            super("STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public void apply(ShopView mvpView) {
            mvpView.showNotFound();
        }
    }

    @Override
    public void showProducts() {
        OpenProductsFilterCommand command = new OpenProductsFilterCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ShopView view : views) {
            view.showProducts();
        }

        viewCommands.afterApply(command);
    }

    public final class OpenProductsFilterCommand extends ViewCommand<ShopView> {

        public OpenProductsFilterCommand() {
            super("openProductsFilter", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ShopView mvpView) {
            mvpView.showProducts();
        }
    }

    @Override
    public void showReviews() {
        OpenReviewsFilterCommand command = new OpenReviewsFilterCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ShopView view : views) {
            view.showReviews();
        }

        viewCommands.afterApply(command);
    }

    public final class OpenReviewsFilterCommand extends ViewCommand<ShopView> {

        public OpenReviewsFilterCommand() {
            super("openReviewsFilter", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ShopView mvpView) {
            mvpView.showReviews();
        }
    }
}
