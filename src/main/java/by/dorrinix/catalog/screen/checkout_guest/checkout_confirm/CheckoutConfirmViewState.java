/*
 * Moxy view state for the checkout confirmation view. Each view method becomes a ViewCommand that
 * carries its arguments, goes through the command queue and is forwarded to the attached views, so
 * a view that attaches later can be brought up to date from what the queue kept. Every method runs
 * the same order: build the command, call beforeApply so its strategy can add or prune queued
 * commands, return if no view is attached, otherwise call the same method on each view, then call
 * afterApply. The strategy named in each command's constructor decides what is kept for replay.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_confirm;

import java.util.List;

import app.checkout.state.CheckoutGuestFlowStateEntity;
import app.diff.DiffStep;
import app.mvp.strategy.ReplaceSameTagStrategy;
import app.order.product.OrderProductEntity;
import app.order.product.OrderTotalPrice;
import kotlin.Pair;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public final class CheckoutConfirmViewState extends MvpViewState<CheckoutConfirmView> implements CheckoutConfirmView {
    /**
     * Replays hideProgress. Under SkipStrategy it is never queued, so a hideProgress made while no
     * view is attached reaches no view and is not seen by views that attach later.
     */
    public final class MoveNextStepCommand extends ViewCommand<CheckoutConfirmView> {
        public MoveNextStepCommand() {
            super("moveNextStep", SkipStrategy.class);
        }

        @Override
        public final void apply(CheckoutConfirmView checkoutConfirmView) {
            checkoutConfirmView.hideProgress();
        }
    }

    /**
     * Replays showCartBlockedMessage. AddToEndSingleStrategy drops an earlier queued copy and
     * appends this one, so three calls in a row leave a single command, which is replayed to each
     * view that attaches afterwards.
     */
    public final class ShowCloseOrderCommand extends ViewCommand<CheckoutConfirmView> {
        public ShowCloseOrderCommand() {
            super("showCloseOrder", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(CheckoutConfirmView checkoutConfirmView) {
            checkoutConfirmView.showCartBlockedMessage();
        }
    }

    /**
     * Carries the DiffStep for showStep and is skipped by the queue, so only views attached at the
     * moment of the call are shown the step.
     */
    public final class ShowDiffScreenCommand extends ViewCommand<CheckoutConfirmView> {
        public final DiffStep diff;

        public ShowDiffScreenCommand(DiffStep diffStep) {
            super("showDiffScreen", SkipStrategy.class);
            this.diff = diffStep;
        }

        @Override
        public final void apply(CheckoutConfirmView checkoutConfirmView) {
            checkoutConfirmView.showStep(this.diff);
        }
    }

    /**
     * Holds the field errors as pairs for showErrors. The list is stored as passed, and a later
     * showErrors replaces the queued command, so replay gives only the most recent list.
     */
    public final class ShowErrorInFieldsCommand extends ViewCommand<CheckoutConfirmView> {
        public final List<Pair<String, String>> errors;

        public ShowErrorInFieldsCommand(List<Pair<String, String>> list) {
            super("showErrorInFields", AddToEndSingleStrategy.class);
            this.errors = list;
        }

        @Override
        public final void apply(CheckoutConfirmView checkoutConfirmView) {
            checkoutConfirmView.showErrors(this.errors);
        }
    }

    /**
     * Replays showPickupPointStatus with the constructor arguments in order: str is orderId, z is
     * fromCart and z2 is isNew. It is skipped by the queue, so a view attaching later does not
     * receive it.
     */
    public final class ShowOrderScreenCommand extends ViewCommand<CheckoutConfirmView> {
        public final boolean fromCart;
        public final boolean isNew;
        public final String orderId;

        public ShowOrderScreenCommand(String str, boolean z, boolean z2) {
            super("showOrderScreen", SkipStrategy.class);
            this.orderId = str;
            this.fromCart = z;
            this.isNew = z2;
        }

        @Override
        public final void apply(CheckoutConfirmView checkoutConfirmView) {
            checkoutConfirmView.showPickupPointStatus(this.orderId, this.fromCart, this.isNew);
        }
    }

    /**
     * The constructor takes (errorRes, message, duration) while showError takes (message,
     * duration, errorRes), and apply puts them back in the view's order; for example
     * showError("x", 3, null) builds ShowSnackbarErrorCommand(null, "x", 3). One-execution: it
     * stays queued until it is applied, then afterApply removes it.
     */
    public final class ShowSnackbarErrorCommand extends ViewCommand<CheckoutConfirmView> {
        public final Integer errorRes;
        public final int errorResDuration;
        public final String message;

        public ShowSnackbarErrorCommand(Integer num, String str, int i) {
            super("showSnackbarError", OneExecutionStateStrategy.class);
            this.errorRes = num;
            this.message = str;
            this.errorResDuration = i;
        }

        @Override
        public final void apply(CheckoutConfirmView checkoutConfirmView) {
            checkoutConfirmView.showError(this.message, this.errorResDuration, this.errorRes);
        }
    }

    /**
     * Unlike the other commands, its tag is "STATE" rather than a method name, and that tag is
     * what ReplaceSameTagStrategy is given. The order, its items and the total travel together and
     * are applied in one showOrder call.
     */
    public final class ShowStateCommand extends ViewCommand<CheckoutConfirmView> {
        public final List<OrderProductEntity> items;
        public final CheckoutGuestFlowStateEntity order;
        public final OrderTotalPrice summary;

        public ShowStateCommand(CheckoutGuestFlowStateEntity checkoutGuestFlowStateEntity, List<OrderProductEntity> list, OrderTotalPrice orderTotalPrice) {
            super("STATE", ReplaceSameTagStrategy.class);
            this.order = checkoutGuestFlowStateEntity;
            this.items = list;
            this.summary = orderTotalPrice;
        }

        @Override
        public final void apply(CheckoutConfirmView checkoutConfirmView) {
            checkoutConfirmView.showOrder(this.order, this.items, this.summary);
        }
    }

    /**
     * Keeps only the last visible/blocking pair for setControlsState: after setControlsState(true,
     * true) and then (false, true), only (false, true) stays queued and is replayed to a newly
     * attached view.
     */
    public final class ShowToolbarProgressCommand extends ViewCommand<CheckoutConfirmView> {
        public final boolean blocking;
        public final boolean visible;

        public ShowToolbarProgressCommand(boolean z, boolean z2) {
            super("showToolbarProgress", AddToEndSingleStrategy.class);
            this.visible = z;
            this.blocking = z2;
        }

        @Override
        public final void apply(CheckoutConfirmView checkoutConfirmView) {
            checkoutConfirmView.setControlsState(this.visible, this.blocking);
        }
    }

    /**
     * Passes both a resource id and a text to showTotalPrice exactly as given. The latest pair
     * replaces any earlier queued one.
     */
    public final class UpdateToolbarSubtitleCommand extends ViewCommand<CheckoutConfirmView> {
        public final Integer subtitleRes;
        public final String subtitle;

        public UpdateToolbarSubtitleCommand(Integer num, String str) {
            super("updateToolbarSubtitle", AddToEndSingleStrategy.class);
            this.subtitleRes = num;
            this.subtitle = str;
        }

        @Override
        public final void apply(CheckoutConfirmView checkoutConfirmView) {
            checkoutConfirmView.showTotalPrice(this.subtitleRes, this.subtitle);
        }
    }

    @Override
    public final void hideProgress() {
        MoveNextStepCommand moveNextStepCommand = new MoveNextStepCommand();
        this.viewCommands.beforeApply(moveNextStepCommand);
        // Returning before afterApply matters for one-execution commands, because they stay queued
        // until a view attaches.
        if (hasNotView()) {
            return;
        }
        for (CheckoutConfirmView hideProgress : this.views) {
            hideProgress.hideProgress();
        }
        this.viewCommands.afterApply(moveNextStepCommand);
    }

    @Override
    public final void onRetry() {
        // onRetry is carried by CloseScreenCommand, which is declared near the end of the class.
        // Under one-execution, a retry raised while no view is attached still reaches the next
        // attached view once.
        CloseScreenCommand closeScreenCommand = new CloseScreenCommand();
        this.viewCommands.beforeApply(closeScreenCommand);
        if (hasNotView()) {
            return;
        }
        for (CheckoutConfirmView onRetry : this.views) {
            onRetry.onRetry();
        }
        this.viewCommands.afterApply(closeScreenCommand);
    }

    @Override
    public final void setControlsState(boolean z, boolean z2) {
        ShowToolbarProgressCommand showToolbarProgressCommand = new ShowToolbarProgressCommand(z, z2);
        this.viewCommands.beforeApply(showToolbarProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (CheckoutConfirmView state : this.views) {
            state.setControlsState(z, z2);
        }
        this.viewCommands.afterApply(showToolbarProgressCommand);
    }

    @Override
    public final void showCartBlockedMessage() {
        ShowCloseOrderCommand showCloseOrderCommand = new ShowCloseOrderCommand();
        this.viewCommands.beforeApply(showCloseOrderCommand);
        if (hasNotView()) {
            return;
        }
        for (CheckoutConfirmView showCartBlockedMessage : this.views) {
            showCartBlockedMessage.showCartBlockedMessage();
        }
        this.viewCommands.afterApply(showCloseOrderCommand);
    }

    @Override
    public final void showError(String str, int i, Integer num) {
        ShowSnackbarErrorCommand showSnackbarErrorCommand = new ShowSnackbarErrorCommand(num, str, i);
        this.viewCommands.beforeApply(showSnackbarErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (CheckoutConfirmView error3 : this.views) {
            error3.showError(str, i, num);
        }
        this.viewCommands.afterApply(showSnackbarErrorCommand);
    }

    @Override
    public final void showErrors(List<Pair<String, String>> list) {
        ShowErrorInFieldsCommand showErrorInFieldsCommand = new ShowErrorInFieldsCommand(list);
        this.viewCommands.beforeApply(showErrorInFieldsCommand);
        if (hasNotView()) {
            return;
        }
        for (CheckoutConfirmView showErrors : this.views) {
            showErrors.showErrors(list);
        }
        this.viewCommands.afterApply(showErrorInFieldsCommand);
    }

    @Override
    public final void showOrder(CheckoutGuestFlowStateEntity checkoutGuestFlowStateEntity, List<OrderProductEntity> list, OrderTotalPrice orderTotalPrice) {
        // The three arguments are stored by reference in the command, so replay shows the objects
        // as they are at replay time.
        ShowStateCommand showStateCommand = new ShowStateCommand(checkoutGuestFlowStateEntity, list, orderTotalPrice);
        this.viewCommands.beforeApply(showStateCommand);
        if (hasNotView()) {
            return;
        }
        for (CheckoutConfirmView showOrder : this.views) {
            showOrder.showOrder(checkoutGuestFlowStateEntity, list, orderTotalPrice);
        }
        this.viewCommands.afterApply(showStateCommand);
    }

    @Override
    public final void showPickupPointStatus(String str, boolean z, boolean z2) {
        ShowOrderScreenCommand showOrderScreenCommand = new ShowOrderScreenCommand(str, z, z2);
        this.viewCommands.beforeApply(showOrderScreenCommand);
        if (hasNotView()) {
            return;
        }
        for (CheckoutConfirmView showPickupPointStatus : this.views) {
            showPickupPointStatus.showPickupPointStatus(str, z, z2);
        }
        this.viewCommands.afterApply(showOrderScreenCommand);
    }

    @Override
    public final void showStep(DiffStep diffStep) {
        ShowDiffScreenCommand showDiffScreenCommand = new ShowDiffScreenCommand(diffStep);
        this.viewCommands.beforeApply(showDiffScreenCommand);
        if (hasNotView()) {
            return;
        }
        for (CheckoutConfirmView showStep : this.views) {
            showStep.showStep(diffStep);
        }
        this.viewCommands.afterApply(showDiffScreenCommand);
    }

    @Override
    public final void showTotalPrice(Integer num, String str) {
        UpdateToolbarSubtitleCommand updateToolbarSubtitleCommand = new UpdateToolbarSubtitleCommand(num, str);
        this.viewCommands.beforeApply(updateToolbarSubtitleCommand);
        if (hasNotView()) {
            return;
        }
        for (CheckoutConfirmView showTotalPrice : this.views) {
            showTotalPrice.showTotalPrice(num, str);
        }
        this.viewCommands.afterApply(updateToolbarSubtitleCommand);
    }

    /**
     * Replays onRetry. OneExecutionStateStrategy removes it from the queue once it has been
     * applied.
     */
    public final class CloseScreenCommand extends ViewCommand<CheckoutConfirmView> {
        public CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(CheckoutConfirmView checkoutConfirmView) {
            checkoutConfirmView.onRetry();
        }
    }

    /**
     * This two-argument overload builds no command and instead defers to the Kotlin default body
     * of CheckoutView, so whether anything gets queued depends on that body.
     */
    @Override
    public void showError(Integer messageRes, String message) {
        by.dorrinix.catalog.screen.checkout.base.CheckoutView.DefaultImpls.showError(this, messageRes, message);
    }
}
