/*
 * Forwards the promote fragment's three view states (failed, pending and card created) to attached
 * views and keeps them for replay. Each method builds a command, records it with beforeApply,
 * calls every attached view and then afterApply. With no view attached it returns early, so the
 * command waits for the next attach. Every command uses AddToEndSingleStrategy under its own tag,
 * so the queue holds at most one command of each kind rather than one state overall.
 */
package by.dorrinix.catalog.screen.tellenix.admin.fragments.promote;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public final class PromoteViewState extends MvpViewState<AdminTellenixPromoteView> implements AdminTellenixPromoteView {
    @Override
    public void showFailedState() {
        ShowFailedStateCommand command = new ShowFailedStateCommand();
        viewCommands.beforeApply(command);

        // Skipping afterApply here leaves the command queued for a view that attaches later.
        if (hasNotView()) {
            return;
        }

        for (AdminTellenixPromoteView view : views) {
            view.showFailedState();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPendingState() {
        ShowPendingStateCommand command = new ShowPendingStateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AdminTellenixPromoteView view : views) {
            view.showPendingState();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCreateCardState(String cardNumber, String payerNumber) {
        ShowCreateCardCommand command = new ShowCreateCardCommand(cardNumber, payerNumber);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AdminTellenixPromoteView view : views) {
            view.showCreateCardState(cardNumber, payerNumber);
        }

        viewCommands.afterApply(command);
    }

    public final class ShowFailedStateCommand extends ViewCommand<AdminTellenixPromoteView> {
        public ShowFailedStateCommand() {
            // Failed and pending are separate kinds, so calling showPendingState() and then
            // showFailedState() keeps both. A reattached view gets pending first, then failed, in
            // the order they were last added.
            super("showFailedState", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AdminTellenixPromoteView view) {
            view.showFailedState();
        }
    }

    public final class ShowPendingStateCommand extends ViewCommand<AdminTellenixPromoteView> {
        public ShowPendingStateCommand() {
            super("showPendingState", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AdminTellenixPromoteView view) {
            view.showPendingState();
        }
    }

    public final class ShowCreateCardCommand extends ViewCommand<AdminTellenixPromoteView> {
        public final String cardNumber;
        public final String payerNumber;

        public ShowCreateCardCommand(String cardNumber, String payerNumber) {
            // The card and payer numbers are kept so the created-card state can be replayed with
            // the same values.
            super("showCreateCard", AddToEndSingleStrategy.class);
            this.cardNumber = cardNumber;
            this.payerNumber = payerNumber;
        }

        @Override
        public void apply(AdminTellenixPromoteView view) {
            view.showCreateCardState(cardNumber, payerNumber);
        }
    }
}
