/*
 * Moxy view state for the product description page: each overridden view method is wrapped in its
 * own command class, queued in viewCommands and forwarded to each attached view. A call made with
 * no view attached returns right after beforeApply, so the command waits in the queue. One-shot
 * commands are dropped after their first delivery. Keep-latest commands replace any older command
 * of the same class and are replayed when a view attaches.
 */
package by.dorrinix.catalog.screen.product.pages.description;

import by.dorrinix.catalog.core.backend.entity.product.Product;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class DescriptionPageViewState extends MvpViewState<ProductDescriptionView>
        implements ProductDescriptionView {

    /**
     * This queues a keep-latest command whose apply calls showLoading. Nothing here removes it
     * when product details arrive later. On restore it is replayed in queue order, ahead of any
     * commands queued after it.
     */
    @Override
    public final void showLoading() {

        AskNotificationSettingsCommand command = new AskNotificationSettingsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProductDescriptionView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * showProgress goes through a one-shot command, so progress requested while no view is
     * attached is shown once on the next attach and then dropped. It is not shown again after
     * later recreations.
     */
    @Override
    public final void showProgress() {

        ShowBookmarkRedirectSnackbarCommand command = new ShowBookmarkRedirectSnackbarCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProductDescriptionView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Errors are one-shot: a Throwable raised with no view attached is delivered once to the next
     * view.
     */
    @Override
    public final void showError(Throwable error) {

        ShowSnackErrorCommand command = new ShowSnackErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProductDescriptionView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keeps the latest product, id and buyMode for updateProductInfo. A second call replaces the
     * first in the queue rather than adding a second entry.
     */
    @Override
    public final void updateProductInfo(Product productInfo, int id, boolean buyMode) {

        SetUpProductRecyclerAdapterCommand command =
                new SetUpProductRecyclerAdapterCommand(productInfo, id, buyMode);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProductDescriptionView view : views) {
            view.updateProductInfo(productInfo, id, buyMode);
        }

        viewCommands.afterApply(command);
    }

    /**
     * A one-shot price-drop command, so the product is handed to a view only once, even if the
     * view is recreated afterwards.
     */
    @Override
    public final void showPriceDrop(Product product) {

        SetUpProductActivityCommand command = new SetUpProductActivityCommand(product);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProductDescriptionView view : views) {
            view.showPriceDrop(product);
        }

        viewCommands.afterApply(command);
    }

    /**
     * A login prompt requested while no view is attached is shown once, on the next attach.
     */
    @Override
    public final void showAuthRequired() {

        ShowLoginCommand command = new ShowLoginCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProductDescriptionView view : views) {
            view.showAuthRequired();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Both strings travel together in one one-shot command, so a restored view gets the dialog
     * once with the same header and description.
     */
    @Override
    public final void showDialog(String header, String description) {

        ShowDescriptionDialogCommand command
                = new ShowDescriptionDialogCommand(header, description);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProductDescriptionView view : views) {
            view.showDialog(header, description);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The availability argument is stored in the command field named mPositionMode and passed back
     * in the same third position, so the view receives the values in their original order.
     */
    @Override
    public final void showFavoriteState(String productId, boolean isFavorite, boolean availability) {

        ShowChartCommand command = new ShowChartCommand(productId, isFavorite, availability);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProductDescriptionView view : views) {
            view.showFavoriteState(productId, isFavorite, availability);
        }

        viewCommands.afterApply(command);
    }

    /**
     * isSuccess is the reported result. Only the latest added result is kept for reattach.
     */
    @Override
    public final void showCompareAdded(boolean isSuccess) {

        AddComparisonCommand command = new AddComparisonCommand(isSuccess);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProductDescriptionView view : views) {
            view.showCompareAdded(isSuccess);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The added and removed results use separate command classes, so each keeps its own latest
     * value. A view restored after both calls gets both, in the order in which they were last
     * queued.
     */
    @Override
    public final void showCompareRemoved(boolean isSuccess) {

        RemoveComparisonCommand command = new RemoveComparisonCommand(isSuccess);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProductDescriptionView view : views) {
            view.showCompareRemoved(isSuccess);
        }

        viewCommands.afterApply(command);
    }

    /**
     * smartToLow is a boxed Boolean and may be null; it is stored and handed back as it is. The
     * availability argument lands in the field named mPriceView and returns in the same position.
     */
    @Override
    public final void showProductDetails(Product product, boolean availability, boolean isFavorite,
                                   Boolean smartToLow, boolean isLoggedIn, boolean addBookmarks) {

        UpdateProductDataCommand command = new UpdateProductDataCommand(
                product, availability, isFavorite, smartToLow, isLoggedIn, addBookmarks);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProductDescriptionView view : views) {
            view.showProductDetails(product, availability, isFavorite, smartToLow, isLoggedIn,
                    addBookmarks);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The command constructor takes action first, then message and id. Its apply restores the
     * view's order of message, id and action. action is a boxed Integer and may be null.
     */
    @Override
    public final void showErrorMessage(String message, int id, Integer action) {

        ShowSnackbarErrorCommand command = new ShowSnackbarErrorCommand(action, message, id);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProductDescriptionView view : views) {
            view.showErrorMessage(message, id, action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * count is stored in a command tagged configurationsCollapsed and replayed to
     * setSelectedImage. The last value passed is the one restored on reattach.
     */
    @Override
    public final void setSelectedImage(int count) {

        CollapseConfigurationsCommand command = new CollapseConfigurationsCommand(count);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProductDescriptionView view : views) {
            view.setSelectedImage(count);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keep-latest: after recreation the empty state is shown again from the queue until a newer
     * call of this method replaces it.
     */
    @Override
    public final void showEmptyState() {

        AskLanriLiaLoginCommand command = new AskLanriLiaLoginCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProductDescriptionView view : views) {
            view.showEmptyState();
        }

        viewCommands.afterApply(command);
    }

    /**
     * This flag is one-shot, unlike the compare results, so once it has been delivered a restored
     * view does not get it again.
     */
    @Override
    public final void showBookmarkState(boolean positionMode) {

        UpdateComparisonCommand command = new UpdateComparisonCommand(positionMode);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProductDescriptionView view : views) {
            view.showBookmarkState(positionMode);
        }

        viewCommands.afterApply(command);
    }

    /**
     * This uses a different command class from updateProductInfo, even though both take the same
     * three arguments. The queue therefore keeps the latest value of each separately.
     */
    @Override
    public final void showProductInfo(Product product, int id, boolean buyMode) {

        SetUpProductCommand command = new SetUpProductCommand(product, id, buyMode);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProductDescriptionView view : views) {
            view.showProductInfo(product, id, buyMode);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Command names and tags do not always match the view method they replay; apply is what links
     * them, here to showLoading.
     */
    public final class AskNotificationSettingsCommand extends ViewCommand<ProductDescriptionView> {

        public AskNotificationSettingsCommand() {
            super("askNotificationSettings", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(ProductDescriptionView mvpView) {
            mvpView.showLoading();
        }
    }

    public final class AskLanriLiaLoginCommand extends ViewCommand<ProductDescriptionView> {

        public AskLanriLiaLoginCommand() {
            super("askLanriLiaLogin", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(ProductDescriptionView mvpView) {
            mvpView.showEmptyState();
        }
    }

    public final class ShowBookmarkRedirectSnackbarCommand extends ViewCommand<ProductDescriptionView> {

        public ShowBookmarkRedirectSnackbarCommand() {
            super("showSnackbarRedirectToBookmarkScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(ProductDescriptionView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * Replays showProductInfo with the stored product, id and buyMode; a newer call replaces this
     * one in the queue.
     */
    public final class SetUpProductCommand extends ViewCommand<ProductDescriptionView> {

        public final Product mProduct;

        public final int mId;

        public final boolean mBuyMode;

        public SetUpProductCommand(Product product, int id, boolean buyMode) {
            super("setUpProduct", AddToEndSingleStrategy.class);
            mProduct = product;
            mId = id;
            mBuyMode = buyMode;
        }

        @Override
        public final void apply(ProductDescriptionView mvpView) {
            mvpView.showProductInfo(mProduct, mId, mBuyMode);
        }
    }


    public final class SetUpProductRecyclerAdapterCommand
            extends ViewCommand<ProductDescriptionView> {

        public final Product productInfo;

        public final int id;

        public final boolean buyMode;

        public SetUpProductRecyclerAdapterCommand(Product product, int id, boolean buyMode) {
            super("setUpProductRecyclerAdapter", AddToEndSingleStrategy.class);
            productInfo = product;
            this.id = id;
            this.buyMode = buyMode;
        }

        @Override
        public final void apply(ProductDescriptionView mvpView) {
            mvpView.updateProductInfo(productInfo, id, buyMode);
        }
    }

    public final class SetUpProductActivityCommand extends ViewCommand<ProductDescriptionView> {

        public final Product product;

        public SetUpProductActivityCommand(Product product) {
            super("setUpProductActivity", OneExecutionStateStrategy.class);
            this.product = product;
        }

        @Override
        public final void apply(ProductDescriptionView mvpView) {
            mvpView.showPriceDrop(product);
        }
    }

    public final class ShowLoginCommand extends ViewCommand<ProductDescriptionView> {

        public ShowLoginCommand() {
            super("showLogin", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(ProductDescriptionView mvpView) {
            mvpView.showAuthRequired();
        }
    }

    public final class ShowDescriptionDialogCommand extends ViewCommand<ProductDescriptionView> {

        public final String header;

        public final String description;

        public ShowDescriptionDialogCommand(String header, String description) {
            super("showDescriptionDialog", OneExecutionStateStrategy.class);
            this.header = header;
            this.description = description;
        }

        @Override
        public final void apply(ProductDescriptionView mvpView) {
            mvpView.showDialog(header, description);
        }
    }

    public final class ShowChartCommand extends ViewCommand<ProductDescriptionView> {

        public final String mProductId;

        public final boolean mIsFavorite;

        public final boolean mPositionMode;

        public ShowChartCommand(String productId, boolean isFavorite, boolean positionMode) {
            super("showChart", OneExecutionStateStrategy.class);
            mProductId = productId;
            mIsFavorite = isFavorite;
            mPositionMode = positionMode;
        }

        @Override
        public final void apply(ProductDescriptionView mvpView) {
            mvpView.showFavoriteState(mProductId, mIsFavorite, mPositionMode);
        }
    }

    public final class AddComparisonCommand extends ViewCommand<ProductDescriptionView> {

        public final boolean mIsSuccess;

        public AddComparisonCommand(boolean isSuccess) {
            super("addComparison", AddToEndSingleStrategy.class);
            mIsSuccess = isSuccess;
        }

        @Override
        public final void apply(ProductDescriptionView mvpView) {
            mvpView.showCompareAdded(mIsSuccess);
        }
    }

    public final class RemoveComparisonCommand extends ViewCommand<ProductDescriptionView> {

        public final boolean mIsSuccess;

        public RemoveComparisonCommand(boolean isSuccess) {
            super("removeComparison", AddToEndSingleStrategy.class);
            mIsSuccess = isSuccess;
        }

        @Override
        public final void apply(ProductDescriptionView mvpView) {
            mvpView.showCompareRemoved(mIsSuccess);
        }
    }

    /**
     * The fields mirror the showProductDetails arguments one by one, and apply passes them back in
     * the same order.
     */
    public final class UpdateProductDataCommand extends ViewCommand<ProductDescriptionView> {

        public final Product mProduct;

        public final boolean mPriceView;

        public final boolean mIsFavorite;

        public final Boolean mIsSmartTalow;

        public final boolean mIsLoggedIn;

        public final boolean mAddVariant;

        public UpdateProductDataCommand(Product product, boolean view, boolean favorite, Boolean talow,
                                 boolean isLoggedIn, boolean addVariant) {
            super("updateProductData", AddToEndSingleStrategy.class);
            mProduct = product;
            mPriceView = view;
            mIsFavorite = favorite;
            mIsSmartTalow = talow;
            mIsLoggedIn = isLoggedIn;
            mAddVariant = addVariant;
        }

        @Override
        public final void apply(ProductDescriptionView mvpView) {
            mvpView.showProductDetails(mProduct, mPriceView, mIsFavorite, mIsSmartTalow,
                    mIsLoggedIn, mAddVariant);
        }
    }

    public final class UpdateComparisonCommand extends ViewCommand<ProductDescriptionView> {

        public final boolean mPositionMode;

        public UpdateComparisonCommand(boolean positionMode) {
            super("updateComparison", OneExecutionStateStrategy.class);
            mPositionMode = positionMode;
        }

        @Override
        public final void apply(ProductDescriptionView mvpView) {
            mvpView.showBookmarkState(mPositionMode);
        }
    }

    /**
     * Carries a Throwable and is one-shot, while ShowSnackbarErrorCommand below keeps its latest
     * message for reattach.
     */
    public final class ShowSnackErrorCommand extends ViewCommand<ProductDescriptionView> {

        public final Throwable mThrowable;

        public ShowSnackErrorCommand(Throwable throwable) {
            super("showSnackError", OneExecutionStateStrategy.class);
            mThrowable = throwable;
        }

        @Override
        public final void apply(ProductDescriptionView mvpView) {
            mvpView.showError(mThrowable);
        }
    }

    /**
     * Keep-latest, so the most recent message, id and action are shown again to a view that
     * attaches after the call.
     */
    public final class ShowSnackbarErrorCommand extends ViewCommand<ProductDescriptionView> {

        public final Integer action;

        public final String message;

        public final int id;

        public ShowSnackbarErrorCommand(Integer action, String message, int id) {
            super("showSnackbarError", AddToEndSingleStrategy.class);
            this.action = action;
            this.message = message;
            this.id = id;
        }

        @Override
        public final void apply(ProductDescriptionView mvpView) {
            mvpView.showErrorMessage(message, id, action);
        }
    }

    public final class CollapseConfigurationsCommand extends ViewCommand<ProductDescriptionView> {

        public final int count;

        public CollapseConfigurationsCommand(int count) {
            super("configurationsCollapsed", AddToEndSingleStrategy.class);
            this.count = count;
        }

        @Override
        public final void apply(ProductDescriptionView mvpView) {
            mvpView.setSelectedImage(count);
        }
    }
}
