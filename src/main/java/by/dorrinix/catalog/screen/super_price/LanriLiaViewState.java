/*
 * Queues and forwards each call made on the super-price screen view as a Moxy command, using one
 * order in every method: build the command, call beforeApply, return when no view is attached,
 * call each view, then call afterApply. Two tags group commands for ReplaceSameTagStrategy:
 * "STATE" for showProgress, showErrorContainer, the four-argument showProducts and appendProducts,
 * and "FOOTER_STATE" for the three footer commands. Most other commands are class-keyed under
 * AddToEndSingleStrategy and stay queued for replay; the snack error and the filter opening are
 * one-shot. Each command's apply method, not its class name, fixes which view method it replays.
 */
package by.dorrinix.catalog.screen.super_price;

import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement;
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory;
import by.dorrinix.catalog.core.backend.entity.super_price.LanriLiaGroup;

import java.util.List;

import app.mvp.strategy.ReplaceSameTagStrategy;
import by.dorrinix.catalog.screen.products.ProductItemEntity;
import catalog.product.offer.ProductEntity;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class LanriLiaViewState extends MvpViewState<AllSuperPricesView> implements AllSuperPricesView {

    @Override
    public void authorizeAndAddToCart(ProductEntity data) {
        // ShowBookmarkLoginCommand is class-keyed and afterApply does not remove it, so the latest
        // product stays queued and authorizeAndAddToCart runs again for each view that attaches
        // later.
        ShowBookmarkLoginCommand command = new ShowBookmarkLoginCommand(data);

        // beforeApply comes first so the command is queued even when no view is attached.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply; for the one-shot commands in this class, that keeps the
        // command queued until a view attaches.
        if (hasNotView()) {
            return;
        }

        for (AllSuperPricesView view : views) {
            view.authorizeAndAddToCart(data);

        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProducts(List<LanriLiaGroup> catalog, List<ProductItemEntity> products, boolean notes, float disablePriceHistory) {
        // Goes under the "STATE" tag together with the progress and error-container commands; the
        // boolean and the float are passed through unchanged.
        ShowLanriLiaGroupsCommand command = new ShowLanriLiaGroupsCommand(catalog, products, notes, disablePriceHistory);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AllSuperPricesView view : views) {
            view.showProducts(catalog, products, notes, disablePriceHistory);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showRaldavia(String description, int source, Integer productId) {
        // The constructor takes productId first. apply passes the fields back in showRaldavia's order
        // (description, source, productId). productId is an Integer and is passed through as is,
        // null included.
        ShowSnackbarErrorCommand command = new ShowSnackbarErrorCommand(productId, description, source);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AllSuperPricesView view : views) {
            view.showRaldavia(description, source, productId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openFilter(int position, NavigationElement topLevelNavigationElement, ProductCategory filterCriteria) {
        // The constructor takes filterCriteria before topLevelNavigationElement, the reverse of
        // openFilter; apply restores openFilter's order. It is one-shot, so the filter opens once.
        OpenFiltersCommand command = new OpenFiltersCommand(position, filterCriteria, topLevelNavigationElement);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AllSuperPricesView view : views) {
            view.openFilter(position, topLevelNavigationElement, filterCriteria);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorContainer(Throwable error) {
        // Shares the "STATE" tag with the progress and product-list commands, so
        // ReplaceSameTagStrategy sees them as one group.
        ShowErrorCommand command = new ShowErrorCommand(error);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AllSuperPricesView view : views) {
            view.showErrorContainer(error);

        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        // Carries no data; its only effect on the queue comes from the "STATE" tag.
        ShowLoadingCommand command = new ShowLoadingCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AllSuperPricesView view : views) {
            view.showProgress();

        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideFooterError() {
        // HideFooterLoadingCommand is the command whose apply calls hideFooterError; it shares
        // "FOOTER_STATE" with the commands built by showFooterError and hideFooter2.
        HideFooterLoadingCommand command = new HideFooterLoadingCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AllSuperPricesView view : views) {
            view.hideFooterError();

        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError() {
        // showError takes no arguments and queues ShowComparisonRedirectCommand; because it is
        // class-keyed, repeated calls leave only one copy queued.
        ShowComparisonRedirectCommand command = new ShowComparisonRedirectCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AllSuperPricesView view : views) {
            view.showError();

        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showContent() {
        // showContent queues ShowBookmarkRedirectCommand, which is class-keyed, so at most one
        // copy stays queued and it is replayed on each attach.
        ShowBookmarkRedirectCommand command = new ShowBookmarkRedirectCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AllSuperPricesView view : views) {
            view.showContent();

        }

        viewCommands.afterApply(command);
    }

    @Override
    public void appendProducts(List<ProductItemEntity> products, boolean disableCallOrder, boolean productSpecialPrice, float disablePriceHistory) {
        // The parameter disableCallOrder is stored in the command's field notes and passed back in
        // the same position, so the view receives identical values on replay.
        ShowProductsCommand command = new ShowProductsCommand(products, disableCallOrder, productSpecialPrice, disablePriceHistory);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AllSuperPricesView view : views) {
            view.appendProducts(products, disableCallOrder, productSpecialPrice, disablePriceHistory);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorDialog(Throwable error) {
        // One-shot: the error dialog is shown once, either by the views attached now or by the
        // first view that attaches.
        ShowSnackErrorCommand command = new ShowSnackErrorCommand(error);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AllSuperPricesView view : views) {
            view.showErrorDialog(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openLanriLiaGroup(LanriLiaGroup catalogGroup, NavigationElement navigationElement) {
        // OpenCategoryCommand is class-keyed and is not removed after apply, so the last opened
        // group is opened again for each view that attaches later.
        OpenCategoryCommand command = new OpenCategoryCommand(catalogGroup, navigationElement);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AllSuperPricesView view : views) {
            view.openLanriLiaGroup(catalogGroup, navigationElement);

        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProducts(List<ProductItemEntity> products) {
        // This one-argument overload queues AppendProductsCommand, tagged "appendProducts" rather
        // than "STATE"; AddToEndSingleStrategy lets it replace only an earlier
        // AppendProductsCommand.
        AppendProductsCommand command = new AppendProductsCommand(products);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AllSuperPricesView view : views) {
            view.showProducts(products);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFooterError(Throwable error) {
        // Goes under "FOOTER_STATE" with the two other footer commands.
        ShowFooterErrorCommand command = new ShowFooterErrorCommand(error);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AllSuperPricesView view : views) {
            view.showFooterError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showEmptyProducts() {
        // showEmptyProducts queues ShowCompareNavigationCommand; because it is class-keyed,
        // repeated calls keep only one copy.
        ShowCompareNavigationCommand command = new ShowCompareNavigationCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AllSuperPricesView view : views) {
            view.showEmptyProducts();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideFooter2() {
        // hideFooter2 queues ShowFooterCommand in the "FOOTER_STATE" group.
        ShowFooterCommand command = new ShowFooterCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AllSuperPricesView view : views) {
            view.hideFooter2();

        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showError; it carries no data.
     */
    public final class ShowComparisonRedirectCommand extends ViewCommand<AllSuperPricesView> {

        public ShowComparisonRedirectCommand() {
            super("showSnackbarRedirectToComparisonScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AllSuperPricesView allSuperPricesView) {
            allSuperPricesView.showError();
        }
    }

    /**
     * Replays showContent; it carries no data.
     */
    public final class ShowBookmarkRedirectCommand extends ViewCommand<AllSuperPricesView> {

        public ShowBookmarkRedirectCommand() {
            super("showSnackbarRedirectToBookmarkScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AllSuperPricesView allSuperPricesView) {
            allSuperPricesView.showContent();
        }
    }

    /**
     * Replays showErrorDialog; it stays queued until delivered once, and afterApply then removes
     * it.
     */
    public final class ShowSnackErrorCommand extends ViewCommand<AllSuperPricesView> {

        public final Throwable error;

        public ShowSnackErrorCommand(Throwable error) {
            super("showSnackError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(AllSuperPricesView mvpView) {
            mvpView.showErrorDialog(error);
        }
    }

    /**
     * Replays the one-argument showProducts with the stored list.
     */
    public final class AppendProductsCommand extends ViewCommand<AllSuperPricesView> {

        public final List<ProductItemEntity> products;

        public AppendProductsCommand(List<ProductItemEntity> products) {
            super("appendProducts", AddToEndSingleStrategy.class);
            this.products = products;
        }

        @Override
        public void apply(AllSuperPricesView mvpView) {
            mvpView.showProducts(products);
        }
    }

    /**
     * Replays showEmptyProducts; it carries no data.
     */
    public final class ShowCompareNavigationCommand extends ViewCommand<AllSuperPricesView> {

        public ShowCompareNavigationCommand() {
            super("showCompareNavigation", AddToEndSingleStrategy.class);
        }


        @Override
        public void apply(AllSuperPricesView mvpView) {
            mvpView.showEmptyProducts();
        }
    }

    /**
     * Holds the group and navigation element for replay through openLanriLiaGroup.
     */
    public final class OpenCategoryCommand extends ViewCommand<AllSuperPricesView> {

        public final LanriLiaGroup catalogGroup;
        public final NavigationElement navigationElement;

        public OpenCategoryCommand(LanriLiaGroup catalogGroup, NavigationElement navigationElement) {
            super("openCategory", AddToEndSingleStrategy.class);
            this.catalogGroup = catalogGroup;
            this.navigationElement = navigationElement;
        }

        @Override
        public void apply(AllSuperPricesView mvpView) {
            mvpView.openLanriLiaGroup(catalogGroup, navigationElement);
        }
    }

    /**
     * id holds the productId and is passed last, after description and source.
     */
    public final class ShowSnackbarErrorCommand extends ViewCommand<AllSuperPricesView> {

        public final Integer id;
        public final String description;
        public final int source;

        public ShowSnackbarErrorCommand(Integer id, String description, int source) {
            super("showSnackbarError", AddToEndSingleStrategy.class);
            this.id = id;
            this.description = description;
            this.source = source;
        }

        @Override
        public void apply(AllSuperPricesView view) {
            view.showRaldavia(description, source, id);
        }
    }

    /**
     * One-shot holder for openFilter's three arguments.
     */
    public final class OpenFiltersCommand extends ViewCommand<AllSuperPricesView> {

        public final ProductCategory filterCriteria;
        public final NavigationElement topLevelNavigationElement;
        public final int position;

        public OpenFiltersCommand(int position, ProductCategory filterCriteria, NavigationElement topLevelNavigationElement) {
            super("openFilters", OneExecutionStateStrategy.class);
            this.position = position;
            this.filterCriteria = filterCriteria;
            this.topLevelNavigationElement = topLevelNavigationElement;
        }

        @Override
        public void apply(AllSuperPricesView view) {
            view.openFilter(position, topLevelNavigationElement, filterCriteria);
        }
    }

    /**
     * Holds the product for replay through authorizeAndAddToCart.
     */
    public final class ShowBookmarkLoginCommand extends ViewCommand<AllSuperPricesView> {

        public final ProductEntity data;

        public ShowBookmarkLoginCommand(ProductEntity data) {
            super("showBookmarkLogin", AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(AllSuperPricesView mvpView) {
            mvpView.authorizeAndAddToCart(data);
        }
    }

    /**
     * Replays hideFooter2; apart from the "FOOTER_STATE" tag, it carries no data.
     */
    public final class ShowFooterCommand extends ViewCommand<AllSuperPricesView> {

        public ShowFooterCommand() {
            super("FOOTER_STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public void apply(AllSuperPricesView mvpView) {
            mvpView.hideFooter2();
        }
    }

    /**
     * Holds the footer error under the "FOOTER_STATE" tag.
     */
    public final class ShowFooterErrorCommand extends ViewCommand<AllSuperPricesView> {

        public final Throwable error;

        public ShowFooterErrorCommand(Throwable error) {
            super("FOOTER_STATE", ReplaceSameTagStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(AllSuperPricesView mvpView) {
            mvpView.showFooterError(error);
        }
    }

    /**
     * Replays hideFooterError under the "FOOTER_STATE" tag.
     */
    public final class HideFooterLoadingCommand extends ViewCommand<AllSuperPricesView> {

        public HideFooterLoadingCommand() {
            super("FOOTER_STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public void apply(AllSuperPricesView mvpView) {
            mvpView.hideFooterError();
        }
    }

    /**
     * Replays showProgress; it carries no data.
     */
    public final class ShowLoadingCommand extends ViewCommand<AllSuperPricesView> {

        public ShowLoadingCommand() {
            super("STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public void apply(AllSuperPricesView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * Holds the error for replay through showErrorContainer.
     */
    public final class ShowErrorCommand extends ViewCommand<AllSuperPricesView> {

        public final Throwable error;

        public ShowErrorCommand(Throwable error) {
            super("STATE", ReplaceSameTagStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(AllSuperPricesView mvpView) {
            mvpView.showErrorContainer(error);
        }
    }

    /**
     * notes holds the value that appendProducts received as disableCallOrder.
     */
    public final class ShowProductsCommand extends ViewCommand<AllSuperPricesView> {

        public final boolean notes;
        public final List<ProductItemEntity> products;
        public final boolean productSpecialPrice;
        public final float disablePriceHistory;

        public ShowProductsCommand(List<ProductItemEntity> products, boolean notes, boolean productSpecialPrice, float disablePriceHistory) {
            super("STATE", ReplaceSameTagStrategy.class);
            this.products = products;
            this.notes = notes;
            this.productSpecialPrice = productSpecialPrice;
            this.disablePriceHistory = disablePriceHistory;
        }

        @Override
        public void apply(AllSuperPricesView mvpView) {
            mvpView.appendProducts(products, notes, productSpecialPrice, disablePriceHistory);
        }
    }

    /**
     * catalogGroups holds the value that the four-argument showProducts received as catalog.
     */
    public final class ShowLanriLiaGroupsCommand extends ViewCommand<AllSuperPricesView> {

        public final List<LanriLiaGroup> catalogGroups;
        public final List<ProductItemEntity> products;
        public final boolean notes;
        public final float disablePriceHistory;

        public ShowLanriLiaGroupsCommand(List<LanriLiaGroup> catalogGroups, List<ProductItemEntity> products, boolean notes, float disablePriceHistory) {
            super("STATE", ReplaceSameTagStrategy.class);
            this.catalogGroups = catalogGroups;
            this.products = products;
            this.notes = notes;
            this.disablePriceHistory = disablePriceHistory;
        }

        @Override
        public void apply(AllSuperPricesView view) {
            view.showProducts(catalogGroups, products, notes, disablePriceHistory);
        }
    }
}
