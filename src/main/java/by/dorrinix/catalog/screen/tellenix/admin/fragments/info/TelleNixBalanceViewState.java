/*
 * Keeps and forwards state for the balance view of the admin card screen. Each method builds a
 * command, passes it to beforeApply, calls the same method on every attached view and then
 * afterApply. With no view attached it returns early, so the command waits for the next attach.
 * Loading and balance share the tag "STATE" under ReplaceSameTagStrategy, while errors use their
 * own tag under AddToEndSingleStrategy.
 */
package by.dorrinix.catalog.screen.tellenix.admin.fragments.info;

import app.mvp.strategy.ReplaceSameTagStrategy;

import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNixBalance;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public final class TelleNixBalanceViewState extends MvpViewState<AdminTallaZaView> implements AdminTallaZaView {
    @Override
    public void showErrorMessage(Integer code, String message) {
        ShowErrorCommand command = new ShowErrorCommand(code, message);
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so the command stays queued for a view that attaches
        // later.
        if (hasNotView()) {
            return;
        }

        for (AdminTallaZaView view : views) {
            view.showErrorMessage(code, message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBalance(TelleNixBalance balance) {
        ShowBalanceCommand command = new ShowBalanceCommand(balance);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AdminTallaZaView view : views) {
            view.showBalance(balance);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AdminTallaZaView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    public final class ShowErrorCommand extends ViewCommand<AdminTallaZaView> {
        public final Integer code;
        public final String message;

        public ShowErrorCommand(Integer code, String message) {
            // AddToEndSingleStrategy drops an earlier ShowErrorCommand before adding this one, so
            // only the last code and message are replayed. A null code is passed through
            // unchanged.
            super("showError", AddToEndSingleStrategy.class);
            this.code = code;
            this.message = message;
        }

        @Override
        public void apply(AdminTallaZaView view) {
            view.showErrorMessage(code, message);
        }
    }

    public final class ShowProgressCommand extends ViewCommand<AdminTallaZaView> {
        public ShowProgressCommand() {
            super("STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public void apply(AdminTallaZaView view) {
            view.showLoading();
        }
    }

    public final class ShowBalanceCommand extends ViewCommand<AdminTallaZaView> {
        public final TelleNixBalance balance;

        public ShowBalanceCommand(TelleNixBalance balance) {
            // Uses the same "STATE" tag and strategy as ShowProgressCommand. The balance object is
            // held by reference and replayed as it is when a view attaches.
            super("STATE", ReplaceSameTagStrategy.class);
            this.balance = balance;
        }

        @Override
        public void apply(AdminTallaZaView view) {
            view.showBalance(balance);
        }
    }
}
