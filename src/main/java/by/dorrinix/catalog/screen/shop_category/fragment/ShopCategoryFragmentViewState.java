/*
 * Records each call a presenter makes on the shop category products screen as a Moxy command and
 * forwards it to every attached view, so calls made while no view is attached can be replayed
 * later. Each public method builds one command and lets its strategy update the stored queue
 * through beforeApply. It returns early when no view is attached; otherwise it calls the same
 * method on each view and then runs afterApply. Strategies differ per command: some keep only the
 * latest of a kind, some run once, some are never stored. The STATE and FOOTER_STATE tags are each
 * shared by several commands under ReplaceSameTagStrategy.
 */
package by.dorrinix.catalog.screen.shop_category.fragment;

import by.dorrinix.catalog.core.backend.entity.accessories.Accessories;
import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter;
import by.dorrinix.catalog.screen.products.ProductItemEntity;
import by.dorrinix.catalog.screen.new_shop.ShopScreenMode;
import app.shop.model.ShopProductEntity;
import catalog.product.offer.ProductEntity;
import app.mvp.strategy.ReplaceSameTagStrategy;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public final class ShopCategoryFragmentViewState extends MvpViewState<ShopCategoryProductsView> implements ShopCategoryProductsView {

    /**
     * Under AddToEndSingleStrategy an earlier AppendProductsCommand is removed before this one is
     * appended, so replay on attach delivers only the last batch; two calls with lists of 20 and
     * 10 items while detached leave just the 10-item call to replay.
     */
    public final class AppendProductsCommand extends ViewCommand<ShopCategoryProductsView> {
        public final List<ProductItemEntity> products;

        public AppendProductsCommand(List<ProductItemEntity> list) {
            super("appendProducts", AddToEndSingleStrategy.class);
            // The list reference is stored as given, so changes made to that list after the call
            // show up when the command is replayed.
            this.products = list;
        }

        @Override
        public void apply(ShopCategoryProductsView mvpView) {
            mvpView.appendProducts(this.products);
        }
    }

    @Override // by.dorrinix.catalog.screen.shop_category.fragment.ShopCategoryProductsView
    public void appendProducts(List<ProductItemEntity> products) {
        AppendProductsCommand appendProductsCommand = new AppendProductsCommand(products);
        // Queueing happens first so a call made with no view attached still reaches the queue; the
        // early return also skips afterApply, which strategies that drop a command after running
        // rely on to keep it for the next attach.
        this.viewCommands.beforeApply(appendProductsCommand);
        if (hasNotView()) {
            return;
        }
        for (ShopCategoryProductsView it : this.views) {
            it.appendProducts(products);
        }
        this.viewCommands.afterApply(appendProductsCommand);
    }

    /**
     * ShowRangeScreenCommand, ShowTreeScreenCommand and ShowArrayScreenCommand carry no data and
     * each has its own tag under OneExecutionStateStrategy, so calls made while detached all stay
     * queued and run once each, in call order, on the next attach.
     */
    public final class ShowRangeScreenCommand extends ViewCommand<ShopCategoryProductsView> {
        public ShowRangeScreenCommand() {
            super("showRangeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ShopCategoryProductsView mvpView) {
            mvpView.showRangeScreen();
        }
    }

    public final class ShowTreeScreenCommand extends ViewCommand<ShopCategoryProductsView> {
        public ShowTreeScreenCommand() {
            super("showTreeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ShopCategoryProductsView mvpView) {
            mvpView.showTreeScreen();
        }
    }

    public final class ShowArrayScreenCommand extends ViewCommand<ShopCategoryProductsView> {
        public ShowArrayScreenCommand() {
            super("showArrayScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ShopCategoryProductsView mvpView) {
            mvpView.showArrayScreen();
        }
    }

    /**
     * Only the newest mode is kept, because AddToEndSingleStrategy drops any earlier command of
     * this class, so a reattached view is given the last mode sent and none of the intermediate
     * ones.
     */
    public final class UpdateFabButtonCommand extends ViewCommand<ShopCategoryProductsView> {
        public final ShopScreenMode button;

        public UpdateFabButtonCommand(ShopScreenMode button2) {
            super("updateFabButton", AddToEndSingleStrategy.class);
            this.button = button2;
        }

        @Override
        public void apply(ShopCategoryProductsView mvpView) {
            mvpView.updateFabButton(this.button);
        }
    }

    @Override // by.dorrinix.catalog.screen.shop_category.fragment.ShopCategoryProductsView
    public void showRangeScreen() {
        ShowRangeScreenCommand showRangeScreenCommand = new ShowRangeScreenCommand();
        this.viewCommands.beforeApply(showRangeScreenCommand);
        if (hasNotView()) {
            return;
        }
        for (ShopCategoryProductsView it : this.views) {
            it.showRangeScreen();
        }
        this.viewCommands.afterApply(showRangeScreenCommand);
    }

    /**
     * Tagged STATE like ShowStateErrorCommand and ShowStateCommand and stored through
     * ReplaceSameTagStrategy, so all three share one tag group; changing the string in only one of
     * them would move it out of that group.
     */
    public final class ShowProductsStateCommand extends ViewCommand<ShopCategoryProductsView> {
        public final List<ProductItemEntity> products;
        public final ShopProductFilter filter;

        public ShowProductsStateCommand(List<ProductItemEntity> list, ShopProductFilter shopProductFilter) {
            super("STATE", ReplaceSameTagStrategy.class);
            this.products = list;
            this.filter = shopProductFilter;
        }

        @Override
        public void apply(ShopCategoryProductsView mvpView) {
            mvpView.showProducts(this.products, this.filter);
        }
    }

    @Override // by.dorrinix.catalog.screen.shop_category.fragment.ShopCategoryProductsView
    public void showProducts(List<ProductItemEntity> products, ShopProductFilter filter) {
        ShowProductsStateCommand showProductsStateCommand = new ShowProductsStateCommand(products, filter);
        this.viewCommands.beforeApply(showProductsStateCommand);
        if (hasNotView()) {
            return;
        }
        // Each attached view receives the same list and filter references.
        for (ShopCategoryProductsView it : this.views) {
            it.showProducts(products, filter);
        }
        this.viewCommands.afterApply(showProductsStateCommand);
    }

    public final class LoginForBookmarkCommand extends ViewCommand<ShopCategoryProductsView> {
        /**
         * The product given to loginForBookmark is held under this field and passed back unchanged
         * when the command runs.
         */
        public final ProductEntity credentials;

        public LoginForBookmarkCommand(ProductEntity product) {
            // One-shot: the login request is delivered once, on the next attach if no view is
            // attached now.
            super("loginForBookmark", OneExecutionStateStrategy.class);
            this.credentials = product;
        }

        @Override
        public void apply(ShopCategoryProductsView mvpView) {
            mvpView.loginForBookmark(this.credentials);
        }
    }

    @Override // by.dorrinix.catalog.screen.shop_category.fragment.ShopCategoryProductsView
    public void loginForBookmark(ProductEntity credentials) {
        LoginForBookmarkCommand loginForBookmarkCommand = new LoginForBookmarkCommand(credentials);
        this.viewCommands.beforeApply(loginForBookmarkCommand);
        if (hasNotView()) {
            return;
        }
        // With several views attached, each receives the login request once, and afterApply then
        // removes the command from the queue.
        for (ShopCategoryProductsView it : this.views) {
            it.loginForBookmark(credentials);
        }
        this.viewCommands.afterApply(loginForBookmarkCommand);
    }

    @Override // by.dorrinix.catalog.screen.shop_category.fragment.ShopCategoryProductsView
    public void showTreeScreen() {
        ShowTreeScreenCommand showTreeScreenCommand = new ShowTreeScreenCommand();
        this.viewCommands.beforeApply(showTreeScreenCommand);
        if (hasNotView()) {
            return;
        }
        for (ShopCategoryProductsView it : this.views) {
            it.showTreeScreen();
        }
        this.viewCommands.afterApply(showTreeScreenCommand);
    }

    @Override // by.dorrinix.catalog.screen.shop_category.fragment.ShopCategoryProductsView
    public void showArrayScreen() {
        ShowArrayScreenCommand showArrayScreenCommand = new ShowArrayScreenCommand();
        this.viewCommands.beforeApply(showArrayScreenCommand);
        if (hasNotView()) {
            return;
        }
        for (ShopCategoryProductsView it : this.views) {
            it.showArrayScreen();
        }
        this.viewCommands.afterApply(showArrayScreenCommand);
    }

    @Override // by.dorrinix.catalog.screen.shop_category.fragment.ShopCategoryProductsView
    public void updateFabButton(ShopScreenMode button) {
        UpdateFabButtonCommand updateFabButtonCommand = new UpdateFabButtonCommand(button);
        this.viewCommands.beforeApply(updateFabButtonCommand);
        if (hasNotView()) {
            return;
        }
        for (ShopCategoryProductsView it : this.views) {
            it.updateFabButton(button);
        }
        this.viewCommands.afterApply(updateFabButtonCommand);
    }

    /**
     * Only the latest visibility is kept: calling with true and then false while detached replays
     * just showProgressAlpha(false) on attach.
     */
    public final class ShowProgressAlphaCommand extends ViewCommand<ShopCategoryProductsView> {
        public final boolean visible;

        public ShowProgressAlphaCommand(boolean visible2) {
            super("showProgressAlpha", AddToEndSingleStrategy.class);
            this.visible = visible2;
        }

        @Override
        public void apply(ShopCategoryProductsView mvpView) {
            mvpView.showProgressAlpha(this.visible);
        }
    }

    @Override // by.dorrinix.catalog.screen.shop_category.fragment.ShopCategoryProductsView
    public void showProgressAlpha(boolean visible) {
        ShowProgressAlphaCommand showProgressAlphaCommand = new ShowProgressAlphaCommand(visible);
        // As calls alternate, beforeApply keeps removing the older command, so the queue never
        // holds more than one ShowProgressAlphaCommand.
        this.viewCommands.beforeApply(showProgressAlphaCommand);
        if (hasNotView()) {
            return;
        }
        for (ShopCategoryProductsView it : this.views) {
            it.showProgressAlpha(visible);
        }
        this.viewCommands.afterApply(showProgressAlphaCommand);
    }

    /**
     * SkipStrategy never stores the command, so a call made while no view is attached is dropped
     * and a view that attaches later is not told the cart's enabled and visible values.
     */
    public final class ShowCartCommand extends ViewCommand<ShopCategoryProductsView> {
        public final boolean enabled;
        public final boolean visible;

        public ShowCartCommand(boolean enabled2, boolean visible2) {
            super("showCart", SkipStrategy.class);
            this.enabled = enabled2;
            this.visible = visible2;
        }

        @Override
        public void apply(ShopCategoryProductsView mvpView) {
            mvpView.showCart(this.enabled, this.visible);
        }
    }

    @Override // by.dorrinix.catalog.screen.shop_category.fragment.ShopCategoryProductsView
    public void showCart(boolean enabled, boolean visible) {
        ShowCartCommand showCartCommand = new ShowCartCommand(enabled, visible);
        // For SkipStrategy both beforeApply and afterApply leave the queue as it was, so this call
        // only reaches views attached right now.
        this.viewCommands.beforeApply(showCartCommand);
        if (hasNotView()) {
            return;
        }
        for (ShopCategoryProductsView it : this.views) {
            it.showCart(enabled, visible);
        }
        this.viewCommands.afterApply(showCartCommand);
    }

    /**
     * One-shot with no data: the highlight runs once, immediately or on the next attach, and is
     * then removed from the queue.
     */
    public final class HighlightBookmarkCommand extends ViewCommand<ShopCategoryProductsView> {
        public HighlightBookmarkCommand() {
            super("highlightBookmark", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ShopCategoryProductsView mvpView) {
            mvpView.highlightBookmark();
        }
    }

    @Override // by.dorrinix.catalog.screen.shop_category.fragment.ShopCategoryProductsView
    public void highlightBookmark() {
        HighlightBookmarkCommand highlightBookmarkCommand = new HighlightBookmarkCommand();
        this.viewCommands.beforeApply(highlightBookmarkCommand);
        if (hasNotView()) {
            return;
        }
        for (ShopCategoryProductsView it : this.views) {
            it.highlightBookmark();
        }
        this.viewCommands.afterApply(highlightBookmarkCommand);
    }

    public final class ShowSnackbarErrorCommand extends ViewCommand<ShopCategoryProductsView> {
        public final Integer code;
        public final String message;
        public final int duration;

        /**
         * Constructor order is code, message, duration while the view method takes message,
         * duration, code; fields are set by name, so showSnackbarError("x", 3000, 404) stores code
         * 404, message "x", duration 3000 and apply replays exactly that call.
         */
        public ShowSnackbarErrorCommand(Integer code2, String message2, int duration2) {
            // Being AddToEndSingleStrategy, the last error snackbar stays queued and is shown
            // again on every later attach, unlike the one-shot error of showSnackError.
            super("showSnackbarError", AddToEndSingleStrategy.class);
            this.code = code2;
            this.message = message2;
            this.duration = duration2;
        }

        @Override
        public void apply(ShopCategoryProductsView mvpView) {
            mvpView.showSnackbarError(this.message, this.duration, this.code);
        }
    }

    @Override // by.dorrinix.catalog.screen.shop_category.fragment.ShopCategoryProductsView
    public void showSnackbarError(String message, int duration, Integer code) {
        ShowSnackbarErrorCommand showSnackbarErrorCommand = new ShowSnackbarErrorCommand(code, message, duration);
        // beforeApply removes any earlier ShowSnackbarErrorCommand before this one is queued, so
        // at most one error snackbar call is held at a time.
        this.viewCommands.beforeApply(showSnackbarErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (ShopCategoryProductsView it : this.views) {
            it.showSnackbarError(message, duration, code);
        }
        this.viewCommands.afterApply(showSnackbarErrorCommand);
    }

    /**
     * Shares the STATE tag with ShowProductsStateCommand and ShowStateCommand, so the error goes
     * through the same tag group in ReplaceSameTagStrategy as those two.
     */
    public final class ShowStateErrorCommand extends ViewCommand<ShopCategoryProductsView> {
        public final Throwable error;

        public ShowStateErrorCommand(Throwable error2) {
            super("STATE", ReplaceSameTagStrategy.class);
            this.error = error2;
        }

        @Override
        public void apply(ShopCategoryProductsView mvpView) {
            mvpView.showStateError(this.error);
        }
    }

    @Override // by.dorrinix.catalog.screen.shop_category.fragment.ShopCategoryProductsView
    public void showStateError(Throwable error) {
        ShowStateErrorCommand showStateErrorCommand = new ShowStateErrorCommand(error);
        this.viewCommands.beforeApply(showStateErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (ShopCategoryProductsView it : this.views) {
            it.showStateError(error);
        }
        this.viewCommands.afterApply(showStateErrorCommand);
    }

    /**
     * Tagged FOOTER_STATE, the same tag as HideFooterCommand; this tag is a group name rather than
     * a method name, and being separate from STATE it keeps footer commands apart from the STATE
     * group.
     */
    public final class ShowFooterCommand extends ViewCommand<ShopCategoryProductsView> {
        public ShowFooterCommand() {
            super("FOOTER_STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public void apply(ShopCategoryProductsView mvpView) {
            mvpView.showFooterError();
        }
    }

    @Override // by.dorrinix.catalog.screen.shop_category.fragment.ShopCategoryProductsView
    public void showFooterError() {
        ShowFooterCommand showFooterCommand = new ShowFooterCommand();
        this.viewCommands.beforeApply(showFooterCommand);
        if (hasNotView()) {
            return;
        }
        for (ShopCategoryProductsView it : this.views) {
            it.showFooterError();
        }
        this.viewCommands.afterApply(showFooterCommand);
    }

    /**
     * This command replays showFooterProgress, sharing the FOOTER_STATE tag with the
     * showFooterError command above.
     */
    public final class HideFooterCommand extends ViewCommand<ShopCategoryProductsView> {
        public HideFooterCommand() {
            super("FOOTER_STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public void apply(ShopCategoryProductsView mvpView) {
            mvpView.showFooterProgress();
        }
    }

    @Override // by.dorrinix.catalog.screen.shop_category.fragment.ShopCategoryProductsView
    public void showFooterProgress() {
        HideFooterCommand hideFooterCommand = new HideFooterCommand();
        this.viewCommands.beforeApply(hideFooterCommand);
        if (hasNotView()) {
            return;
        }
        for (ShopCategoryProductsView it : this.views) {
            it.showFooterProgress();
        }
        this.viewCommands.afterApply(hideFooterCommand);
    }

    /**
     * Carries no data, so its replay calls showState with nothing captured.
     */
    public final class ShowStateCommand extends ViewCommand<ShopCategoryProductsView> {
        public ShowStateCommand() {
            super("STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public void apply(ShopCategoryProductsView mvpView) {
            mvpView.showState();
        }
    }

    @Override // by.dorrinix.catalog.screen.shop_category.fragment.ShopCategoryProductsView
    public void showState() {
        // Calling showState after showProducts or showStateError sends another STATE-tagged
        // command to ReplaceSameTagStrategy.
        ShowStateCommand showStateCommand = new ShowStateCommand();
        this.viewCommands.beforeApply(showStateCommand);
        if (hasNotView()) {
            return;
        }
        for (ShopCategoryProductsView it : this.views) {
            it.showState();
        }
        this.viewCommands.afterApply(showStateCommand);
    }

    /**
     * Unlike ShowSnackbarErrorCommand, this one runs once and leaves the queue, so a view that
     * attaches after it has run is not shown the error again.
     */
    public final class ShowSnackErrorCommand extends ViewCommand<ShopCategoryProductsView> {
        public final Throwable error;

        public ShowSnackErrorCommand(Throwable error2) {
            super("showSnackError", OneExecutionStateStrategy.class);
            this.error = error2;
        }

        @Override
        public void apply(ShopCategoryProductsView mvpView) {
            mvpView.showSnackError(this.error);
        }
    }

    @Override // by.dorrinix.catalog.screen.shop_category.fragment.ShopCategoryProductsView
    public void showSnackError(Throwable error) {
        ShowSnackErrorCommand showSnackErrorCommand = new ShowSnackErrorCommand(error);
        // The command is queued here and, if a view is attached, afterApply removes it straight
        // after the loop; with no view it waits for the attach.
        this.viewCommands.beforeApply(showSnackErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (ShopCategoryProductsView it : this.views) {
            it.showSnackError(error);
        }
        this.viewCommands.afterApply(showSnackErrorCommand);
    }

    /**
     * Each redirect snackbar command is its own class, so AddToEndSingleStrategy replaces only
     * earlier commands of the same class; a comparison snackbar and a bookmark snackbar can both
     * stay queued and both replay on attach.
     */
    public final class ShowSnackbarRedirectToComparisonScreenCommand extends ViewCommand<ShopCategoryProductsView> {
        public ShowSnackbarRedirectToComparisonScreenCommand() {
            super("showSnackbarRedirectToComparisonScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ShopCategoryProductsView mvpView) {
            mvpView.showSnackbarRedirectToComparisonScreen();
        }
    }

    @Override // by.dorrinix.catalog.screen.shop_category.fragment.ShopCategoryProductsView
    public void showSnackbarRedirectToComparisonScreen() {
        ShowSnackbarRedirectToComparisonScreenCommand showSnackbarRedirectToComparisonScreenCommand = new ShowSnackbarRedirectToComparisonScreenCommand();
        this.viewCommands.beforeApply(showSnackbarRedirectToComparisonScreenCommand);
        if (hasNotView()) {
            return;
        }
        for (ShopCategoryProductsView it : this.views) {
            it.showSnackbarRedirectToComparisonScreen();
        }
        this.viewCommands.afterApply(showSnackbarRedirectToComparisonScreenCommand);
    }

    public final class ShowSnackbarRedirectToBookmarkScreenCommand extends ViewCommand<ShopCategoryProductsView> {
        public ShowSnackbarRedirectToBookmarkScreenCommand() {
            super("showSnackbarRedirectToBookmarkScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ShopCategoryProductsView mvpView) {
            mvpView.showSnackbarRedirectToBookmarkScreen();
        }
    }

    @Override // by.dorrinix.catalog.screen.shop_category.fragment.ShopCategoryProductsView
    public void showSnackbarRedirectToBookmarkScreen() {
        ShowSnackbarRedirectToBookmarkScreenCommand showSnackbarRedirectToBookmarkScreenCommand = new ShowSnackbarRedirectToBookmarkScreenCommand();
        // Replacing earlier commands of this same class means repeated calls while detached still
        // replay the bookmark snackbar only once.
        this.viewCommands.beforeApply(showSnackbarRedirectToBookmarkScreenCommand);
        if (hasNotView()) {
            return;
        }
        for (ShopCategoryProductsView it : this.views) {
            it.showSnackbarRedirectToBookmarkScreen();
        }
        this.viewCommands.afterApply(showSnackbarRedirectToBookmarkScreenCommand);
    }

    /**
     * SkipStrategy: the info screen opens only if a view is attached at the moment of the call;
     * otherwise the request and its position are lost.
     */
    public final class OpenRaldaviaInfoScreenCommand extends ViewCommand<ShopCategoryProductsView> {
        public final ShopProductEntity raldaviaInfo;
        public final int position;

        public OpenRaldaviaInfoScreenCommand(ShopProductEntity shopProductEntity, int position2) {
            super("openRaldaviaInfoScreen", SkipStrategy.class);
            this.raldaviaInfo = shopProductEntity;
            this.position = position2;
        }

        @Override
        public void apply(ShopCategoryProductsView mvpView) {
            mvpView.openRaldaviaInfoScreen(this.raldaviaInfo, this.position);
        }
    }

    @Override // by.dorrinix.catalog.screen.shop_category.fragment.ShopCategoryProductsView
    public void openRaldaviaInfoScreen(ShopProductEntity raldaviaInfo, int position) {
        OpenRaldaviaInfoScreenCommand openRaldaviaInfoScreenCommand = new OpenRaldaviaInfoScreenCommand(raldaviaInfo, position);
        // beforeApply stores nothing for SkipStrategy, so with no view attached this method has no
        // effect at all.
        this.viewCommands.beforeApply(openRaldaviaInfoScreenCommand);
        if (hasNotView()) {
            return;
        }
        for (ShopCategoryProductsView it : this.views) {
            it.openRaldaviaInfoScreen(raldaviaInfo, position);
        }
        this.viewCommands.afterApply(openRaldaviaInfoScreenCommand);
    }

    /**
     * The Boolean flag is boxed and may be null; it is stored and passed on as is, after the two
     * ids, matching the order of showCartView.
     */
    public final class ShowCartViewCommand extends ViewCommand<ShopCategoryProductsView> {
        public final Boolean flag;
        public final Long firstId;
        public final Long secondId;

        public ShowCartViewCommand(Long firstId2, Long secondId2, Boolean flag2) {
            super("showCartView", OneExecutionStateStrategy.class);
            this.firstId = firstId2;
            this.secondId = secondId2;
            this.flag = flag2;
        }

        @Override
        public void apply(ShopCategoryProductsView mvpView) {
            mvpView.showCartView(this.firstId, this.secondId, this.flag);
        }
    }

    @Override // by.dorrinix.catalog.screen.shop_category.fragment.ShopCategoryProductsView
    public void showCartView(Long firstId, Long secondId, Boolean b) {
        ShowCartViewCommand showCartViewCommand = new ShowCartViewCommand(firstId, secondId, b);
        // The parameter b is stored as the command's flag field and passed back as the third
        // argument when replayed.
        this.viewCommands.beforeApply(showCartViewCommand);
        if (hasNotView()) {
            return;
        }
        for (ShopCategoryProductsView it : this.views) {
            it.showCartView(firstId, secondId, b);
        }
        this.viewCommands.afterApply(showCartViewCommand);
    }

    public final class ShowCompareNavigationCommand extends ViewCommand<ShopCategoryProductsView> {
        public ShowCompareNavigationCommand() {
            // One-shot: the navigation runs once, on the next attach if no view is attached now.
            super("showCompareNavigation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ShopCategoryProductsView mvpView) {
            mvpView.showCompareNavigation();
        }
    }

    @Override // by.dorrinix.catalog.screen.shop_category.fragment.ShopCategoryProductsView
    public void showCompareNavigation() {
        ShowCompareNavigationCommand showCompareNavigationCommand = new ShowCompareNavigationCommand();
        // Queued under OneExecutionStateStrategy, so with no view attached the navigation waits in
        // the queue instead of being lost as a SkipStrategy command would be.
        this.viewCommands.beforeApply(showCompareNavigationCommand);
        if (hasNotView()) {
            return;
        }
        for (ShopCategoryProductsView it : this.views) {
            it.showCompareNavigation();
        }
        this.viewCommands.afterApply(showCompareNavigationCommand);
    }

    /**
     * Only the latest accessories call is kept, whatever its title or index, and it is replayed to
     * every view that attaches later; the fields are stored in the order the view method takes
     * them.
     */
    public final class ShowAccessoriesCommand extends ViewCommand<ShopCategoryProductsView> {
        public final Accessories accessories;
        public final List<String> names;
        public final int index;
        public final String title;

        public ShowAccessoriesCommand(String title2, Accessories accessories2, List<String> names2, int index2) {
            super("showAccessories", AddToEndSingleStrategy.class);
            this.title = title2;
            this.accessories = accessories2;
            this.names = names2;
            this.index = index2;
        }

        @Override
        public void apply(ShopCategoryProductsView mvpView) {
            mvpView.showAccessories(this.title, this.accessories, this.names, this.index);
        }
    }

    @Override // by.dorrinix.catalog.screen.shop_category.fragment.ShopCategoryProductsView
    public void showAccessories(String title, Accessories accessories, List<String> names, int index) {
        ShowAccessoriesCommand showAccessoriesCommand = new ShowAccessoriesCommand(title, accessories, names, index);
        this.viewCommands.beforeApply(showAccessoriesCommand);
        if (hasNotView()) {
            return;
        }
        for (ShopCategoryProductsView it : this.views) {
            it.showAccessories(title, accessories, names, index);
        }
        // Reached only when views are attached; for AddToEndSingleStrategy afterApply leaves the
        // command queued, which is how the latest accessories call survives for later attaches.
        this.viewCommands.afterApply(showAccessoriesCommand);
    }
}
