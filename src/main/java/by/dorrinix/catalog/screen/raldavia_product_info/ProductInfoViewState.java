/*
 * Mirrors RaldaviaProductInfoView calls into Moxy view commands so the product info screen can be
 * restored for a new view instance. Each method builds its command, applies the command's strategy
 * through beforeApply, returns if no view is attached, and otherwise calls every view before
 * afterApply. Progress show and hide share one tag, and product info, load error and content share
 * another, so AddToEndSingleTagStrategy keeps only the newest command per tag. The message and the
 * error dialog use OneExecutionStateStrategy, so each runs once instead of on every replay.
 */
package by.dorrinix.catalog.screen.raldavia_product_info;

import catalog.product.offer.ProductShortOfferEntity;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class ProductInfoViewState extends MvpViewState<RaldaviaProductInfoView> implements RaldaviaProductInfoView {

    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RaldaviaProductInfoView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage() {
        ShowCartCommand command = new ShowCartCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RaldaviaProductInfoView view : views) {
            view.showMessage();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RaldaviaProductInfoView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadError(Throwable th) {
        ShowErrorCommand command = new ShowErrorCommand(th);
        viewCommands.beforeApply(command);

        // While detached, the error still replaces whatever STATE command beforeApply found
        // queued, and it is replayed on the next attach.
        if (hasNotView()) {
            return;
        }

        for (RaldaviaProductInfoView view : views) {
            view.showLoadError(th);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showContent() {
        ClearStateCommand command = new ClearStateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RaldaviaProductInfoView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorDialog(Throwable th) {
        ShowSnackErrorCommand command = new ShowSnackErrorCommand(th);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RaldaviaProductInfoView view : views) {
            view.showErrorDialog(th);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProductInfo(ProductShortOfferEntity productInfo) {
        ShowStateCommand command = new ShowStateCommand(productInfo);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RaldaviaProductInfoView view : views) {
            view.showProductInfo(productInfo);
        }

        viewCommands.afterApply(command);
    }

    public final class ShowCartCommand extends ViewCommand<RaldaviaProductInfoView> {

        public ShowCartCommand() {
            // OneExecutionStateStrategy queues the command and removes it in afterApply. With a
            // view attached the message runs once. With no view attached it waits in the queue and
            // is dropped after its first replay.
            super("showCart", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RaldaviaProductInfoView mvpView) {
            mvpView.showMessage();
        }
    }

    public final class ShowProgressCommand extends ViewCommand<RaldaviaProductInfoView> {

        public ShowProgressCommand() {
            // Sharing PROGRESS_STATE with HideProgressCommand means that showProgress followed by
            // hideProgress leaves only the hide command queued, so a reattached view starts
            // without progress.
            super("PROGRESS_STATE", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(RaldaviaProductInfoView mvpView) {
            mvpView.showProgress();
        }
    }

    public final class HideProgressCommand extends ViewCommand<RaldaviaProductInfoView> {

        public HideProgressCommand() {
            super("PROGRESS_STATE", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(RaldaviaProductInfoView mvpView) {
            mvpView.hideProgress();
        }
    }

    public final class ShowSnackErrorCommand extends ViewCommand<RaldaviaProductInfoView> {

        /**
         * The error is held only until the command has run once, because afterApply then removes
         * the command from the queue.
         */
        public final Throwable mError;

        public ShowSnackErrorCommand(Throwable error) {
            super("showSnackError", OneExecutionStateStrategy.class);
            mError = error;
        }

        @Override
        public void apply(RaldaviaProductInfoView mvpView) {
            mvpView.showErrorDialog(mError);
        }
    }

    public final class ShowStateCommand extends ViewCommand<RaldaviaProductInfoView> {

        public final ProductShortOfferEntity mState;

        public ShowStateCommand(ProductShortOfferEntity state) {
            // STATE is also the tag of ShowErrorCommand and ClearStateCommand. After
            // showProductInfo and then showLoadError, a reattached view receives only the error.
            super("STATE", AddToEndSingleTagStrategy.class);
            mState = state;
        }

        @Override
        public void apply(RaldaviaProductInfoView mvpView) {
            mvpView.showProductInfo(mState);
        }
    }

    public final class ShowErrorCommand extends ViewCommand<RaldaviaProductInfoView> {

        public final Throwable mError;

        public ShowErrorCommand(Throwable error) {
            super("STATE", AddToEndSingleTagStrategy.class);
            mError = error;
        }

        @Override
        public void apply(RaldaviaProductInfoView mvpView) {
            mvpView.showLoadError(mError);
        }
    }

    public final class ClearStateCommand extends ViewCommand<RaldaviaProductInfoView> {

        public ClearStateCommand() {
            // Calling showContent drops any queued product info or load error under STATE, so a
            // later reattach calls only showContent.
            super("STATE", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(RaldaviaProductInfoView mvpView) {
            mvpView.showContent();
        }
    }
}
