/*
 * Moxy view state for the guest checkout diff view, built on the same pattern. Each method wraps
 * its arguments in a ViewCommand and passes it to beforeApply. It then returns early when no view
 * is attached, and otherwise calls the method on each attached view before afterApply. Four
 * commands use SkipStrategy and are lost when no view is attached, and two use
 * OneExecutionStateStrategy and wait for a single delivery. The overlap progress command keeps
 * only its latest value, and the state command goes through ReplaceSameTagStrategy with the tag
 * "STATE".
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_diff;

import java.util.List;

import app.checkout.state.CheckoutGuestFlowStateEntity;
import app.diff.DiffStep;
import app.mvp.strategy.ReplaceSameTagStrategy;
import app.order.product.OrderProductEntity;
import app.order.product.OrderTotalPrice;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public final class CheckoutDiffViewState extends MvpViewState<GuestCheckoutDiffView> implements GuestCheckoutDiffView {
    /**
     * Replays onCheckoutNotFound under SkipStrategy: if it fires while no view is attached, no
     * view ever receives it.
     */
    public final class CloseCreatingOrderCommand extends ViewCommand<GuestCheckoutDiffView> {
        public CloseCreatingOrderCommand() {
            super("closeCreatingOrder", SkipStrategy.class);
        }

        @Override
        public final void apply(GuestCheckoutDiffView guestCheckoutDiffView) {
            guestCheckoutDiffView.onCheckoutNotFound();
        }
    }

    /**
     * Replays closeScreen. Because it is skipped by the queue, it only closes views attached at
     * the time of the call.
     */
    public final class CloseDiffScreenCommand extends ViewCommand<GuestCheckoutDiffView> {
        public CloseDiffScreenCommand() {
            super("closeScreen", SkipStrategy.class);
        }

        @Override
        public final void apply(GuestCheckoutDiffView guestCheckoutDiffView) {
            guestCheckoutDiffView.closeScreen();
        }
    }

    /**
     * Replays openCheckoutFirstStep. Under one-execution, a request made while no view is attached
     * is kept, performed once by the next view that attaches, then dropped.
     */
    public final class OpenFirstStepCommand extends ViewCommand<GuestCheckoutDiffView> {
        public OpenFirstStepCommand() {
            super("openFirstStep", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(GuestCheckoutDiffView guestCheckoutDiffView) {
            guestCheckoutDiffView.openCheckoutFirstStep();
        }
    }

    /**
     * Carries the DiffStep and text together for showCriticalError. It is skipped by the queue, so
     * a view that attaches later is not shown the error.
     */
    public final class ShowCriticalScreenCommand extends ViewCommand<GuestCheckoutDiffView> {
        public final DiffStep diff;
        public final String text;

        public ShowCriticalScreenCommand(DiffStep diffStep, String str) {
            super("showCriticalScreen", SkipStrategy.class);
            this.diff = diffStep;
            this.text = str;
        }

        @Override
        public final void apply(GuestCheckoutDiffView guestCheckoutDiffView) {
            guestCheckoutDiffView.showCriticalError(this.diff, this.text);
        }
    }

    /**
     * Replays openOrderInfo with the stored order id. It shares the tag "showOrderScreen" with a
     * command in the confirmation view state, but each view state instance keeps its own queue.
     */
    public final class ShowDiffOrderScreenCommand extends ViewCommand<GuestCheckoutDiffView> {
        public final String orderId;

        public ShowDiffOrderScreenCommand(String str) {
            super("showOrderScreen", SkipStrategy.class);
            this.orderId = str;
        }

        @Override
        public final void apply(GuestCheckoutDiffView guestCheckoutDiffView) {
            guestCheckoutDiffView.openOrderInfo(this.orderId);
        }
    }

    /**
     * Holds a resource id and a text for showMessage, and both are passed through unchanged.
     */
    public final class ShowDiffSnackbarErrorCommand extends ViewCommand<GuestCheckoutDiffView> {
        public final Integer errorRes;
        public final String message;

        public ShowDiffSnackbarErrorCommand(Integer num, String str) {
            // This snackbar uses OneExecutionStateStrategy. It waits in the queue if no view is
            // attached, then is delivered once and removed.
            super("showSnackbarError", OneExecutionStateStrategy.class);
            this.errorRes = num;
            this.message = str;
        }

        @Override
        public final void apply(GuestCheckoutDiffView guestCheckoutDiffView) {
            guestCheckoutDiffView.showMessage(this.errorRes, this.message);
        }
    }

    /**
     * Uses the same "STATE" tag and strategy as the confirmation screen's state command but is
     * applied through showState. The order, items and total are stored by reference and replayed
     * together.
     */
    public final class ShowDiffStateCommand extends ViewCommand<GuestCheckoutDiffView> {
        public final List<OrderProductEntity> items;
        public final CheckoutGuestFlowStateEntity order;
        public final OrderTotalPrice summary;

        public ShowDiffStateCommand(CheckoutGuestFlowStateEntity checkoutGuestFlowStateEntity, List<OrderProductEntity> list, OrderTotalPrice orderTotalPrice) {
            super("STATE", ReplaceSameTagStrategy.class);
            this.order = checkoutGuestFlowStateEntity;
            this.items = list;
            this.summary = orderTotalPrice;
        }

        @Override
        public final void apply(GuestCheckoutDiffView guestCheckoutDiffView) {
            guestCheckoutDiffView.showState(this.order, this.items, this.summary);
        }
    }

    /**
     * Only the latest visibility is kept: setOverlapProgressVisible(true) followed by (false)
     * leaves just false queued, so a reattached view ends with the overlay hidden.
     */
    public final class ShowOverlapProgressCommand extends ViewCommand<GuestCheckoutDiffView> {
        public final boolean visible;

        public ShowOverlapProgressCommand(boolean z) {
            super("showOverlapProgress", AddToEndSingleStrategy.class);
            this.visible = z;
        }

        @Override
        public final void apply(GuestCheckoutDiffView guestCheckoutDiffView) {
            guestCheckoutDiffView.setOverlapProgressVisible(this.visible);
        }
    }

    @Override
    public final void closeScreen() {
        CloseDiffScreenCommand closeDiffScreenCommand = new CloseDiffScreenCommand();
        this.viewCommands.beforeApply(closeDiffScreenCommand);
        // With no view attached this returns before afterApply; since a skip command was never
        // queued, the call then has no effect at all.
        if (hasNotView()) {
            return;
        }
        for (GuestCheckoutDiffView closeScreen : this.views) {
            closeScreen.closeScreen();
        }
        this.viewCommands.afterApply(closeDiffScreenCommand);
    }

    @Override
    public final void onCheckoutNotFound() {
        CloseCreatingOrderCommand closeCreatingOrderCommand = new CloseCreatingOrderCommand();
        this.viewCommands.beforeApply(closeCreatingOrderCommand);
        if (hasNotView()) {
            return;
        }
        for (GuestCheckoutDiffView onCheckoutNotFound : this.views) {
            onCheckoutNotFound.onCheckoutNotFound();
        }
        this.viewCommands.afterApply(closeCreatingOrderCommand);
    }

    @Override
    public final void openCheckoutFirstStep() {
        OpenFirstStepCommand openFirstStepCommand = new OpenFirstStepCommand();
        this.viewCommands.beforeApply(openFirstStepCommand);
        // Here the early return keeps the one-execution command queued for the next view that
        // attaches.
        if (hasNotView()) {
            return;
        }
        for (GuestCheckoutDiffView openCheckoutFirstStep : this.views) {
            openCheckoutFirstStep.openCheckoutFirstStep();
        }
        this.viewCommands.afterApply(openFirstStepCommand);
    }

    @Override
    public final void openOrderInfo(String str) {
        // The id is passed unchanged to every attached view and is not checked here for null or
        // empty values.
        ShowDiffOrderScreenCommand showDiffOrderScreenCommand = new ShowDiffOrderScreenCommand(str);
        this.viewCommands.beforeApply(showDiffOrderScreenCommand);
        if (hasNotView()) {
            return;
        }
        for (GuestCheckoutDiffView openOrderInfo : this.views) {
            openOrderInfo.openOrderInfo(str);
        }
        this.viewCommands.afterApply(showDiffOrderScreenCommand);
    }

    @Override
    public final void setOverlapProgressVisible(boolean z) {
        ShowOverlapProgressCommand showOverlapProgressCommand = new ShowOverlapProgressCommand(z);
        this.viewCommands.beforeApply(showOverlapProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (GuestCheckoutDiffView overlapProgressVisible : this.views) {
            overlapProgressVisible.setOverlapProgressVisible(z);
        }
        this.viewCommands.afterApply(showOverlapProgressCommand);
    }

    @Override
    public final void showCriticalError(DiffStep diffStep, String str) {
        // Every attached view receives the same DiffStep instance and text in one call.
        ShowCriticalScreenCommand showCriticalScreenCommand = new ShowCriticalScreenCommand(diffStep, str);
        this.viewCommands.beforeApply(showCriticalScreenCommand);
        if (hasNotView()) {
            return;
        }
        for (GuestCheckoutDiffView showCriticalError : this.views) {
            showCriticalError.showCriticalError(diffStep, str);
        }
        this.viewCommands.afterApply(showCriticalScreenCommand);
    }

    @Override
    public final void showMessage(Integer num, String str) {
        ShowDiffSnackbarErrorCommand showDiffSnackbarErrorCommand = new ShowDiffSnackbarErrorCommand(num, str);
        this.viewCommands.beforeApply(showDiffSnackbarErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (GuestCheckoutDiffView showMessage : this.views) {
            showMessage.showMessage(num, str);
        }
        this.viewCommands.afterApply(showDiffSnackbarErrorCommand);
    }

    @Override
    public final void showState(CheckoutGuestFlowStateEntity checkoutGuestFlowStateEntity, List<OrderProductEntity> list, OrderTotalPrice orderTotalPrice) {
        ShowDiffStateCommand showDiffStateCommand = new ShowDiffStateCommand(checkoutGuestFlowStateEntity, list, orderTotalPrice);
        this.viewCommands.beforeApply(showDiffStateCommand);
        if (hasNotView()) {
            return;
        }
        for (GuestCheckoutDiffView showState : this.views) {
            showState.showState(checkoutGuestFlowStateEntity, list, orderTotalPrice);
        }
        this.viewCommands.afterApply(showDiffStateCommand);
    }
}
