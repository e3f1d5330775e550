/*
 * Moxy view state for the courier delivery screen: every CourierDeliveryView call is wrapped in a
 * ViewCommand, passed through viewCommands.beforeApply, sent to each attached view, and then
 * passed to afterApply. The strategy chosen in each command's constructor decides what a later or
 * recreated view sees on replay. The toolbar progress, address list, subtitle and cart-blocked
 * commands keep only their latest copy, and saved-address updates pile up in call order. The
 * snackbar error is kept until shown once, and the four SkipStrategy commands reach only views
 * attached at call time. The list-with-contacts command uses the "STATE" tag with
 * ReplaceSameTagStrategy, the same pairing as DeliveryViewState's state commands.
 */
package by.dorrinix.catalog.screen.checkout.delivery.courier;

import app.delivery.town.DeliveryTownEntity;
import app.model.delivery.DeliveryInfoPriceEntity;
import app.mvp.strategy.ReplaceSameTagStrategy;
import by.dorrinix.catalog.core.backend.entity.user.UserAddress;
import by.dorrinix.catalog.screen.add_delivery_order.UserContacts;
import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryDataModel;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public final class CourierViewState extends MvpViewState<CourierDeliveryView> implements CourierDeliveryView {

    @Override
    public void showToolbarProgress(boolean show, boolean disable) {
        ShowToolbarProgressCommand showToolbarProgressCommand = new ShowToolbarProgressCommand(show, disable);
        // As in every method here, recording happens before the hasNotView check. With no view
        // attached the command is still queued per its strategy, and afterApply is skipped.
        viewCommands.beforeApply(showToolbarProgressCommand);
        if (hasNotView()) return;
        for (CourierDeliveryView view : views) {
            view.showToolbarProgress(show, disable);
        }
        viewCommands.afterApply(showToolbarProgressCommand);
    }

    @Override
    public void showCourierListWithSaveChanged(List<DeliveryDataModel> models, UserContacts contacts, DeliveryTownEntity newAddress, boolean goToScreen) {
        // The list, contacts, town and flag are held by reference in the command, so replay passes
        // the same objects, including any later changes made to them.
        RestoreStateCommand showCourierListWithSaveChangedCommand = new RestoreStateCommand(models, contacts, newAddress, goToScreen);
        viewCommands.beforeApply(showCourierListWithSaveChangedCommand);
        if (hasNotView()) return;
        for (CourierDeliveryView view : views) {
            view.showCourierListWithSaveChanged(models, contacts, newAddress, goToScreen);
        }
        viewCommands.afterApply(showCourierListWithSaveChangedCommand);
    }

    @Override
    public void setCartBlocked() {
        // setCartBlocked is recorded as ShowCloseOrderCommand under the tag "showCloseOrder", so
        // trace it by that class rather than by the method name.
        ShowCloseOrderCommand setCartBlockedCommand = new ShowCloseOrderCommand();
        viewCommands.beforeApply(setCartBlockedCommand);
        if (hasNotView()) return;
        for (CourierDeliveryView view : views) {
            view.setCartBlocked();
        }
        viewCommands.afterApply(setCartBlockedCommand);
    }

    @Override
    public void updateCourierDeliveryList(List<DeliveryDataModel> models) {
        // Each call replaces the queued address list, so a reattached view sees only the list from
        // the most recent call.
        UpdateAddressesCommand updateCourierDeliveryListCommand = new UpdateAddressesCommand(models);
        viewCommands.beforeApply(updateCourierDeliveryListCommand);
        if (hasNotView()) return;
        for (CourierDeliveryView view : views) {
            view.updateCourierDeliveryList(models);
        }
        viewCommands.afterApply(updateCourierDeliveryListCommand);
    }

    @Override
    public void updateToolbarSubtitle(Integer counter, String subtitle) {
        // counter is a boxed Integer, so a null counter is stored and replayed unchanged.
        UpdateToolbarSubtitleCommand updateToolbarSubtitleCommand = new UpdateToolbarSubtitleCommand(counter, subtitle);
        viewCommands.beforeApply(updateToolbarSubtitleCommand);
        if (hasNotView()) return;
        for (CourierDeliveryView view : views) {
            view.updateToolbarSubtitle(counter, subtitle);
        }
        viewCommands.afterApply(updateToolbarSubtitleCommand);
    }

    @Override
    public void updateSavedAddress(UserAddress userAddress) {
        // Unlike the other update methods, every saved-address call stays queued, so replay
        // repeats them all rather than only the last one.
        UpdatedSavedAddressCommand updateSavedAddressCommand = new UpdatedSavedAddressCommand(userAddress);
        viewCommands.beforeApply(updateSavedAddressCommand);
        if (hasNotView()) return;
        for (CourierDeliveryView view : views) {
            view.updateSavedAddress(userAddress);
        }
        viewCommands.afterApply(updateSavedAddressCommand);
    }

    @Override
    public void showError(String error, int duration, Integer type) {
        // The constructor takes type, error, duration, while the view method takes error,
        // duration, type; apply passes them back in the view's order.
        ShowSnackbarErrorCommand showSnackbarErrorCommand = new ShowSnackbarErrorCommand(type, error, duration);
        viewCommands.beforeApply(showSnackbarErrorCommand);
        if (hasNotView()) return;
        for (CourierDeliveryView view : views) {
            view.showError(error, duration, type);
        }
        viewCommands.afterApply(showSnackbarErrorCommand);
    }

    @Override
    public void initNewUserAddress(DeliveryInfoPriceEntity deliveryInfoPriceEntity) {
        // Uses SkipStrategy, so with no view attached this call is dropped, not deferred.
        InitNewUserAddressCommand initNewUserAddressCommand = new InitNewUserAddressCommand(deliveryInfoPriceEntity);
        viewCommands.beforeApply(initNewUserAddressCommand);
        if (hasNotView()) return;
        for (CourierDeliveryView view : views) {
            view.initNewUserAddress(deliveryInfoPriceEntity);
        }
        viewCommands.afterApply(initNewUserAddressCommand);
    }

    @Override
    public void closeProgress() {
        // closeProgress is wrapped in MoveNextStepCommand with SkipStrategy, so a call made while
        // no view is attached is lost rather than replayed.
        MoveNextStepCommand closeProgressCommand = new MoveNextStepCommand();
        viewCommands.beforeApply(closeProgressCommand);
        if (hasNotView()) return;
        for (CourierDeliveryView view : views) {
            view.closeProgress();
        }
        viewCommands.afterApply(closeProgressCommand);
    }

    @Override
    public void updateDeliveryTownWithPrice(DeliveryTownEntity deliveryTownEntity, DeliveryInfoPriceEntity deliveryInfoPriceEntity) {
        // Also SkipStrategy: the town and price reach only the views attached at this moment and
        // are never replayed.
        UpdateDeliveryTownWithPriceCommand updateDeliveryTownWithPriceCommand = new UpdateDeliveryTownWithPriceCommand(deliveryTownEntity, deliveryInfoPriceEntity);
        viewCommands.beforeApply(updateDeliveryTownWithPriceCommand);
        if (hasNotView()) return;
        for (CourierDeliveryView view : views) {
            view.updateDeliveryTownWithPrice(deliveryTownEntity, deliveryInfoPriceEntity);
        }
        viewCommands.afterApply(updateDeliveryTownWithPriceCommand);
    }

    @Override
    public void openCreateAddress(DeliveryTownEntity deliveryTownEntity, boolean noAddress, boolean updateDelivery) {
        // The constructor order is noAddress, town, updateDelivery, unlike the method's town,
        // noAddress, updateDelivery. The command is skipped, not queued, when no view is attached.
        CreateNewAddressCommand openCreateAddressCommand = new CreateNewAddressCommand(noAddress, deliveryTownEntity, updateDelivery);
        viewCommands.beforeApply(openCreateAddressCommand);
        if (hasNotView()) return;
        for (CourierDeliveryView view : views) {
            view.openCreateAddress(deliveryTownEntity, noAddress, updateDelivery);
        }
        viewCommands.afterApply(openCreateAddressCommand);
    }

    public class ShowToolbarProgressCommand extends ViewCommand<CourierDeliveryView> {

        public final boolean show;
        public final boolean disable;

        public ShowToolbarProgressCommand(boolean show, boolean disable) {
            // AddToEndSingleStrategy removes any queued ShowToolbarProgressCommand before
            // appending. For example, after calls with (true, true) and then (false, false), only
            // (false, false) is replayed.
            super("showToolbarProgress",AddToEndSingleStrategy.class);
            this.show = show;
            this.disable = disable;
        }

        @Override
        public void apply(CourierDeliveryView mvpView) {
            mvpView.showToolbarProgress(show, disable);
        }
    }

    public class RestoreStateCommand extends ViewCommand<CourierDeliveryView> {

        public final List<DeliveryDataModel> models;
        public final UserContacts contacts;
        public final DeliveryTownEntity newAddress;
        public final boolean goToScreen;

        public RestoreStateCommand(List<DeliveryDataModel> models, UserContacts contacts, DeliveryTownEntity newAddress, boolean goToScreen) {
            // Tag "STATE" with ReplaceSameTagStrategy, the same tag and strategy as the delivery
            // screen's loading, error and content commands.
            super("STATE",ReplaceSameTagStrategy.class);
            this.models = models;
            this.contacts = contacts;
            this.newAddress = newAddress;
            this.goToScreen = goToScreen;
        }

        @Override
        public void apply(CourierDeliveryView mvpView) {
            mvpView.showCourierListWithSaveChanged(models, contacts, newAddress, goToScreen);
        }
    }

    public class ShowCloseOrderCommand extends ViewCommand<CourierDeliveryView> {

        public ShowCloseOrderCommand() {
            // Has no fields, and AddToEndSingleStrategy keeps at most one copy, so repeated
            // setCartBlocked calls replay as a single call.
            super("showCloseOrder", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CourierDeliveryView mvpView) {
            mvpView.setCartBlocked();
        }
    }

    public class UpdateAddressesCommand extends ViewCommand<CourierDeliveryView> {

        public final List<DeliveryDataModel> models;

        public UpdateAddressesCommand(List<DeliveryDataModel> models) {
            // Only the newest list survives; an earlier UpdateAddressesCommand is removed when a
            // new one is queued.
            super("updateAddresses", AddToEndSingleStrategy.class);
            this.models = models;
        }

        @Override
        public void apply(CourierDeliveryView mvpView) {
            mvpView.updateCourierDeliveryList(models);
        }
    }

    public class UpdateToolbarSubtitleCommand extends ViewCommand<CourierDeliveryView> {

        public final Integer counter;
        public final String subtitle;

        public UpdateToolbarSubtitleCommand(Integer counter, String subtitle) {
            // Keeps the latest counter and subtitle pair, for example (3, "x") then (5, "y")
            // replays only (5, "y").
            super("updateToolbarSubtitle", AddToEndSingleStrategy.class);
            this.counter = counter;
            this.subtitle = subtitle;
        }

        @Override
        public void apply(CourierDeliveryView mvpView) {
            mvpView.updateToolbarSubtitle(counter, subtitle);
        }
    }

    public class UpdatedSavedAddressCommand extends ViewCommand<CourierDeliveryView> {

        public final UserAddress userAddress;

        public UpdatedSavedAddressCommand(UserAddress userAddress) {
            // AddToEndStrategy appends every call, so after three updates a newly attached view
            // receives all three addresses in the same order.
            super("updatedSavedAddress", AddToEndStrategy.class);
            this.userAddress = userAddress;
        }

        @Override
        public void apply(CourierDeliveryView mvpView) {
            mvpView.updateSavedAddress(userAddress);
        }
    }

    public class ShowSnackbarErrorCommand extends ViewCommand<CourierDeliveryView> {

        public final String error;
        public final int duration;
        public final Integer type;

        public ShowSnackbarErrorCommand(Integer type, String error, int duration) {
            // OneExecutionStateStrategy keeps the error queued while no view is attached and drops
            // it once applied, so a recreated view does not show the same snackbar again.
            super("showSnackbarError", OneExecutionStateStrategy.class);
            this.type = type;
            this.error = error;
            this.duration = duration;
        }

        @Override
        public void apply(CourierDeliveryView mvpView) {
            mvpView.showError(error, duration, type);
        }
    }

    public class MoveNextStepCommand extends ViewCommand<CourierDeliveryView> {

        public MoveNextStepCommand() {
            // SkipStrategy never queues, so apply is not used for replay. closeProgress reaches
            // views only through its own direct loop.
            super("moveNextStep", SkipStrategy.class);
        }

        @Override
        public void apply(CourierDeliveryView mvpView) {
            mvpView.closeProgress();
        }
    }

    public class InitNewUserAddressCommand extends ViewCommand<CourierDeliveryView> {

        public final DeliveryInfoPriceEntity deliveryInfoPriceEntity;

        public InitNewUserAddressCommand(DeliveryInfoPriceEntity deliveryInfoPriceEntity) {
            // Skipped rather than queued, so this price entity is shown only to views attached at
            // call time.
            super("initNewUserAddress", SkipStrategy.class);
            this.deliveryInfoPriceEntity = deliveryInfoPriceEntity;
        }

        @Override
        public void apply(CourierDeliveryView mvpView) {
            mvpView.initNewUserAddress(deliveryInfoPriceEntity);
        }
    }

    public class UpdateDeliveryTownWithPriceCommand extends ViewCommand<CourierDeliveryView> {

        public final DeliveryTownEntity deliveryTownEntity;
        public final DeliveryInfoPriceEntity deliveryInfoPriceEntity;

        public UpdateDeliveryTownWithPriceCommand(DeliveryTownEntity deliveryTownEntity, DeliveryInfoPriceEntity deliveryInfoPriceEntity) {
            // Skipped like the other one-shot commands; a view that attaches later does not
            // receive this town and price.
            super("updateDeliveryTownWithPrice", SkipStrategy.class);
            this.deliveryTownEntity = deliveryTownEntity;
            this.deliveryInfoPriceEntity = deliveryInfoPriceEntity;
        }

        @Override
        public void apply(CourierDeliveryView mvpView) {
            mvpView.updateDeliveryTownWithPrice(deliveryTownEntity, deliveryInfoPriceEntity);
        }
    }

    public class CreateNewAddressCommand extends ViewCommand<CourierDeliveryView> {

        public final boolean noAddress;
        public final DeliveryTownEntity deliveryTownEntity;
        public final boolean updateDelivery;

        public CreateNewAddressCommand(boolean noAddress, DeliveryTownEntity deliveryTownEntity, boolean updateDelivery) {
            // SkipStrategy, so opening the address form never repeats when a view is recreated.
            super("createNewAddress", SkipStrategy.class);
            this.noAddress = noAddress;
            this.deliveryTownEntity = deliveryTownEntity;
            this.updateDelivery = updateDelivery;
        }

        @Override
        public void apply(CourierDeliveryView mvpView) {
            mvpView.openCreateAddress(deliveryTownEntity, noAddress, updateDelivery);
        }
    }

}
