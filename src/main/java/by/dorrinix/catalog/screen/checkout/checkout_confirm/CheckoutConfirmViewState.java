/*
 * Records each call on the checkout-confirm view in Moxy's command queue and passes it on to the
 * views that are attached, so a view that attaches later gets back the calls its command
 * strategies kept. Each view method builds the matching inner ViewCommand, calls
 * viewCommands.beforeApply, returns if no view is attached, and otherwise calls the same method on
 * every attached view before calling afterApply. Replaying a stored command calls the same view
 * method with the saved arguments. The strategies differ from command to command: some keep only
 * their latest call, one keeps every call, some keep a call until it is delivered once, and some
 * are never stored. The two-argument showError records nothing and delegates to CheckoutView's
 * Kotlin default implementation.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm;

import java.util.List;

import u7.CreditCardEntity;
import app.diff.DiffStep;
import app.checkout.state.CheckoutFlowStateModelEntity;
import app.mvp.strategy.ReplaceSameTagStrategy;
import app.order.product.OrderProductEntity;
import app.order.product.OrderTotalPrice;
import kotlin.Pair;
import by.dorrinix.catalog.screen.checkout.CheckoutStep;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * The views collection and the viewCommands queue inherited from MvpViewState are shared by every
 * method below.
 */
public final class CheckoutConfirmViewState extends MvpViewState<CheckoutConfirmView>
        implements CheckoutConfirmView {

    public final class RestoreStateCommand extends ViewCommand<CheckoutConfirmView> {

        public final CheckoutFlowStateModelEntity order;
        public final List<OrderProductEntity> items;
        public final OrderTotalPrice itemsState;

        public RestoreStateCommand(CheckoutFlowStateModelEntity order,
                            List<OrderProductEntity> items,
                            OrderTotalPrice itemsState) {
            // RestoreStateCommand is the only command in this class with the STATE tag, which is
            // what ReplaceSameTagStrategy receives.
            super("STATE", ReplaceSameTagStrategy.class);
            this.order = order;
            this.items = items;
            this.itemsState = itemsState;
        }

        @Override
        public void apply(CheckoutConfirmView viewMvp) {
            viewMvp.showOrderState(order, items, itemsState);
        }
    }

    @Override
    public void showOrderState(CheckoutFlowStateModelEntity model,
                               List<OrderProductEntity> items,
                               OrderTotalPrice itemsState) {
        ViewCommand<CheckoutConfirmView> command = new RestoreStateCommand(model, items, itemsState);
        // Queueing before the view check lets the order state be kept for replay even when no view
        // is attached yet.
        viewCommands.beforeApply(command);

        // Returning early skips afterApply, so commands the strategy keeps until delivery stay
        // queued until a view attaches.
        if (hasNotView()) {
            return;
        }

        for (CheckoutConfirmView view : views) {
            view.showOrderState(model, items, itemsState);
        }

        // afterApply runs after every attached view has been called, letting the strategy remove
        // commands that have now been delivered.
        viewCommands.afterApply(command);
    }

    public final class ShowCloseOrderCommand extends ViewCommand<CheckoutConfirmView> {

        public ShowCloseOrderCommand() {
            // AddToEndSingleStrategy keeps only the newest command of this class, so repeated
            // calls replay showCartBlockedMessage once.
            super("showCloseOrder", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CheckoutConfirmView viewMvp) {
            viewMvp.showCartBlockedMessage();
        }
    }

    @Override
    public void showCartBlockedMessage() {
        ViewCommand<CheckoutConfirmView> command = new ShowCloseOrderCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckoutConfirmView view : views) {
            view.showCartBlockedMessage();
        }

        viewCommands.afterApply(command);
    }

    public final class ComeBackToStepCommand extends ViewCommand<CheckoutConfirmView> {

        public final CheckoutStep step;

        public ComeBackToStepCommand(CheckoutStep step) {
            // OneExecutionStateStrategy keeps the command until it has been applied once, so the
            // step change is not repeated after the view reattaches.
            super("comeBackToStep", OneExecutionStateStrategy.class);

            this.step = step;
        }

        @Override
        public void apply(CheckoutConfirmView viewMvp) {
            viewMvp.showCheckoutStep(step);
        }
    }

    @Override
    public void showCheckoutStep(CheckoutStep step) {
        // The step is passed unchanged to every attached view.
        ViewCommand<CheckoutConfirmView> command = new ComeBackToStepCommand(step);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckoutConfirmView view : views) {
            view.showCheckoutStep(step);
        }

        viewCommands.afterApply(command);
    }

    public final class ShowToolbarProgressCommand extends ViewCommand<CheckoutConfirmView> {

        public final boolean visible;
        public final boolean enabled;

        public ShowToolbarProgressCommand(boolean visible, boolean enabled) {
            // Both flags travel together, so replay restores the last pair; for example, (true,
            // false) followed by (false, true) replays only (false, true).
            super("showToolbarProgress", AddToEndSingleStrategy.class);
            this.visible = visible;
            this.enabled = enabled;
        }

        @Override
        public void apply(CheckoutConfirmView viewMvp) {
            viewMvp.setControlsState(visible, enabled);
        }
    }

    @Override
    public void setControlsState(boolean visible, boolean enabled) {
        ViewCommand<CheckoutConfirmView> command = new ShowToolbarProgressCommand(visible, enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckoutConfirmView view : views) {
            view.setControlsState(visible, enabled);
        }

        viewCommands.afterApply(command);
    }

    public final class UpdateToolbarSubtitleCommand extends ViewCommand<CheckoutConfirmView> {

        public final Integer code;
        public final String message;

        public UpdateToolbarSubtitleCommand(Integer code, String message) {
            // Only the latest code and message pair is kept, and replay passes it to
            // showTotalPrice.
            super("updateToolbarSubtitle", AddToEndSingleStrategy.class);
            this.code = code;
            this.message = message;
        }

        @Override
        public void apply(CheckoutConfirmView viewMvp) {
            viewMvp.showTotalPrice(code, message);
        }
    }

    @Override
    public void showTotalPrice(Integer code, String message) {
        ViewCommand<CheckoutConfirmView> command = new UpdateToolbarSubtitleCommand(code, message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckoutConfirmView view : views) {
            view.showTotalPrice(code, message);
        }

        viewCommands.afterApply(command);
    }

    public final class ShowDiffScreenCommand extends ViewCommand<CheckoutConfirmView> {

        public final DiffStep diff;

        public ShowDiffScreenCommand(DiffStep diff) {
            // SkipStrategy never stores the diff, so a view that is not attached when
            // setDeliveryType is called never receives it.
            super("showDiffScreen", SkipStrategy.class);
            this.diff = diff;
        }

        @Override
        public void apply(CheckoutConfirmView viewMvp) {
            viewMvp.setDeliveryType(diff);
        }
    }

    @Override
    public void setDeliveryType(DiffStep diff) {
        ViewCommand<CheckoutConfirmView> command = new ShowDiffScreenCommand(diff);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckoutConfirmView view : views) {
            view.setDeliveryType(diff);
        }

        viewCommands.afterApply(command);
    }

    public final class UpdateCreditCardCommand extends ViewCommand<CheckoutConfirmView> {

        public final CreditCardEntity card;

        public UpdateCreditCardCommand(CreditCardEntity card) {
            // AddToEndStrategy keeps every call, so three calls with cards A, B and C replay
            // showOrderConfirmation three times in that order on the next attach.
            super("updateCreditCard", AddToEndStrategy.class);
            this.card = card;
        }

        @Override
        public void apply(CheckoutConfirmView viewMvp) {
            viewMvp.showOrderConfirmation(card);
        }
    }

    @Override
    public void showOrderConfirmation(CreditCardEntity card) {
        ViewCommand<CheckoutConfirmView> command = new UpdateCreditCardCommand(card);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckoutConfirmView view : views) {
            view.showOrderConfirmation(card);
        }

        viewCommands.afterApply(command);
    }

    public final class ShowErrorInFieldsCommand extends ViewCommand<CheckoutConfirmView> {

        public final List<Pair<String, String>> fields;

        public ShowErrorInFieldsCommand(List<Pair<String, String>> fields) {
            // Only the newest list of pairs is kept, and it replaces any earlier list on replay.
            super("showErrorInFields", AddToEndSingleStrategy.class);
            this.fields = fields;
        }

        @Override
        public void apply(CheckoutConfirmView viewMvp) {
            viewMvp.showErrors(fields);
        }
    }

    @Override
    public void showErrors(List<Pair<String, String>> fields) {
        ViewCommand<CheckoutConfirmView> command = new ShowErrorInFieldsCommand(fields);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckoutConfirmView view : views) {
            view.showErrors(fields);
        }

        viewCommands.afterApply(command);
    }

    public final class MoveNextStepCommand extends ViewCommand<CheckoutConfirmView> {

        public MoveNextStepCommand() {
            // Not stored, so hideProgress reaches only views attached at call time.
            super("moveNextStep", SkipStrategy.class);
        }

        @Override
        public void apply(CheckoutConfirmView viewMvp) {
            viewMvp.hideProgress();
        }
    }

    @Override
    public void hideProgress() {
        ViewCommand<CheckoutConfirmView> command = new MoveNextStepCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckoutConfirmView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);

    }

    public final class ShowOrderScreenCommand extends ViewCommand<CheckoutConfirmView> {

        public final String orderId;
        public final boolean isCreating;
        public final boolean isPrime;

        public ShowOrderScreenCommand(String orderId, boolean isCreating, boolean isPrime) {
            // The order id and both flags go only to views attached at call time.
            super("showOrderScreen", SkipStrategy.class);
            this.orderId = orderId;
            this.isCreating = isCreating;
            this.isPrime = isPrime;
        }

        @Override
        public void apply(CheckoutConfirmView viewMvp) {
            viewMvp.showPickupPointStatus(orderId, isCreating, isPrime);
        }
    }

    @Override
    public void showPickupPointStatus(String orderId, boolean isCreating, boolean isPrime) {
        ViewCommand<CheckoutConfirmView> command = new ShowOrderScreenCommand(orderId, isCreating, isPrime);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckoutConfirmView view : views) {
            view.showPickupPointStatus(orderId, isCreating, isPrime);
        }

        viewCommands.afterApply(command);
    }

    public final class ShowSnackbarErrorCommand extends ViewCommand<CheckoutConfirmView> {

        public final Integer code;
        public final String message;
        public final int step;

        public ShowSnackbarErrorCommand(Integer code, String message, int step) {
            // Kept until it has been applied once, so an error raised while no view is attached is
            // shown after the next attach, and only once.
            super("showSnackbarError", OneExecutionStateStrategy.class);
            this.code = code;
            this.message = message;
            this.step = step;
        }

        @Override
        public void apply(CheckoutConfirmView viewMvp) {
            // The fields are saved in the order code, message, step, and apply passes them in the
            // view's order: message, step, code.
            viewMvp.showError(message, step, code);
        }
    }

    @Override
    public void showError(String message, int step, Integer code) {
        // The constructor takes the code first, while this method takes the message first; the
        // arguments are reordered here so that replay matches this call.
        ViewCommand<CheckoutConfirmView> command = new ShowSnackbarErrorCommand(code, message, step);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckoutConfirmView view : views) {
            view.showError(message, step, code);
        }

        viewCommands.afterApply(command);
    }

    public final class ShowSmsValidationCommand extends ViewCommand<CheckoutConfirmView> {

        public final String phone;

        public ShowSmsValidationCommand(String phone) {
            // Only the most recent phone value is kept, and replay passes it to showMessage.
            super("showSmsValidation", AddToEndSingleStrategy.class);
            this.phone = phone;
        }

        @Override
        public void apply(CheckoutConfirmView viewMvp) {
            viewMvp.showMessage(phone);
        }
    }

    @Override
    public void showMessage(String phone) {
        ViewCommand<CheckoutConfirmView> command = new ShowSmsValidationCommand(phone);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckoutConfirmView view : views) {
            view.showMessage(phone);
        }

        viewCommands.afterApply(command);
    }

    public final class OpenCreatingPrimeOrderCommand extends ViewCommand<CheckoutConfirmView> {

        public final CreditCardEntity card;

        public OpenCreatingPrimeOrderCommand(CreditCardEntity card) {
            // Only the newest card is kept, and replay passes it to showOrderError.
            super("openCreatingPrimeOrder", AddToEndSingleStrategy.class);
            this.card = card;
        }

        @Override
        public void apply(CheckoutConfirmView viewMvp) {
            viewMvp.showOrderError(card);
        }
    }

    @Override
    public void showOrderError(CreditCardEntity card) {
        ViewCommand<CheckoutConfirmView> command = new OpenCreatingPrimeOrderCommand(card);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckoutConfirmView view : views) {
            view.showOrderError(card);
        }

        viewCommands.afterApply(command);
    }

    public final class CloseScreenCommand extends ViewCommand<CheckoutConfirmView> {

        public CloseScreenCommand() {
            // Queued until it has been delivered once, so onRetry runs on the first view that
            // receives it and is not repeated after the view reattaches.
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CheckoutConfirmView viewMvp) {
            viewMvp.onRetry();
        }
    }

    @Override
    public void onRetry() {
        // The flow is the same as in the other methods, but no arguments are stored.
        ViewCommand<CheckoutConfirmView> command = new CloseScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CheckoutConfirmView view : views) {
            view.onRetry();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Neither queues a command nor loops over views; it calls the Kotlin DefaultImpls body of
     * CheckoutView with this view state as the receiver, so any view calls that body makes go
     * through this class's recorded methods.
     */
    @Override
    public void showError(Integer messageRes, String message) {
        by.dorrinix.catalog.screen.checkout.base.CheckoutView.DefaultImpls.showError(this, messageRes, message);
    }
}
