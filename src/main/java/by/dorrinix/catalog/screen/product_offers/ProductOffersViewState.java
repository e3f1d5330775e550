/*
 * Records every call made on ProductOffersView as a Moxy ViewCommand, so a presenter can drive the
 * screen whether or not a view is attached. Each interface method wraps its arguments in a command
 * and passes it to viewCommands.beforeApply, which lets the command's strategy update the replay
 * queue. If views are attached, the method then forwards the call to each one and calls
 * afterApply. Views that attach later receive the queued commands through each command's apply, so
 * the tag and strategy class given to each super constructor decide whether a call is replayed,
 * replaced or dropped.
 */
package by.dorrinix.catalog.screen.product_offers;

import android.os.Parcelable;

import by.dorrinix.catalog.core.backend.entity.accessories.Accessories;
import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNix;
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer;
import app.delivery.town.DeliveryTownEntity;
import app.raldavia.entity.RaldaviaEntity;
import app.mvp.strategy.ReplaceSameTagStrategy;
import catalog.product.offer.ProductOfferEntity;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Implements the view interface itself, so the presenter can call this object in place of the real
 * view; views holds the currently attached views and viewCommands holds the replay queue kept by
 * MvpViewState.
 */
public final class ProductOffersViewState extends MvpViewState<ProductOffersView>
        implements ProductOffersView {

    /**
     * Replays showDeliveryTown with the stored town when a view is attached or reattached.
     */
    public final class ShowOffersStateCommand extends ViewCommand {

        public final DeliveryTownEntity state;

        public ShowOffersStateCommand(DeliveryTownEntity deliveryTownEntity) {
            // The "STATE" tag with ReplaceSameTagStrategy is shared with the commands for
            // showLoading, hideLoading, showError and showPrimaryOffers, so whatever that strategy
            // does with same-tag commands applies across all five of these calls as one group.
            super("STATE", ReplaceSameTagStrategy.class);
            state = deliveryTownEntity;
        }

        @Override
        public final void apply(MvpView currentView) {
            ((ProductOffersView) currentView).showDeliveryTown(state);
        }
    }

    /**
     * Holds no arguments and replays showLoading on the view, despite the class name.
     */
    public final class ShowEmptyStateCommand extends ViewCommand {

        public ShowEmptyStateCommand() {
            // Joins the "STATE" group, so a queued showLoading is handled by
            // ReplaceSameTagStrategy together with the other four "STATE" calls.
            super("STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public final void apply(MvpView currentView) {
            ((ProductOffersView) currentView).showLoading();
        }
    }

    /**
     * Holds no arguments and replays hideLoading, also under the shared "STATE" tag.
     */
    public final class ShowLoadingStateCommand extends ViewCommand {

        public ShowLoadingStateCommand() {
            super("STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public final void apply(MvpView currentView) {
            ((ProductOffersView) currentView).hideLoading();
        }
    }

    /**
     * Replays showError with the Throwable exactly as given; a null error is stored and passed on
     * unchanged.
     */
    public final class ShowErrorCommand extends ViewCommand {

        public final Throwable error;

        public ShowErrorCommand(Throwable error) {
            super("STATE", ReplaceSameTagStrategy.class);
            this.error = error;
        }

        @Override
        public final void apply(MvpView currentView) {
            ((ProductOffersView) currentView).showError(error);
        }
    }

    /**
     * Carries the four arguments of showPrimaryOffers and replays them in the same order; the list
     * is stored by reference, so changes the caller makes to it afterwards are visible when the
     * command is replayed.
     */
    public final class SetOffersStateCommand extends ViewCommand {

        public final List<ProductOfferEntity> offers;
        public final DeliveryTownEntity state;
        public final String query;
        public final Integer page;

        /**
         * page is a boxed Integer, so null can be stored and is passed through to the view without
         * unboxing.
         */
        public SetOffersStateCommand(List<ProductOfferEntity> list, DeliveryTownEntity deliveryTownEntity, String str, Integer num) {
            super("STATE", ReplaceSameTagStrategy.class);
            offers = list;
            state = deliveryTownEntity;
            query = str;
            page = num;
        }

        @Override
        public final void apply(MvpView currentView) {
            ((ProductOffersView) currentView).showPrimaryOffers(offers, state, query, page);
        }
    }

    /**
     * Replays showOffers with the offers list and the boxed total; the list reference is held as
     * given.
     */
    public final class UpdateOffersCommand extends ViewCommand {

        public final List<ProductOfferEntity> offers;
        public final Integer total;

        public UpdateOffersCommand(List<ProductOfferEntity> list, Integer num) {
            // AddToEndSingleStrategy keeps a single queued copy of this kind of command, so a view
            // that attaches after several showOffers calls sees only the latest list and total.
            super("updateOffers", AddToEndSingleStrategy.class);
            offers = list;
            total = num;
        }

        @Override
        public final void apply(MvpView currentView) {
            ((ProductOffersView) currentView).showOffers(offers, total);
        }
    }

    /**
     * Replays showOfferDetails with the stored Parcelable; the field name state refers to that
     * Parcelable, not to the "STATE" tag.
     */
    public final class UpdateRecyclerViewStateCommand extends ViewCommand {

        public final Parcelable state;

        public UpdateRecyclerViewStateCommand(Parcelable parcelable) {
            // Only the most recent Parcelable stays queued for replay under
            // AddToEndSingleStrategy.
            super("updateRecyclerViewState", AddToEndSingleStrategy.class);
            state = parcelable;
        }

        @Override
        public final void apply(MvpView currentView) {
            ((ProductOffersView) currentView).showOfferDetails(state);
        }
    }

    /**
     * Replays hideOffers on the view and carries no arguments.
     */
    public final class StartOfferFiltersCommand extends ViewCommand {
        public StartOfferFiltersCommand() {
            // SkipStrategy never keeps the command, so a hideOffers call made while no view is
            // attached is lost and is not replayed on attach.
            super("startOfferFilters", SkipStrategy.class);
        }

        @Override
        public final void apply(MvpView currentView) {
            ((ProductOffersView) currentView).hideOffers();
        }
    }

    /**
     * Replays setFooterVisible with the stored flag.
     */
    public final class ShowProgressAlphaCommand extends ViewCommand {

        public final boolean inProgress;

        public ShowProgressAlphaCommand(boolean z) {
            // AddToEndSingleStrategy means a reattached view receives only the last flag; for
            // example, calling true and then false replays false alone.
            super("showProgressAlpha", AddToEndSingleStrategy.class);
            inProgress = z;
        }

        @Override
        public final void apply(MvpView currentView) {
            ((ProductOffersView) currentView).setFooterVisible(inProgress);
        }
    }

    /**
     * Replays showButtons with visible and animated in that order.
     */
    public final class ShowCartCommand extends ViewCommand {

        public final boolean visible;
        public final boolean animated;

        public ShowCartCommand(boolean z, boolean z2) {
            // SkipStrategy keeps nothing, so calling showButtons while detached has no effect on a
            // view that attaches later.
            super("showCart", SkipStrategy.class);
            visible = z;
            animated = z2;
        }

        @Override
        public final void apply(MvpView currentView) {
            ((ProductOffersView) currentView).showButtons(visible, animated);
        }
    }

    /**
     * Replays showMoreOffers with offerId first and position second, the same order the method
     * takes them.
     */
    public final class ShowOfferScreenCommand extends ViewCommand {

        public final int offerId;
        public final int position;

        public ShowOfferScreenCommand(int i, int i2) {
            // OneExecutionStateStrategy keeps the command queued until afterApply runs, so it
            // reaches one view once; if no view is attached it waits for the next one and is then
            // removed.
            super("showOfferScreen", OneExecutionStateStrategy.class);
            offerId = i;
            position = i2;
        }

        @Override
        public final void apply(MvpView currentView) {
            ((ProductOffersView) currentView).showMoreOffers(offerId, position);
        }
    }

    /**
     * One-shot command that replays hideTellenixBanner().
     */
    public final class ShowCreateTellenixScreenCommand extends ViewCommand {

        public ShowCreateTellenixScreenCommand() {
            // One-shot strategy, so a hideTellenixBanner call made while detached is delivered
            // once to the next view to attach.
            super("showCreateTellenixScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView currentView) {
            ((ProductOffersView) currentView).hideTellenixBanner();
        }
    }

    /**
     * Replays showEmptyState once under OneExecutionStateStrategy and carries no arguments.
     */
    public final class ShowTellenixBannerLoginCommand extends ViewCommand {

        public ShowTellenixBannerLoginCommand() {
            super("showTellenixBannerLogin", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView currentView) {
            ((ProductOffersView) currentView).showEmptyState();
        }
    }

    /**
     * Replays showOfferCount with the stored int, which is passed unchanged as the method's only
     * argument.
     */
    public final class ShowErrorSnackResIdCommand extends ViewCommand {

        public final int messageResId;

        public ShowErrorSnackResIdCommand(int i) {
            // The tag "showErrorSnack" is shared with ShowErrorSnackMessageCommand; both are
            // one-shot, so each queued instance is delivered once and then removed.
            super("showErrorSnack", OneExecutionStateStrategy.class);
            messageResId = i;
        }

        @Override
        public final void apply(MvpView currentView) {
            ((ProductOffersView) currentView).showOfferCount(messageResId);
        }
    }

    /**
     * Replays showMessage with the stored string; null is passed through unchanged.
     */
    public final class ShowErrorSnackMessageCommand extends ViewCommand {

        public final String message;

        public ShowErrorSnackMessageCommand(String str) {
            super("showErrorSnack", OneExecutionStateStrategy.class);
            message = str;
        }

        @Override
        public final void apply(MvpView currentView) {
            ((ProductOffersView) currentView).showMessage(message);
        }
    }

    /**
     * Replays showOfferPrice; the constructor takes its arguments in the reverse order of the
     * interface method.
     */
    public final class ShowPickupPointsScreenCommand extends ViewCommand {

        public final long regionId;
        public final int pageIndex;

        /**
         * Called with (j, i) from showOfferPrice(i, j): showOfferPrice(3, 42L) stores regionId 42
         * and pageIndex 3, and apply then calls showOfferPrice(3, 42L), restoring the original
         * order.
         */
        public ShowPickupPointsScreenCommand(long j, int i) {
            super("showPickupPointsScreen", OneExecutionStateStrategy.class);
            regionId = j;
            pageIndex = i;
        }

        @Override
        public final void apply(MvpView currentView) {
            ((ProductOffersView) currentView).showOfferPrice(pageIndex, regionId);
        }
    }

    /**
     * Replays showAccessories with title, accessories, the id list and position in the interface's
     * order.
     */
    public final class ShowAccessoriesCommand extends ViewCommand {

        public final String title;
        public final Accessories accessories;
        public final List<String> accessoryIds;
        public final int position;

        public ShowAccessoriesCommand(String str, Accessories accessories, List<String> list, int i) {
            // Under AddToEndSingleStrategy a reattached view receives only the latest accessories
            // call rather than every one.
            super("showAccessories", AddToEndSingleStrategy.class);
            title = str;
            this.accessories = accessories;
            accessoryIds = list;
            position = i;
        }

        @Override
        public final void apply(MvpView currentView) {
            ((ProductOffersView) currentView).showAccessories(title, accessories, accessoryIds, position);
        }
    }

    /**
     * Fields stay boxed and are forwarded as boxed values to showPriceRange, so any of them may be
     * null without causing an unboxing error here.
     */
    public final class ShowCartViewCommand extends ViewCommand {

        public final Long cartId;
        public final Long offerCount;
        public final Boolean isSelected;

        public ShowCartViewCommand(Long l, Long l2, Boolean bool) {
            // One-shot, so a showPriceRange call made while detached reaches the next attached
            // view once.
            super("showCartView", OneExecutionStateStrategy.class);
            cartId = l;
            offerCount = l2;
            isSelected = bool;
        }

        @Override
        public final void apply(MvpView currentView) {
            ((ProductOffersView) currentView).showPriceRange(cartId, offerCount, isSelected);
        }
    }

    /**
     * Carries no arguments and replays showCashbackHint once under OneExecutionStateStrategy.
     */
    public final class ShowOfferViewCommand extends ViewCommand {
        public ShowOfferViewCommand() {
            super("showOfferView", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView currentView) {
            ((ProductOffersView) currentView).showCashbackHint();
        }
    }

    /**
     * One-shot command that replays showTellenixBanner2() with the given TelleNix.
     */
    public final class ShowTellenixScreenCommand extends ViewCommand {

        public final TelleNix tellenix;

        /**
         * The TelleNix reference is stored as given and passed to showTellenixBanner2 when the
         * command is applied.
         */
        public ShowTellenixScreenCommand(TelleNix telleNix) {
            super("showTellenixScreen", OneExecutionStateStrategy.class);
            tellenix = telleNix;
        }

        @Override
        public final void apply(MvpView currentView) {
            ((ProductOffersView) currentView).showTellenixBanner2(tellenix);
        }
    }

    /**
     * Replays showSpinner with the stored flag.
     */
    public final class SetFilterButtonCommand extends ViewCommand {

        public final boolean enabled;

        public SetFilterButtonCommand(boolean z) {
            // Only the latest flag is kept under AddToEndSingleStrategy, so a reattached view sees
            // the spinner state from the last call.
            super("setFilterButton", AddToEndSingleStrategy.class);
            enabled = z;
        }

        @Override
        public final void apply(MvpView currentView) {
            ((ProductOffersView) currentView).showSpinner(enabled);
        }
    }

    /**
     * Carries the eight arguments of showProductOffer and replays them in the same order.
     */
    public final class ShowRaldaviaScreenCommand extends ViewCommand {

        public final String title;
        public final RaldaviaEntity raldaviaInfo;
        public final String subtitle;
        public final long amount;
        public final boolean isAvailable;
        public final PriceContainer priceContainer;
        public final String footer;
        public final int count;

        public ShowRaldaviaScreenCommand(String str, RaldaviaEntity raldaviaEntity, String str2, long j, boolean z, PriceContainer priceContainer, String str3, int i) {
            // One-shot, so this call is delivered once to the current view or to the next one that
            // attaches.
            super("showRaldaviaScreen", OneExecutionStateStrategy.class);
            title = str;
            raldaviaInfo = raldaviaEntity;
            subtitle = str2;
            amount = j;
            isAvailable = z;
            this.priceContainer = priceContainer;
            footer = str3;
            count = i;
        }

        @Override
        public final void apply(MvpView currentView) {
            ((ProductOffersView) currentView).showProductOffer(title, raldaviaInfo, subtitle, amount, isAvailable, priceContainer, footer, count);
        }
    }

    /**
     * Forwards the primary offer list, town, query and page, and records them as a "STATE" command
     * for replay.
     */
    @Override
    public final void showPrimaryOffers(List<ProductOfferEntity> list, DeliveryTownEntity deliveryTownEntity, String str, Integer num) {
        SetOffersStateCommand setOffersStateCommand = new SetOffersStateCommand(list, deliveryTownEntity, str, num);
        // beforeApply runs before the view check, so the command is queued by its strategy even
        // when no view is attached; moving it below the return would drop calls made while
        // detached.
        viewCommands.beforeApply(setOffersStateCommand);
        // With no attached view the method returns without afterApply, which leaves one-shot
        // commands queued for the next view.
        if (hasNotView()) {
            return;
        }
        // Every attached view receives the call directly; the queued command is used only for
        // later replay.
        for (ProductOffersView productOffersView : views) {
            productOffersView.showPrimaryOffers(list, deliveryTownEntity, str, num);
        }
        // afterApply lets the strategy react to a delivered command; for OneExecutionStateStrategy
        // this is where the command leaves the queue.
        viewCommands.afterApply(setOffersStateCommand);
    }

    @Override
    public final void showOffers(List<ProductOfferEntity> list, Integer num) {
        UpdateOffersCommand updateOffersCommand = new UpdateOffersCommand(list, num);
        viewCommands.beforeApply(updateOffersCommand);
        if (hasNotView()) {
            return;
        }
        for (ProductOffersView productOffersView : views) {
            productOffersView.showOffers(list, num);
        }
        viewCommands.afterApply(updateOffersCommand);
    }

    @Override
    public final void showOfferCount(int i) {
        ShowErrorSnackResIdCommand showErrorSnackResIdCommand = new ShowErrorSnackResIdCommand(i);
        viewCommands.beforeApply(showErrorSnackResIdCommand);
        if (hasNotView()) {
            return;
        }
        for (ProductOffersView productOffersView : views) {
            productOffersView.showOfferCount(i);
        }
        viewCommands.afterApply(showErrorSnackResIdCommand);
    }

    @Override
    public final void hideOffers() {
        StartOfferFiltersCommand startOfferFiltersCommand = new StartOfferFiltersCommand();
        viewCommands.beforeApply(startOfferFiltersCommand);
        if (hasNotView()) {
            return;
        }
        for (ProductOffersView productOffersView : views) {
            productOffersView.hideOffers();
        }
        viewCommands.afterApply(startOfferFiltersCommand);
    }

    @Override
    public final void showOfferDetails(Parcelable parcelable) {
        UpdateRecyclerViewStateCommand updateRecyclerViewStateCommand = new UpdateRecyclerViewStateCommand(parcelable);
        viewCommands.beforeApply(updateRecyclerViewStateCommand);
        if (hasNotView()) {
            return;
        }
        for (ProductOffersView productOffersView : views) {
            productOffersView.showOfferDetails(parcelable);
        }
        viewCommands.afterApply(updateRecyclerViewStateCommand);
    }

    @Override
    public final void showError(Throwable th) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(th);
        viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (ProductOffersView productOffersView : views) {
            productOffersView.showError(th);
        }
        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public final void showProductOffer(String str, RaldaviaEntity raldaviaEntity, String str2, long j, boolean z, PriceContainer priceContainer, String str3, int i) {
        ShowRaldaviaScreenCommand showRaldaviaScreenCommand = new ShowRaldaviaScreenCommand(str, raldaviaEntity, str2, j, z, priceContainer, str3, i);
        viewCommands.beforeApply(showRaldaviaScreenCommand);
        if (hasNotView()) {
            return;
        }
        for (ProductOffersView productOffersView : views) {
            productOffersView.showProductOffer(str, raldaviaEntity, str2, j, z, priceContainer, str3, i);
        }
        viewCommands.afterApply(showRaldaviaScreenCommand);
    }

    @Override
    public final void setFooterVisible(boolean z) {
        ShowProgressAlphaCommand showProgressAlphaCommand = new ShowProgressAlphaCommand(z);
        viewCommands.beforeApply(showProgressAlphaCommand);
        if (hasNotView()) {
            return;
        }
        for (ProductOffersView productOffersView : views) {
            productOffersView.setFooterVisible(z);
        }
        viewCommands.afterApply(showProgressAlphaCommand);
    }

    @Override
    public final void showMoreOffers(int i, int i2) {
        ShowOfferScreenCommand showOfferScreenCommand = new ShowOfferScreenCommand(i, i2);
        viewCommands.beforeApply(showOfferScreenCommand);
        if (hasNotView()) {
            return;
        }
        for (ProductOffersView productOffersView : views) {
            productOffersView.showMoreOffers(i, i2);
        }
        viewCommands.afterApply(showOfferScreenCommand);
    }

    @Override
    public final void showTellenixBanner2(TelleNix telleNix) {
        ShowTellenixScreenCommand showTellenixScreenCommand = new ShowTellenixScreenCommand(telleNix);
        viewCommands.beforeApply(showTellenixScreenCommand);
        if (hasNotView()) {
            return;
        }
        for (ProductOffersView productOffersView : views) {
            productOffersView.showTellenixBanner2(telleNix);
        }
        viewCommands.afterApply(showTellenixScreenCommand);
    }

    @Override
    public final void hideTellenixBanner() {
        ShowCreateTellenixScreenCommand showCreateTellenixScreenCommand = new ShowCreateTellenixScreenCommand();
        viewCommands.beforeApply(showCreateTellenixScreenCommand);
        if (hasNotView()) {
            return;
        }
        for (ProductOffersView productOffersView : views) {
            productOffersView.hideTellenixBanner();
        }
        viewCommands.afterApply(showCreateTellenixScreenCommand);
    }

    @Override
    public final void showCashbackHint() {
        ShowOfferViewCommand showOfferViewCommand = new ShowOfferViewCommand();
        viewCommands.beforeApply(showOfferViewCommand);
        if (hasNotView()) {
            return;
        }
        for (ProductOffersView productOffersView : views) {
            productOffersView.showCashbackHint();
        }
        viewCommands.afterApply(showOfferViewCommand);
    }

    @Override
    public final void showButtons(boolean z, boolean z2) {
        ShowCartCommand showCartCommand = new ShowCartCommand(z, z2);
        viewCommands.beforeApply(showCartCommand);
        if (hasNotView()) {
            return;
        }
        for (ProductOffersView productOffersView : views) {
            productOffersView.showButtons(z, z2);
        }
        viewCommands.afterApply(showCartCommand);
    }

    @Override
    public final void showPriceRange(Long l, Long l2, Boolean bool) {
        ShowCartViewCommand showCartViewCommand = new ShowCartViewCommand(l, l2, bool);
        viewCommands.beforeApply(showCartViewCommand);
        if (hasNotView()) {
            return;
        }
        for (ProductOffersView productOffersView : views) {
            productOffersView.showPriceRange(l, l2, bool);
        }
        viewCommands.afterApply(showCartViewCommand);
    }

    @Override
    public final void showMessage(String str) {
        ShowErrorSnackMessageCommand showErrorSnackMessageCommand = new ShowErrorSnackMessageCommand(str);
        viewCommands.beforeApply(showErrorSnackMessageCommand);
        if (hasNotView()) {
            return;
        }
        for (ProductOffersView productOffersView : views) {
            productOffersView.showMessage(str);
        }
        viewCommands.afterApply(showErrorSnackMessageCommand);
    }

    @Override
    public final void showLoading() {
        ShowEmptyStateCommand showEmptyStateCommand = new ShowEmptyStateCommand();
        viewCommands.beforeApply(showEmptyStateCommand);
        if (hasNotView()) {
            return;
        }
        for (ProductOffersView productOffersView : views) {
            productOffersView.showLoading();
        }
        viewCommands.afterApply(showEmptyStateCommand);
    }

    @Override
    public final void hideLoading() {
        ShowLoadingStateCommand showLoadingStateCommand = new ShowLoadingStateCommand();
        viewCommands.beforeApply(showLoadingStateCommand);
        if (hasNotView()) {
            return;
        }
        for (ProductOffersView productOffersView : views) {
            productOffersView.hideLoading();
        }
        viewCommands.afterApply(showLoadingStateCommand);
    }

    @Override
    public final void showEmptyState() {
        ShowTellenixBannerLoginCommand showTellenixBannerLoginCommand = new ShowTellenixBannerLoginCommand();
        viewCommands.beforeApply(showTellenixBannerLoginCommand);
        if (hasNotView()) {
            return;
        }
        for (ProductOffersView productOffersView : views) {
            productOffersView.showEmptyState();
        }
        viewCommands.afterApply(showTellenixBannerLoginCommand);
    }

    @Override
    public final void showSpinner(boolean z) {
        SetFilterButtonCommand setFilterButtonCommand = new SetFilterButtonCommand(z);
        viewCommands.beforeApply(setFilterButtonCommand);
        if (hasNotView()) {
            return;
        }
        for (ProductOffersView productOffersView : views) {
            productOffersView.showSpinner(z);
        }
        viewCommands.afterApply(setFilterButtonCommand);
    }

    @Override
    public final void showAccessories(String str, Accessories accessories, List<String> list, int i) {
        ShowAccessoriesCommand showAccessoriesCommand = new ShowAccessoriesCommand(str, accessories, list, i);
        viewCommands.beforeApply(showAccessoriesCommand);
        if (hasNotView()) {
            return;
        }
        for (ProductOffersView productOffersView : views) {
            productOffersView.showAccessories(str, accessories, list, i);
        }
        viewCommands.afterApply(showAccessoriesCommand);
    }

    @Override
    public final void showOfferPrice(int i, long j) {
        // The arguments are passed to the command constructor in the reverse order (j, i),
        // matching its (regionId, pageIndex) signature; the view loop below uses the interface
        // order (i, j).
        ShowPickupPointsScreenCommand showPickupPointsScreenCommand = new ShowPickupPointsScreenCommand(j, i);
        viewCommands.beforeApply(showPickupPointsScreenCommand);
        if (hasNotView()) {
            return;
        }
        for (ProductOffersView productOffersView : views) {
            productOffersView.showOfferPrice(i, j);
        }
        viewCommands.afterApply(showPickupPointsScreenCommand);
    }

    @Override
    public final void showDeliveryTown(DeliveryTownEntity deliveryTownEntity) {
        ShowOffersStateCommand showOffersStateCommand = new ShowOffersStateCommand(deliveryTownEntity);
        viewCommands.beforeApply(showOffersStateCommand);
        if (hasNotView()) {
            return;
        }
        for (ProductOffersView productOffersView : views) {
            productOffersView.showDeliveryTown(deliveryTownEntity);
        }
        viewCommands.afterApply(showOffersStateCommand);
    }
}
