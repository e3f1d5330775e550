/*
 * Records and forwards commands for the admin card screen's view, so a view that attaches later,
 * for example after recreation, gets the right state replayed. Each interface method wraps its
 * arguments in a command, hands it to viewCommands.beforeApply, calls the same method on every
 * attached view, then calls afterApply. Progress, info, error and card-status commands share the
 * tag "STATE" under AddToEndSingleTagStrategy, so only the newest of them is kept. Closing the
 * screen and showing login run once.
 */
package by.dorrinix.catalog.screen.tellenix.admin;

import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNixCardStatus;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class TelleNixAdminViewState extends MvpViewState<AdminTellenixView> implements AdminTellenixView {
    @Override
    public void showInfo() {
        ShowInitialCommand command = new ShowInitialCommand();
        viewCommands.beforeApply(command);

        // With no view attached the method returns before afterApply, which leaves the command in
        // the queue so it is replayed when a view attaches instead of being lost.
        if (hasNotView()) {
            return;
        }

        for (AdminTellenixView view : views) {
            view.showInfo();
        }

        // afterApply runs only after every attached view got the call; for the one-execution
        // commands below it removes them from the queue so they are not replayed.
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Throwable t) {
        // The command holds the throwable, so a view that attaches later receives the same error
        // object.
        ShowErrorCommand command = new ShowErrorCommand(t);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AdminTellenixView view : views) {
            view.showError(t);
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

        for (AdminTellenixView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AdminTellenixView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCreateCard(String cardNumber, String payerNumber, TelleNixCardStatus status) {
        // This constructor takes the arguments in showCreateCard's order. cardNumber and payerNumber
        // are both Strings, so swapping them would still compile.
        ShowCardStatusCommand command = new ShowCardStatusCommand(cardNumber, payerNumber, status);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AdminTellenixView view : views) {
            view.showCreateCard(cardNumber, payerNumber, status);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLogin() {
        ShowLoginCommand command = new ShowLoginCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AdminTellenixView view : views) {
            view.showLogin();
        }

        viewCommands.afterApply(command);
    }

    public final class CloseScreenCommand extends ViewCommand<AdminTellenixView> {
        public CloseScreenCommand() {
            // OneExecutionStateStrategy delivers the command once, either now or to the next view
            // that attaches, then removes it, so a recreated screen is not closed again.
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AdminTellenixView view) {
            view.closeScreen();
        }
    }

    public final class ShowLoginCommand extends ViewCommand<AdminTellenixView> {
        public ShowLoginCommand() {
            super("showLogin", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AdminTellenixView view) {
            view.showLogin();
        }
    }

    public final class ShowProgressCommand extends ViewCommand<AdminTellenixView> {
        public ShowProgressCommand() {
            // The "STATE" tag is shared with ShowErrorCommand, ShowInitialCommand and
            // ShowCardStatusCommand. Under AddToEndSingleTagStrategy, adding one removes any
            // queued command with that tag: showProgress() followed by showCreateCard(...) leaves
            // only the card-status command for a reattached view.
            super("STATE", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(AdminTellenixView view) {
            view.showProgress();
        }
    }

    public final class ShowErrorCommand extends ViewCommand<AdminTellenixView> {

        public final Throwable throwable;

        public ShowErrorCommand(Throwable throwable) {
            super("STATE", AddToEndSingleTagStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public void apply(AdminTellenixView view) {
            view.showError(throwable);
        }
    }

    public final class ShowInitialCommand extends ViewCommand<AdminTellenixView> {
        public ShowInitialCommand() {
            super("STATE", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(AdminTellenixView view) {
            view.showInfo();
        }
    }

    public final class ShowCardStatusCommand extends ViewCommand<AdminTellenixView> {
        public final String cardNumber;
        public final String payerNumber;
        public final TelleNixCardStatus status;

        public ShowCardStatusCommand(String cardNumber, String payerNumber, TelleNixCardStatus status) {
            // Shares the "STATE" tag, so a shown card replaces a queued progress or error state
            // instead of stacking with it.
            super("STATE", AddToEndSingleTagStrategy.class);
            this.cardNumber = cardNumber;
            this.payerNumber = payerNumber;
            this.status = status;
        }

        @Override
        public void apply(AdminTellenixView view) {
            view.showCreateCard(cardNumber, payerNumber, status);
        }
    }
}
