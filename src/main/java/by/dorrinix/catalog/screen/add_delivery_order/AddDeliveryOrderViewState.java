/*
 * Records each call of the delivery-order view interface as a Moxy ViewCommand and forwards it to
 * the attached views, so that a view attaching later can be sent the commands still held in the
 * queue. Every public method runs the same sequence: build the command, give it to
 * viewCommands.beforeApply so its strategy can update the queue, return if no view is attached,
 * call the same method on each view in views, then call viewCommands.afterApply. The nested
 * command classes hold the call's arguments in final fields and repeat the call in apply. The
 * strategy class given to each constructor decides how long a command stays queued.
 */
package by.dorrinix.catalog.screen.add_delivery_order;

import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryOrderCreation;
import by.dorrinix.catalog.core.backend.entity.delivery.Resources;
import by.dorrinix.catalog.core.backend.entity.price.Price;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Moxy generates nothing here by hand-off: the presenter calls these methods as if this were the
 * view, and the strategies decide what a newly attached view receives.
 */
public final class AddDeliveryOrderViewState extends MvpViewState<AddDeliveryOrderView> implements AddDeliveryOrderView {
    @Override
    public void showContent(DeliveryOrderCreation creationData, Resources resources) {
        ShowContentCommand command = new ShowContentCommand(creationData, resources);
        // beforeApply runs before the view check so the command is queued even when no view is
        // attached; under AddToEndSingleStrategy it also drops any earlier ShowContentCommand, so
        // only the newest content is kept.
        viewCommands.beforeApply(command);

        // With no view attached the method returns before afterApply; the queued command waits for
        // the next view to attach.
        if (hasNotView()) {
            return;
        }

        for (AddDeliveryOrderView view : views) {
            view.showContent(creationData, resources);
        }

        // afterApply comes only after every attached view has received the call, which is when a
        // strategy that keeps a command just until it is shown can remove it.
        viewCommands.afterApply(command);
    }

    @Override
    public void showException(Throwable error) {
        // Exceptions go through ShowError2Command under AddToEndSingleStrategy, so unlike the
        // string errors the latest exception stays queued and is sent again to each view that
        // attaches later.
        ShowError2Command command = new ShowError2Command(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddDeliveryOrderView view : views) {
            view.showException(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddDeliveryOrderView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDeliveryProgress() {
        ShowDeliveryProgressCommand command = new ShowDeliveryProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddDeliveryOrderView view : views) {
            view.showDeliveryProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSuccessScreen() {
        ShowSuccessScreenCommand command = new ShowSuccessScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddDeliveryOrderView view : views) {
            view.showSuccessScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Under OneExecutionStateStrategy the message is applied to the attached views, or to the next
     * view to attach if none is present, and then leaves the queue, so it is not shown again on a
     * later attach.
     */
    public final class ShowErrorCommand extends ViewCommand<AddDeliveryOrderView> {
        public final String errorMessage;

        public ShowErrorCommand(String errorMessage) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(AddDeliveryOrderView view) {
            view.showError(errorMessage);
        }
    }

    @Override
    public void showError(String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddDeliveryOrderView view : views) {
            view.showError(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps only the newest price: after showCostDeliveryPrice(a) then
     * showCostDeliveryPrice(b), only the command holding b remains to be replayed.
     */
    public final class ShowCostDeliveryPriceCommand extends ViewCommand<AddDeliveryOrderView> {
        public final Price price;

        public ShowCostDeliveryPriceCommand(Price price) {
            super("showCostDeliveryPrice", AddToEndSingleStrategy.class);
            this.price = price;
        }

        @Override
        public void apply(AddDeliveryOrderView view) {
            view.showCostDeliveryPrice(price);
        }
    }

    @Override
    public void showCostDeliveryPrice(Price price) {
        ShowCostDeliveryPriceCommand command = new ShowCostDeliveryPriceCommand(price);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddDeliveryOrderView view : views) {
            view.showCostDeliveryPrice(price);
        }

        viewCommands.afterApply(command);
    }

    public final class ShowSuccessScreenCommand extends ViewCommand<AddDeliveryOrderView> {
        public ShowSuccessScreenCommand() {
            super("showSuccessScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddDeliveryOrderView view) {
            view.showSuccessScreen();
        }
    }

    /**
     * Field validation errors for email and phone use separate classes, so each is delivered once
     * on its own and neither removes the other.
     */
    public final class ShowErrorEmailCommand extends ViewCommand<AddDeliveryOrderView> {
        public final String emailErrorMessage;

        public ShowErrorEmailCommand(String emailErrorMessage) {
            super("showErrorEmail", OneExecutionStateStrategy.class);
            this.emailErrorMessage = emailErrorMessage;
        }

        @Override
        public void apply(AddDeliveryOrderView view) {
            view.showErrorEmail(emailErrorMessage);
        }
    }

    @Override
    public void showErrorEmail(String message) {
        ShowErrorEmailCommand command = new ShowErrorEmailCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddDeliveryOrderView view : views) {
            view.showErrorEmail(message);
        }

        viewCommands.afterApply(command);
    }

    public final class ShowErrorPhoneCommand extends ViewCommand<AddDeliveryOrderView> {
        public final String phoneErrorMessage;

        public ShowErrorPhoneCommand(String phoneErrorMessage) {
            super("showErrorPhone", OneExecutionStateStrategy.class);
            this.phoneErrorMessage = phoneErrorMessage;
        }

        @Override
        public void apply(AddDeliveryOrderView view) {
            view.showErrorPhone(phoneErrorMessage);
        }
    }

    @Override
    public void showErrorPhone(String message) {
        ShowErrorPhoneCommand command = new ShowErrorPhoneCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddDeliveryOrderView view : views) {
            view.showErrorPhone(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Show and hide progress are separate classes, so AddToEndSingleStrategy never lets one remove
     * the other; it only moves the newest of each to the end of the queue.
     */
    public final class ShowAddDeliveryProgressCommand extends ViewCommand<AddDeliveryOrderView> {
        public ShowAddDeliveryProgressCommand() {
            super("showAddDeliveryProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddDeliveryOrderView view) {
            view.showAddDeliveryProgress();
        }
    }

    @Override
    public void showAddDeliveryProgress() {
        ShowAddDeliveryProgressCommand command = new ShowAddDeliveryProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddDeliveryOrderView view : views) {
            view.showAddDeliveryProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Tracing the queue: after showAddDeliveryProgress, hideAddDeliveryProgress,
     * showAddDeliveryProgress, the first show is removed and the queue holds hide then show, so a
     * replay ends with progress visible, matching the last call.
     */
    public final class HideAddDeliveryProgressCommand extends ViewCommand<AddDeliveryOrderView> {
        public HideAddDeliveryProgressCommand() {
            super("hideAddDeliveryProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddDeliveryOrderView view) {
            view.hideAddDeliveryProgress();
        }
    }

    @Override
    public void hideAddDeliveryProgress() {
        HideAddDeliveryProgressCommand command = new HideAddDeliveryProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddDeliveryOrderView view : views) {
            view.hideAddDeliveryProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carries no text, so the view decides what general error to show; it is delivered once like
     * the other OneExecutionStateStrategy commands.
     */
    public final class ShowErrorGeneralCommand extends ViewCommand<AddDeliveryOrderView> {
        public ShowErrorGeneralCommand() {
            super("showErrorGeneral", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddDeliveryOrderView view) {
            view.showErrorGeneral();
        }
    }

    @Override
    public void showErrorGeneral() {
        ShowErrorGeneralCommand command = new ShowErrorGeneralCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddDeliveryOrderView view : views) {
            view.showErrorGeneral();
        }

        viewCommands.afterApply(command);
    }

    public final class HideDeliveryProgressCommand extends ViewCommand<AddDeliveryOrderView> {
        public HideDeliveryProgressCommand() {
            super("hideDeliveryProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddDeliveryOrderView view) {
            view.hideDeliveryProgress();
        }
    }

    @Override
    public void hideDeliveryProgress() {
        HideDeliveryProgressCommand command = new HideDeliveryProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddDeliveryOrderView view : views) {
            view.hideDeliveryProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy never puts the command in the queue, so the call reaches only the views
     * attached at that moment and is lost if none is.
     */
    public final class AuthenticateForInitCommand extends ViewCommand<AddDeliveryOrderView> {
        public AuthenticateForInitCommand() {
            super("authenticateForInit", SkipStrategy.class);
        }

        @Override
        public void apply(AddDeliveryOrderView view) {
            view.authenticateForInit();
        }
    }

    @Override
    public void authenticateForInit() {
        AuthenticateForInitCommand command = new AuthenticateForInitCommand();
        viewCommands.beforeApply(command);

        // For this SkipStrategy command nothing was queued, so returning here discards the request
        // entirely.
        if (hasNotView()) {
            return;
        }

        for (AddDeliveryOrderView view : views) {
            view.authenticateForInit();
        }

        viewCommands.afterApply(command);
    }


    /**
     * The form is held only while the command is applied; because SkipStrategy does not queue it,
     * a view attaching later never receives this form.
     */
    public final class AuthenticateForAddDeliveryOrderCommand extends ViewCommand<AddDeliveryOrderView> {

        public final DeliveryOrderCreation form;

        public AuthenticateForAddDeliveryOrderCommand(DeliveryOrderCreation form) {
            super("authenticateForAddDeliveryOrder", SkipStrategy.class);
            this.form = form;
        }

        @Override
        public void apply(AddDeliveryOrderView view) {
            view.authenticateForAddDeliveryOrder(form);
        }
    }

    @Override
    public void authenticateForAddDeliveryOrder(DeliveryOrderCreation form) {
        AuthenticateForAddDeliveryOrderCommand command = new AuthenticateForAddDeliveryOrderCommand(form);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddDeliveryOrderView view : views) {
            view.authenticateForAddDeliveryOrder(form);
        }

        viewCommands.afterApply(command);
    }


    /**
     * Queued by showProgress; only the newest instance stays in the queue.
     */
    public final class ShowProgressCommand extends ViewCommand<AddDeliveryOrderView> {
        public ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddDeliveryOrderView view) {
            view.showProgress();
        }
    }

    /**
     * Holds the creation data and resources together, so a replay restores both from the same
     * call.
     */
    public final class ShowContentCommand extends ViewCommand<AddDeliveryOrderView> {
        public final DeliveryOrderCreation creation;
        public final Resources resources;

        public ShowContentCommand(DeliveryOrderCreation creation, Resources resources) {
            super("showContent", AddToEndSingleStrategy.class);
            this.creation = creation;
            this.resources = resources;
        }

        @Override
        public void apply(AddDeliveryOrderView view) {
            view.showContent(creation, resources);
        }
    }

    public final class ShowDeliveryProgressCommand extends ViewCommand<AddDeliveryOrderView> {
        public ShowDeliveryProgressCommand() {
            super("showDeliveryProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddDeliveryOrderView view) {
            view.showDeliveryProgress();
        }
    }

    /**
     * Built by showException; its apply calls showException, not showError.
     */
    public final class ShowError2Command extends ViewCommand<AddDeliveryOrderView> {
        public final Throwable throwable;

        public ShowError2Command(Throwable throwable) {
            super("showError", AddToEndSingleStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public void apply(AddDeliveryOrderView view) {
            view.showException(throwable);
        }
    }

}
