/*
 * Moxy view state for the checkout address editing screen. Each ChangeAddressView method wraps its
 * arguments in a command, queues it, calls every attached view, and then reports completion. All
 * five commands use AddToEndSingleStrategy, so the queue keeps the latest command of each class
 * and replays them in order when a view attaches. afterApply does not remove them under that
 * strategy, so they are replayed on every later attach as well.
 */
package by.dorrinix.catalog.screen.order_checkout.address;

import by.dorrinix.catalog.core.backend.entity.user.UserAddress;

import java.util.List;

import kotlin.Pair;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public final class AddressViewState extends MvpViewState<ChangeAddressView> implements ChangeAddressView {

    @Override
    public final void showUserAddress(UserAddress address) {
        AddressViewState.UpdatedDataCommand command = new AddressViewState.UpdatedDataCommand(address);
        // Queued before the attach check, so an address loaded while detached is shown once a view
        // attaches.
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        for (ChangeAddressView view : this.views) {
            view.showUserAddress(address);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showSuccess() {
        // NewDataSavedCommand stays queued after delivery, so a view that reattaches receives
        // showSuccess again.
        AddressViewState.NewDataSavedCommand command = new AddressViewState.NewDataSavedCommand();
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        for (ChangeAddressView view : this.views) {
            view.showSuccess();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showFieldError(Integer fieldId, String errorMessage) {
        // fieldId is a boxed Integer and is passed through unchanged, including null.
        AddressViewState.ShowSnackbarErrorCommand command = new AddressViewState.ShowSnackbarErrorCommand(fieldId, errorMessage);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        for (ChangeAddressView view : this.views) {
            view.showFieldError(fieldId, errorMessage);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showValidationErrors(List<Pair<String, String>> errors) {
        // The command holds the same list instance, so later changes to that list appear when the
        // command is replayed.
        AddressViewState.ShowErrorInFieldsCommand command = new AddressViewState.ShowErrorInFieldsCommand(errors);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        for (ChangeAddressView view : this.views) {
            view.showValidationErrors(errors);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showProgress(boolean active) {
        // Only the latest progress value survives. showProgress(true) and then showProgress(false)
        // leave one command with visible false.
        AddressViewState.ShowToolbarProgressCommand command = new AddressViewState.ShowToolbarProgressCommand(active);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        for (ChangeAddressView view : this.views) {
            view.showProgress(active);
        }
        this.viewCommands.afterApply(command);
    }

    public final class ShowToolbarProgressCommand extends ViewCommand<ChangeAddressView> {
        public final boolean visible;

        public ShowToolbarProgressCommand(boolean visible) {
            // The field is named visible, but it replays as the active argument of showProgress.
            super("showToolbarProgress", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public final void apply(ChangeAddressView view) {
            view.showProgress(this.visible);
        }
    }

    public final class ShowSnackbarErrorCommand extends ViewCommand<ChangeAddressView> {
        public final String errorMessage;
        public final Integer fieldId;

        public ShowSnackbarErrorCommand(Integer fieldId, String errorMessage) {
            // The tag differs from the method name, and the constructor takes fieldId before
            // errorMessage, matching the view call.
            super("showSnackbarError", AddToEndSingleStrategy.class);
            this.fieldId = fieldId;
            this.errorMessage = errorMessage;
        }

        @Override
        public final void apply(ChangeAddressView view) {
            view.showFieldError(this.fieldId, this.errorMessage);
        }
    }

    public final class ShowErrorInFieldsCommand extends ViewCommand<ChangeAddressView> {
        public final List<Pair<String, String>> errors;

        public ShowErrorInFieldsCommand(List<Pair<String, String>> errors) {
            // AddToEndSingleStrategy matches by class, so a new errors list replaces the queued
            // one and moves to the end of the queue.
            super("showErrorInFields", AddToEndSingleStrategy.class);
            this.errors = errors;
        }

        @Override
        public final void apply(ChangeAddressView view) {
            view.showValidationErrors(this.errors);
        }
    }

    public final class UpdatedDataCommand extends ViewCommand<ChangeAddressView> {
        public final UserAddress address;

        public UpdatedDataCommand(UserAddress address) {
            // Replays showUserAddress with the stored address.
            super("updatedData", AddToEndSingleStrategy.class);
            this.address = address;
        }

        @Override
        public final void apply(ChangeAddressView view) {
            view.showUserAddress(this.address);
        }
    }

    public final class NewDataSavedCommand extends ViewCommand<ChangeAddressView> {

        public NewDataSavedCommand() {
            // Carries no data. Its apply calls showSuccess.
            super("newDataSaved", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(ChangeAddressView view) {
            view.showSuccess();
        }
    }

}
