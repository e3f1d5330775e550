/*
 * Moxy view state for the guest checkout view: showProgress queues a command and forwards the call
 * to each attached view. Because the command uses OneExecutionStateStrategy, a call made while no
 * view is attached waits in the queue and is applied once on the next attach.
 */
package by.dorrinix.catalog.screen.checkout_guest;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class GuestCheckoutViewState extends MvpViewState<CheckoutGuestView> implements CheckoutGuestView {
    public final class ShowContentCommand extends ViewCommand<CheckoutGuestView> {
        public ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(CheckoutGuestView checkoutGuestView) {
            checkoutGuestView.showProgress();
        }
    }

    @Override
    public final void showProgress() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        this.viewCommands.beforeApply(showContentCommand);
        // Returning here skips afterApply, so the command stays queued for the next view that
        // attaches.
        if (hasNotView()) {
            return;
        }
        for (CheckoutGuestView showProgress : this.views) {
            showProgress.showProgress();
        }
        this.viewCommands.afterApply(showContentCommand);
    }
}
