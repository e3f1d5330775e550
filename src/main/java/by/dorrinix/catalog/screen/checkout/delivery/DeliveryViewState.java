/*
 * Records each call the delivery presenter makes as a Moxy ViewCommand and forwards it to every
 * attached CheckoutDeliveryView, so a view that attaches later, or is recreated, gets the kept
 * commands replayed. Each interface method builds a command and hands it to
 * viewCommands.beforeApply so its strategy can queue it. It then calls the live views, if any, and
 * finally calls afterApply. The progress, error and content commands share the tag "STATE" and one
 * strategy class, while the selector command has its own tag and AddToEndSingleStrategy.
 */
package by.dorrinix.catalog.screen.checkout.delivery;

import java.util.List;

import app.payment2.DeliveryAndPaymentTypeEntity;
import app.mvp.strategy.ReplaceSameTagStrategy;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public final class DeliveryViewState extends MvpViewState<CheckoutDeliveryView> implements CheckoutDeliveryView {

    @Override
    public void showProgress() {
        ShowLoadingCommand showProgressCommand = new ShowLoadingCommand();
        // beforeApply runs before the no-view check, so the command is recorded even when nothing
        // is attached. The early return then skips afterApply and leaves the command for replay
        // when a view attaches.
        viewCommands.beforeApply(showProgressCommand);
        if (hasNotView()) return;
        for (CheckoutDeliveryView view : views) {
            view.showProgress();
        }
        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void showError(Throwable e) {
        // The Throwable is held by the command, so a view attached later receives the same
        // exception object on replay.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(e);
        viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) return;
        for (CheckoutDeliveryView view : views) {
            view.showError(e);
        }
        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showContent() {
        // showContent is recorded as a RestoreStateCommand, whose apply calls showContent on
        // replay.
        RestoreStateCommand showContentCommand = new RestoreStateCommand();
        viewCommands.beforeApply(showContentCommand);
        if (hasNotView()) return;
        for (CheckoutDeliveryView view : views) {
            view.showContent();
        }
        viewCommands.afterApply(showContentCommand);
    }

    @Override
    public void showSelectorTypes(List<DeliveryAndPaymentTypeEntity> deliveryOptions, boolean goToScreen) {
        // The constructor takes goToScreen first, the reverse of this method's parameter order,
        // and apply passes them back in the view's order.
        InitDeliveryDataCommand initDeliveryDataCommand = new InitDeliveryDataCommand(goToScreen, deliveryOptions);
        viewCommands.beforeApply(initDeliveryDataCommand);
        if (hasNotView()) return;
        for (CheckoutDeliveryView view : views) {
            view.showSelectorTypes(deliveryOptions, goToScreen);
        }
        viewCommands.afterApply(initDeliveryDataCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<CheckoutDeliveryView> {

        public ShowLoadingCommand(){
            // Uses the same "STATE" tag and ReplaceSameTagStrategy as the error and content
            // commands, so all three are grouped under one tag in the queue.
            super("STATE",ReplaceSameTagStrategy.class);
        }

        @Override
        public void apply(CheckoutDeliveryView mvpView) {
            mvpView.showProgress();
        }
    }

    public class ShowErrorCommand extends ViewCommand<CheckoutDeliveryView> {

        public final Throwable e;

        public ShowErrorCommand(Throwable e) {
            super("STATE",ReplaceSameTagStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(CheckoutDeliveryView mvpView) {
            mvpView.showError(e);
        }
    }

    public class RestoreStateCommand extends ViewCommand<CheckoutDeliveryView> {

        public RestoreStateCommand(){
            super("STATE",ReplaceSameTagStrategy.class);
        }

        @Override
        public void apply(CheckoutDeliveryView mvpView) {
            mvpView.showContent();
        }
    }

    public class InitDeliveryDataCommand extends ViewCommand<CheckoutDeliveryView> {

        public final boolean goToScreen;
        public final List<DeliveryAndPaymentTypeEntity> deliveryOptions;

        public InitDeliveryDataCommand(boolean goToScreen, List<DeliveryAndPaymentTypeEntity> deliveryOptions) {
            // AddToEndSingleStrategy removes any queued command of this class before appending, so
            // only the latest delivery options and goToScreen flag are replayed.
            super("initDeliveryData",AddToEndSingleStrategy.class);
            this.goToScreen = goToScreen;
            this.deliveryOptions = deliveryOptions;
        }

        @Override
        public void apply(CheckoutDeliveryView mvpView) {
            mvpView.showSelectorTypes(deliveryOptions, goToScreen);
        }
    }

}
