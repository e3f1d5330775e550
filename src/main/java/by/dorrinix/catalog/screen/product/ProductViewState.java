/*
 * Moxy view state for the product screen. Each ProductView call is turned into a command and
 * queued; it is then delivered to all attached views, or kept for later ones when none is
 * attached. The loading, error and product-info commands all carry the tag STATE and use
 * ReplaceSameTagStrategy, so that one strategy decides how these three are handled in the queue.
 * showProduct goes through a one-shot command that leaves the queue once it has been applied.
 */
package by.dorrinix.catalog.screen.product;

import by.dorrinix.catalog.core.backend.entity.product.Product;

import java.util.List;

import app.mvp.strategy.ReplaceSameTagStrategy;
import app.widget.model.ProductWidgetEntity;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class ProductViewState extends MvpViewState<ProductView> implements ProductView {

    /**
     * Builds a FinishLoadingCommand, whose apply calls showLoading, under the shared STATE tag.
     */
    @Override
    public final void showLoading() {

        FinishLoadingCommand command = new FinishLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * A product sent while no view is attached stays queued as a one-shot command. It is delivered
     * once to the next view and then removed.
     */
    @Override
    public final void showProduct(Product product) {

        ChangeProductCommand command = new ChangeProductCommand(product);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.showProduct(product);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showError(Throwable error) {

        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }

    /**
     * All three arguments are stored in the command, so a restored view receives the same
     * position, product and widget list. The list reference is kept exactly as it was passed.
     */
    @Override
    public final void showProductInfo(float topPosition, Product product,
                                List<ProductWidgetEntity> widgetEntities) {

        SetProductDataCommand command = new SetProductDataCommand(
                topPosition, product, widgetEntities);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.showProductInfo(topPosition, product, widgetEntities);
        }

        viewCommands.afterApply(command);
    }

    public final class ChangeProductCommand extends ViewCommand<ProductView> {

        public final Product mProduct;

        public ChangeProductCommand(Product product) {
            super("changeProduct", OneExecutionStateStrategy.class);
            mProduct = product;
        }

        @Override
        public final void apply(ProductView mvpView) {
            mvpView.showProduct(mProduct);
        }
    }


    public final class FinishLoadingCommand extends ViewCommand<ProductView> {

        public FinishLoadingCommand() {
            super("STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public final void apply(ProductView mvpView) {
            mvpView.showLoading();
        }
    }

    public final class SetProductDataCommand extends ViewCommand<ProductView> {

        public final float mTopPosition;

        public final Product mProduct;

        public final List<ProductWidgetEntity> mEntities;

        public SetProductDataCommand(float top, Product product, List<ProductWidgetEntity> entities) {
            super("STATE", ReplaceSameTagStrategy.class);
            mTopPosition = top;
            mProduct = product;
            mEntities = entities;
        }

        @Override
        public final void apply(ProductView mvpView) {
            mvpView.showProductInfo(mTopPosition, mProduct, mEntities);
        }
    }

    /**
     * Holds the Throwable itself rather than a message. It shares the STATE tag with the loading
     * and product-info commands.
     */
    public final class ShowErrorCommand extends ViewCommand<ProductView> {

        public final Throwable throwable;

        public ShowErrorCommand(Throwable throwable) {
            super("STATE", ReplaceSameTagStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public final void apply(ProductView mvpView) {
            mvpView.showError(throwable);
        }
    }
}
