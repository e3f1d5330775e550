/*
 * Records each call a presenter makes on the shop products screen as a Moxy command and forwards
 * it to the attached ShopProductsView instances. Every public method builds its matching inner
 * command and passes it to viewCommands.beforeApply, so that command's strategy can queue, replace
 * or drop it. If no view is attached the method returns there; otherwise it calls the same method
 * on each view and then afterApply. Commands still queued are replayed by MvpViewState when a view
 * attaches, so the strategy named in each command's constructor decides what a newly attached view
 * sees again. The command queue and the view set are state inherited from MvpViewState.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products;

import by.dorrinix.catalog.core.backend.entity.accessories.Accessories;
import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter;
import by.dorrinix.catalog.core.backend.entity.shop.ShopCategory;
import by.dorrinix.catalog.screen.new_shop.ShopScreenMode;
import by.dorrinix.catalog.screen.products.ProductItemEntity;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import catalog.product.offer.ProductEntity;
import app.shop.model.ShopProductEntity;
import app.mvp.strategy.ReplaceSameTagStrategy;

/**
 * Forwards every call to the attached views and keeps the commands so that
 * views attached later get the state replayed.
 */
public final class ShopProductsViewState extends MvpViewState<ShopProductsView> implements ShopProductsView {
    @Override
    public final void showCart(boolean buttonsEnabled, boolean canEditSubscription) {
        // SkipStrategy means beforeApply queues nothing here, so a cart shown while no view is
        // attached is lost rather than shown later.
        ShowCartCommand showCartCommand = new ShowCartCommand(buttonsEnabled, canEditSubscription);
        this.viewCommands.beforeApply(showCartCommand);
        // With no view attached the method stops after queueing and afterApply is never reached. A
        // command its strategy kept then waits in the queue and runs when a view attaches.
        if (this.hasNotView()) {
            return;
        }
        for (ShopProductsView view: this.views) {
            view.showCart(buttonsEnabled, canEditSubscription);
        }
        // afterApply comes only after live views got the call, so OneExecutionStateStrategy can
        // drop a command only once it has actually been shown.
        this.viewCommands.afterApply(showCartCommand);
    }

    @Override
    public final void showProgressAlpha(boolean isFavorite) {
        // AddToEndSingleStrategy keeps only the newest progress command. After calls with true and
        // then false, a view attached later replays false alone.
        ShowProgressAlphaCommand showProgressAlphaCommand = new ShowProgressAlphaCommand(isFavorite);
        this.viewCommands.beforeApply(showProgressAlphaCommand);
        if (this.hasNotView()) {
            return;
        }
        for (ShopProductsView view: this.views) {
            view.showProgressAlpha(isFavorite);
        }
        this.viewCommands.afterApply(showProgressAlphaCommand);
    }

    @Override
    public final void showAccessories(String productId, Accessories accessories, List<String> accessoryIds, int index) {
        // The index argument is stored in the command as removedItemIndex and handed back
        // unchanged when the command is replayed.
        ShowAccessoriesCommand showAccessoriesCommand = new ShowAccessoriesCommand(productId, accessories, accessoryIds, index);
        this.viewCommands.beforeApply(showAccessoriesCommand);
        if (this.hasNotView()) {
            return;
        }
        for (ShopProductsView view: this.views) {
            view.showAccessories(productId, accessories, accessoryIds, index);
        }
        this.viewCommands.afterApply(showAccessoriesCommand);
    }

    @Override
    public final void showCartView(Long orderId, Long shopId, Boolean visible) {
        // OneExecutionStateStrategy queues the command and afterApply removes it once views have
        // run it. The cart view change therefore runs once, either now on the attached views or on
        // the next attach, and then leaves the queue.
        ShowCartViewCommand showCartViewCommand = new ShowCartViewCommand(orderId, shopId, visible);
        this.viewCommands.beforeApply(showCartViewCommand);
        if (this.hasNotView()) {
            return;
        }
        for (ShopProductsView view: this.views) {
            view.showCartView(orderId, shopId, visible);
        }
        this.viewCommands.afterApply(showCartViewCommand);
    }

    @Override
    public final void highlightBookmark() {
        // Like showCartView, the highlight runs once and is then removed from the queue, so a view
        // attached afterwards does not see it again.
        HighlightBookmarkCommand highlightBookmarkCommand = new HighlightBookmarkCommand();
        this.viewCommands.beforeApply(highlightBookmarkCommand);
        if (this.hasNotView()) {
            return;
        }
        for (ShopProductsView view: this.views) {
            view.highlightBookmark();
        }
        this.viewCommands.afterApply(highlightBookmarkCommand);
    }

    @Override
    public final void openRaldaviaInfoScreen(ShopProductEntity raldaviaInfo, int index) {
        // OpenRaldaviaInfoScreenCommand uses SkipStrategy, so opening the screen happens only for
        // views attached right now. It is never replayed.
        OpenRaldaviaInfoScreenCommand openRaldaviaInfoScreenCommand = new OpenRaldaviaInfoScreenCommand(raldaviaInfo, index);
        this.viewCommands.beforeApply(openRaldaviaInfoScreenCommand);
        if (this.hasNotView()) {
            return;
        }
        for (ShopProductsView view: this.views) {
            view.openRaldaviaInfoScreen(raldaviaInfo, index);
        }
        this.viewCommands.afterApply(openRaldaviaInfoScreenCommand);
    }

    @Override
    public final void showSnackbarError(String message, int visible, Integer actionId) {
        // The command's constructor takes actionId first, while the view method takes it last.
        // apply restores the view's order, so keep both orders in step when adding parameters.
        ShowSnackbarErrorCommand showSnackbarErrorCommand = new ShowSnackbarErrorCommand(actionId, message, visible);
        this.viewCommands.beforeApply(showSnackbarErrorCommand);
        if (this.hasNotView()) {
            return;
        }
        for (ShopProductsView view: this.views) {
            view.showSnackbarError(message, visible, actionId);
        }
        this.viewCommands.afterApply(showSnackbarErrorCommand);
    }

    @Override
    public final void updateFabButton(ShopScreenMode shopFabData) {
        // Only the latest ShopScreenMode stays queued, so a view attached later is restored to the
        // most recent mode and not to earlier ones.
        UpdateFabButtonCommand command = new UpdateFabButtonCommand(shopFabData);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ShopProductsView view: this.views) {
            view.updateFabButton(shopFabData);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showCompareNavigation() {
        // Kept under AddToEndSingleStrategy, so unlike the one-shot screen openings this stays
        // queued and is replayed on each later attach until a newer call replaces it.
        ShowCompareNavigationCommand showCompareNavigationCommand = new ShowCompareNavigationCommand();
        this.viewCommands.beforeApply(showCompareNavigationCommand);
        if (this.hasNotView()) {
            return;
        }
        for (ShopProductsView view: this.views) {
            view.showCompareNavigation();
        }
        this.viewCommands.afterApply(showCompareNavigationCommand);
    }

    @Override
    public final void showSnackbarRedirectToBookmarkScreen() {
        // Both redirect snackbars stay queued after being shown, so a view attached later shows
        // its snackbar again. Each kind replaces only its own earlier entry.
        ShowSnackbarRedirectToBookmarkCommand redirectToBookmarkScreenCommand = new ShowSnackbarRedirectToBookmarkCommand();
        this.viewCommands.beforeApply(redirectToBookmarkScreenCommand);
        if (this.hasNotView()) {
            return;
        }
        for (ShopProductsView view: this.views) {
            view.showSnackbarRedirectToBookmarkScreen();
        }
        this.viewCommands.afterApply(redirectToBookmarkScreenCommand);
    }

    @Override
    public final void showSnackbarRedirectToComparisonScreen() {
        ShowSnackbarRedirectToComparisonCommand redirectToComparisonScreenCommand = new ShowSnackbarRedirectToComparisonCommand();
        this.viewCommands.beforeApply(redirectToComparisonScreenCommand);
        if (this.hasNotView()) {
            return;
        }
        for (ShopProductsView view: this.views) {
            view.showSnackbarRedirectToComparisonScreen();
        }
        this.viewCommands.afterApply(redirectToComparisonScreenCommand);
    }

    @Override
    public final void showTreeScreen() {
        // The tree, array and range screen openings all use OneExecutionStateStrategy. A request
        // made while no view is attached runs once on the next attach and is not repeated.
        ShowTreeScreenCommand showTreeScreenCommand = new ShowTreeScreenCommand();
        this.viewCommands.beforeApply(showTreeScreenCommand);
        if (this.hasNotView()) {
            return;
        }
        for (ShopProductsView view: this.views) {
            view.showTreeScreen();
        }
        this.viewCommands.afterApply(showTreeScreenCommand);
    }

    @Override
    public final void showArrayScreen() {
        ShowArrayScreenCommand showArrayScreenCommand = new ShowArrayScreenCommand();
        this.viewCommands.beforeApply(showArrayScreenCommand);
        if (this.hasNotView()) {
            return;
        }
        for (ShopProductsView view: this.views) {
            view.showArrayScreen();
        }
        this.viewCommands.afterApply(showArrayScreenCommand);
    }

    @Override
    public final void showRangeScreen() {
        ShowRangeScreenCommand showRangeScreenCommand = new ShowRangeScreenCommand();
        this.viewCommands.beforeApply(showRangeScreenCommand);
        if (this.hasNotView()) {
            return;
        }
        for (ShopProductsView view: this.views) {
            view.showRangeScreen();
        }
        this.viewCommands.afterApply(showRangeScreenCommand);
    }

    @Override
    public final void loginForBookmark(ProductEntity logInRequest) {
        // The login request stays queued, so each view attached later is asked again with the same
        // ProductEntity until a newer login command replaces it.
        LoginForBookmarkCommand loginForBookmarkCommand = new LoginForBookmarkCommand(logInRequest);
        this.viewCommands.beforeApply(loginForBookmarkCommand);
        if (this.hasNotView()) {
            return;
        }
        for (ShopProductsView view: this.views) {
            view.loginForBookmark(logInRequest);
        }
        this.viewCommands.afterApply(loginForBookmarkCommand);
    }

    @Override
    public final void showSnackError(Throwable error) {
        // Runs once and then leaves the queue. Unlike showSnackbarError, whose command stays
        // queued, this error does not reappear when a view attaches again.
        ShowSnackError showSnackError = new ShowSnackError(error);
        this.viewCommands.beforeApply(showSnackError);
        if (this.hasNotView()) {
            return;
        }
        for (ShopProductsView view: this.views) {
            view.showSnackError(error);
        }
        this.viewCommands.afterApply(showSnackError);
    }

    @Override
    public final void appendProducts(List<ProductItemEntity> products) {
        // Only the newest append stays queued. After appending batch A and then batch B, a view
        // attached later replays B alone.
        AppendProductsCommand appendProductsCommand = new AppendProductsCommand(products);
        this.viewCommands.beforeApply(appendProductsCommand);
        if (this.hasNotView()) {
            return;
        }
        for (ShopProductsView view: this.views) {
            view.appendProducts(products);
        }
        this.viewCommands.afterApply(appendProductsCommand);
    }

    @Override
    public final void showFooterProgress() {
        // showFooterProgress uses ShowFooterStateCommand and showFooterError uses
        // ShowFooterCommand. Both carry the FOOTER_STATE tag, which is what ReplaceSameTagStrategy
        // receives for them.
        ShowFooterStateCommand command = new ShowFooterStateCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ShopProductsView view: this.views) {
            view.showFooterProgress();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showFooterError() {
        ShowFooterCommand command = new ShowFooterCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ShopProductsView view: this.views) {
            view.showFooterError();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showStateError(Throwable error) {
        // showStateError, showCategories and showListing all create commands tagged STATE. The
        // error, category and listing states therefore reach ReplaceSameTagStrategy under one
        // shared tag.
        ShowErrorStateCommand command = new ShowErrorStateCommand(error);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ShopProductsView view: this.views) {
            view.showStateError(error);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showCategories(List<ShopCategory> categories, boolean isLoading) {
        ShowCategoriesCommand command = new ShowCategoriesCommand(categories, isLoading);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ShopProductsView view: this.views) {
            view.showCategories(categories, isLoading);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showListing(List<ShopCategory> categories, List<ProductItemEntity> products, ShopProductFilter filter) {
        // Categories, products and filter are captured together, so a replay restores all three in
        // one showListing call.
        ShowFilteredProductsCommand beforeCommand = new ShowFilteredProductsCommand(categories, products, filter);
        this.viewCommands.beforeApply(beforeCommand);
        if (this.hasNotView()) {
            return;
        }
        for (ShopProductsView view : this.views) {
            view.showListing(categories, products, filter);
        }
        this.viewCommands.afterApply(beforeCommand);
    }

    /**
     * Replays showRangeScreen. OneExecutionStateStrategy removes the command from the queue after
     * it has run.
     */
    public final class ShowRangeScreenCommand extends ViewCommand<ShopProductsView> {
        public ShowRangeScreenCommand() {
            super("showRangeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(ShopProductsView view) {
            view.showRangeScreen();
        }
    }

    /**
     * Replays showArrayScreen and is discarded after one run, the same as the range and tree
     * commands.
     */
    public final class ShowArrayScreenCommand extends ViewCommand<ShopProductsView> {
        public ShowArrayScreenCommand() {
            super("showArrayScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(ShopProductsView view) {
            view.showArrayScreen();
        }
    }

    /**
     * Holds the accessory data shown for one product. The position arrives as index and is kept
     * under the name removedItemIndex.
     */
    public final class ShowAccessoriesCommand extends ViewCommand<ShopProductsView> {
        public final Accessories accessories;
        public final List<String> ids;
        public final String productId;
        public final int removedItemIndex;

        /**
         * ids is taken as a raw List and assigned to the List<String> field. The element type is
         * not checked at this point; showAccessories passes its List<String>.
         */
        public ShowAccessoriesCommand(String productId, Accessories accessories, List ids, int removedItemIndex) {
            super("showAccessories", AddToEndSingleStrategy.class);
            this.productId = productId;
            this.accessories = accessories;
            this.ids = ids;
            this.removedItemIndex = removedItemIndex;
        }

        @Override
        public final void apply(ShopProductsView view) {
            view.showAccessories(productId, accessories, ids, removedItemIndex);
        }
    }

    /**
     * Holds the single flag for the progress overlay. AddToEndSingleStrategy keeps one instance in
     * the queue at a time.
     */
    public final class ShowProgressAlphaCommand extends ViewCommand<ShopProductsView> {
        public final boolean isFavorite;

        public ShowProgressAlphaCommand(boolean isFavorite) {
            super("showProgressAlpha", AddToEndSingleStrategy.class);
            this.isFavorite = isFavorite;
        }

        @Override
        public final void apply(ShopProductsView view) {
            view.showProgressAlpha(isFavorite);
        }
    }

    /**
     * Replays showTreeScreen once. After it runs the queue no longer holds it.
     */
    public final class ShowTreeScreenCommand extends ViewCommand<ShopProductsView> {
        public ShowTreeScreenCommand() {
            super("showTreeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(ShopProductsView view) {
            view.showTreeScreen();
        }
    }

    /**
     * Stays queued under the showSnackbarRedirectToBookmarkScreen tag until a newer command of the
     * same kind replaces it.
     */
    public final class ShowSnackbarRedirectToBookmarkCommand extends ViewCommand<ShopProductsView> {
        public ShowSnackbarRedirectToBookmarkCommand() {
            super("showSnackbarRedirectToBookmarkScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(ShopProductsView view) {
            view.showSnackbarRedirectToBookmarkScreen();
        }
    }

    /**
     * Comparison counterpart of the bookmark redirect command, with the same queueing behaviour.
     */
    public final class ShowSnackbarRedirectToComparisonCommand extends ViewCommand<ShopProductsView> {
        public ShowSnackbarRedirectToComparisonCommand() {
            super("showSnackbarRedirectToComparisonScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(ShopProductsView view) {
            view.showSnackbarRedirectToComparisonScreen();
        }
    }

    /**
     * Carries the order id, shop id and visibility for showCartView. The boxed types let each
     * value be null.
     */
    public final class ShowCartViewCommand extends ViewCommand<ShopProductsView> {
        public final Long promoOrderId;
        public final Long promoShopId;
        public final Boolean visible;

        /**
         * The constructor names its ids promoOrderId and promoShopId, while showCartView passes
         * orderId and shopId in the same order.
         */
        public ShowCartViewCommand(Long promoOrderId, Long promoShopId, Boolean visible) {
            super("showCartView", OneExecutionStateStrategy.class);
            this.promoOrderId = promoOrderId;
            this.promoShopId = promoShopId;
            this.visible = visible;
        }

        @Override
        public final void apply(ShopProductsView view) {
            view.showCartView(promoOrderId, promoShopId, visible);
        }
    }

    /**
     * Holds snackbar error data. visible is an int here, not a boolean, and is passed through
     * unchanged.
     */
    public final class ShowSnackbarErrorCommand extends ViewCommand<ShopProductsView> {
        public final Integer actionId;
        public final String message;
        public final int visible;

        public ShowSnackbarErrorCommand(Integer actionId, String message, int visible) {
            super("showSnackbarError", AddToEndSingleStrategy.class);
            this.actionId = actionId;
            this.message = message;
            this.visible = visible;
        }

        @Override
        public final void apply(ShopProductsView view) {
            view.showSnackbarError(message, visible, actionId);
        }
    }

    /**
     * Built with SkipStrategy, so it is never stored in the queue. Restoring a view never calls
     * this apply; only the direct loop in showCart reaches the views.
     */
    public final class ShowCartCommand extends ViewCommand<ShopProductsView> {
        public final boolean buttonsEnabled;
        public final boolean canEditSubscription;

        public ShowCartCommand(boolean buttonsEnabled, boolean canEditSubscription) {
            super("showCart", SkipStrategy.class);
            this.buttonsEnabled = buttonsEnabled;
            this.canEditSubscription = canEditSubscription;
        }

        @Override
        public final void apply(ShopProductsView view) {
            view.showCart(buttonsEnabled, canEditSubscription);
        }
    }

    /**
     * Has no payload. OneExecutionStateStrategy discards it after the first run.
     */
    public final class HighlightBookmarkCommand extends ViewCommand<ShopProductsView> {
        public HighlightBookmarkCommand() {
            super("highlightBookmark", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(ShopProductsView view) {
            view.highlightBookmark();
        }
    }

    /**
     * Holds the ShopProductEntity and its position, so apply can pass both to
     * openRaldaviaInfoScreen.
     */
    public final class OpenRaldaviaInfoScreenCommand extends ViewCommand<ShopProductsView> {
        public final ShopProductEntity raldaviaInfo;
        public final int index;

        public OpenRaldaviaInfoScreenCommand(ShopProductEntity raldaviaInfo, int index) {
            super("openRaldaviaInfoScreen", SkipStrategy.class);
            this.raldaviaInfo = raldaviaInfo;
            this.index = index;
        }

        @Override
        public final void apply(ShopProductsView view) {
            view.openRaldaviaInfoScreen(raldaviaInfo, index);
        }
    }

    /**
     * Holds the ShopScreenMode last sent to the view. One instance at a time stays queued.
     */
    public final class UpdateFabButtonCommand extends ViewCommand<ShopProductsView> {
        public final ShopScreenMode shopFabData;

        public UpdateFabButtonCommand(ShopScreenMode shopFabData) {
            super("updateFabButton", AddToEndSingleStrategy.class);
            this.shopFabData = shopFabData;
        }

        @Override
        public final void apply(ShopProductsView view) {
            view.updateFabButton(shopFabData);
        }
    }

    /**
     * Has no payload and stays queued after running, so each later attach calls
     * showCompareNavigation again.
     */
    public final class ShowCompareNavigationCommand extends ViewCommand<ShopProductsView> {
        public ShowCompareNavigationCommand() {
            super("showCompareNavigation", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(ShopProductsView view) {
            view.showCompareNavigation();
        }
    }

    /**
     * Holds the list reference passed to appendProducts. It is kept as given, so a replay sends
     * the same list object to the view.
     */
    public final class AppendProductsCommand extends ViewCommand<ShopProductsView> {
        public final List<ProductItemEntity> products;

        /**
         * The raw List parameter is assigned to the List<ProductItemEntity> field without an
         * element check.
         */
        public AppendProductsCommand(List products) {
            super("appendProducts", AddToEndSingleStrategy.class);
            this.products = products;
        }

        @Override
        public final void apply(ShopProductsView view) {
            view.appendProducts(products);
        }
    }

    /**
     * Shows the error footer. Its FOOTER_STATE tag is shared with ShowFooterStateCommand, which
     * shows the progress footer instead.
     */
    public final class ShowFooterCommand extends ViewCommand<ShopProductsView> {
        public ShowFooterCommand() {
            super("FOOTER_STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public final void apply(ShopProductsView view) {
            view.showFooterError();
        }
    }

    /**
     * Shows the progress footer despite its class name. Its tag matches ShowFooterCommand, so both
     * go to ReplaceSameTagStrategy as one footer group.
     */
    public final class ShowFooterStateCommand extends ViewCommand<ShopProductsView> {
        public ShowFooterStateCommand() {
            super("FOOTER_STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public final void apply(ShopProductsView view) {
            view.showFooterProgress();
        }
    }

    /**
     * Carries a Throwable for a one-time snackbar. It is dropped from the queue after being shown.
     */
    public final class ShowSnackError extends ViewCommand<ShopProductsView> {
        public final Throwable error;

        public ShowSnackError(Throwable error) {
            super("showSnackError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public final void apply(ShopProductsView view) {
            view.showSnackError(error);
        }
    }

    /**
     * The STATE tag is shared with ShowCategoriesCommand and ShowFilteredProductsCommand. How
     * ReplaceSameTagStrategy treats entries with that tag decides which of the three a newly
     * attached view sees.
     */
    public final class ShowErrorStateCommand extends ViewCommand<ShopProductsView> {
        public final Throwable error;

        public ShowErrorStateCommand(Throwable error) {
            super("STATE", ReplaceSameTagStrategy.class);
            this.error = error;
        }

        @Override
        public final void apply(ShopProductsView view) {
            view.showStateError(error);
        }
    }

    /**
     * Holds the ProductEntity that triggered the login prompt. It stays queued until a newer login
     * command replaces it.
     */
    public final class LoginForBookmarkCommand extends ViewCommand<ShopProductsView> {
        public final ProductEntity loginRequest;

        public LoginForBookmarkCommand(ProductEntity loginRequest) {
            super("loginForBookmark", AddToEndSingleStrategy.class);
            this.loginRequest = loginRequest;
        }

        @Override
        public final void apply(ShopProductsView view) {
            view.loginForBookmark(loginRequest);
        }
    }

    /**
     * Holds the category list and its loading flag under the STATE tag, so it takes part in the
     * same tag handling as the error and listing states.
     */
    public final class ShowCategoriesCommand extends ViewCommand<ShopProductsView> {
        public final List<ShopCategory> categories;
        public final boolean isLoading;

        /**
         * The raw List is assigned to the List<ShopCategory> field, so a list with other element
         * types would only fail when the view reads it.
         */
        public ShowCategoriesCommand(List categories, boolean isLoading) {
            super("STATE", ReplaceSameTagStrategy.class);
            this.categories = categories;
            this.isLoading = isLoading;
        }

        @Override
        public final void apply(ShopProductsView view) {
            view.showCategories(categories, isLoading);
        }
    }

    /**
     * Snapshot of a full listing: categories, products and the filter that produced them, replayed
     * together in a single showListing call.
     */
    public final class ShowFilteredProductsCommand extends ViewCommand<ShopProductsView> {
        public final List<ProductItemEntity> products;
        public final List<ShopCategory> categories;
        public final ShopProductFilter filter;

        /**
         * Argument order is categories, products, filter, matching showListing. Keep the two in
         * step if either changes.
         */
        public ShowFilteredProductsCommand(List categories, List products, ShopProductFilter filter) {
            super("STATE", ReplaceSameTagStrategy.class);
            this.categories = categories;
            this.products = products;
            this.filter = filter;
        }

        @Override
        public final void apply(ShopProductsView view) {
            view.showListing(categories, products, filter);
        }
    }
}
