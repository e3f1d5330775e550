/*
 * Each AddEvlaDorView method is implemented in the same four steps. It wraps the arguments in a
 * command, lets the command's strategy update the queue, and returns if no view is attached.
 * Otherwise it calls every attached view and lets the strategy update the queue again. Commands
 * built with OneExecutionStateStrategy stay queued only until views have run them once, so one-off
 * calls made while no view is attached are delivered on the next attach and then dropped. Commands
 * built with AddToEndSingleStrategy replace any earlier command of the same class and stay, so a
 * reattached view gets the latest state. The view method a command replays is the one its apply
 * calls, whatever its class name or tag string says.
 */
package by.dorrinix.catalog.screen.add_evlador;

import by.dorrinix.catalog.core.backend.entity.second.EvlaDor;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Buffers calls to AddEvlaDorView so that a view attached later, or attached again, gets the
 * state it missed. Each method records a command, then forwards the call to every attached view.
 * The strategy passed to the command's constructor decides what stays queued.
 */
public final class EvlaDorViewState
        extends MvpViewState<AddEvlaDorView>
        implements AddEvlaDorView {
    @Override
    public final void showEvlaDor(EvlaDor evlaDor) {
        StartScreenCommand startScreenCommand = new StartScreenCommand(evlaDor);
        // beforeApply runs before the hasNotView check, so OneExecutionStateStrategy appends the
        // command to the queue even when no view is attached.
        viewCommands.beforeApply(startScreenCommand);

        // With no view attached the method returns before afterApply, so the command stays in the
        // queue and is replayed when a view attaches.
        if (hasNotView()) {
            return;
        }

        for (AddEvlaDorView view: views) {
            view.showEvlaDor(evlaDor);
        }

        // afterApply after the loop lets OneExecutionStateStrategy remove the command, so views
        // that attach later do not receive this EvlaDor again.
        viewCommands.afterApply(startScreenCommand);
    }

    public final class StartScreenCommand extends ViewCommand<AddEvlaDorView> {
        /**
         * Holds the EvlaDor passed to showEvlaDor; apply hands this same reference to each view
         * the command is replayed on.
         */
        public final EvlaDor offer;

        public StartScreenCommand(EvlaDor offer) {
            super("startScreenOfEvlaDor", OneExecutionStateStrategy.class);
            this.offer = offer;
        }

        @Override
        public final void apply(AddEvlaDorView view) {
            view.showEvlaDor(offer);
        }
    }

    @Override
    public final void showLoading() {
        HideDialogProgressCommand hideDialogProgressCommand = new HideDialogProgressCommand();
        // AddToEndSingleStrategy first removes a queued HideDialogProgressCommand, if there is
        // one, then appends this one, so the queue holds at most one command of this class.
        viewCommands.beforeApply(hideDialogProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (AddEvlaDorView view: views) {
            view.showLoading();
        }

        // AddToEndSingleStrategy leaves the command queued after it runs, so every later attach
        // replays showLoading until a newer command of the same class replaces it.
        viewCommands.afterApply(hideDialogProgressCommand);
    }

    public final class HideDialogProgressCommand extends ViewCommand<AddEvlaDorView> {

        public HideDialogProgressCommand() {
            super("hideDialogProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(AddEvlaDorView view) {
            view.showLoading();
        }
    }

    @Override
    public final void hideLoading() {
        ShowDialogProgressEditCommand showDialogProgressEditCommand = new ShowDialogProgressEditCommand();
        // This is a different class from HideDialogProgressCommand, so both stay queued and replay
        // follows queue order. After showLoading, hideLoading and then showLoading again, the
        // queue is ShowDialogProgressEdit then HideDialogProgress, and a reattached view ends in
        // the loading state.
        viewCommands.beforeApply(showDialogProgressEditCommand);

        if (hasNotView()) {
            return;
        }

        for (AddEvlaDorView view: views) {
            view.hideLoading();
        }

        viewCommands.afterApply(showDialogProgressEditCommand);
    }

    public final class ShowDialogProgressEditCommand extends ViewCommand<AddEvlaDorView> {

        public ShowDialogProgressEditCommand() {
            super("showDialogProgressEdit", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(AddEvlaDorView view) {
            view.hideLoading();
        }
    }

    @Override
    public final void showMessage(String message) {
        ShowErrorSnackCommand showErrorSnackCommand = new ShowErrorSnackCommand(message);
        // OneExecutionStateStrategy only appends, so several messages sent while no view is
        // attached all stay queued; on attach each is shown once, in the order sent, and then
        // removed.
        viewCommands.beforeApply(showErrorSnackCommand);

        if (hasNotView()) {
            return;
        }

        for (AddEvlaDorView view: views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(showErrorSnackCommand);
    }

    public final class ShowErrorSnackCommand extends ViewCommand<AddEvlaDorView> {
        public final String message;

        public ShowErrorSnackCommand(String message) {
            super("showErrorSnack", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public final void apply(AddEvlaDorView view) {
            view.showMessage(message);
        }
    }

    @Override
    public final void showErrorCode(int errorCode, String message) {
        ShowErrorPhoneCommand showErrorPhoneCommand = new ShowErrorPhoneCommand(errorCode, message);
        // The code and message are captured together, so a delayed replay shows the pair from this
        // one call.
        viewCommands.beforeApply(showErrorPhoneCommand);

        if (hasNotView()) {
            return;
        }

        for (AddEvlaDorView view: views) {
            view.showErrorCode(errorCode, message);
        }

        viewCommands.afterApply(showErrorPhoneCommand);
    }

    public final class ShowErrorPhoneCommand extends ViewCommand<AddEvlaDorView> {
        public final int code;
        public final String message;

        public ShowErrorPhoneCommand(int code, String message) {
            super("showErrorPhone", OneExecutionStateStrategy.class);
            this.code = code;
            this.message = message;
        }

        @Override
        public final void apply(AddEvlaDorView view) {
            view.showErrorCode(code, message);
        }
    }

    @Override
    public final void showDeliveryUnavailable() {
        AuthenticateForCreateOrEditCommand authenticateForCreateOrEditCommand = new AuthenticateForCreateOrEditCommand();
        // Queued once: an unavailable notice raised while detached is shown on the next attach
        // only, not on every attach after it.
        viewCommands.beforeApply(authenticateForCreateOrEditCommand);

        if (hasNotView()) {
            return;
        }

        for (AddEvlaDorView view: views) {
            view.showDeliveryUnavailable();
        }

        viewCommands.afterApply(authenticateForCreateOrEditCommand);
    }

    public final class AuthenticateForCreateOrEditCommand extends ViewCommand<AddEvlaDorView> {

        public AuthenticateForCreateOrEditCommand() {
            super("authenticateForCreateOrEdit", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(AddEvlaDorView view) {
            view.showDeliveryUnavailable();
        }
    }

    @Override
    public final void setSubmitEnabled(boolean addDelivery) {
        ShowAddDeliveryStepCommand showAddDeliveryStepCommand = new ShowAddDeliveryStepCommand(addDelivery);
        // Only the latest flag survives in the queue: setSubmitEnabled(true) followed by
        // setSubmitEnabled(false) leaves one ShowAddDeliveryStepCommand holding false.
        viewCommands.beforeApply(showAddDeliveryStepCommand);

        if (hasNotView()) {
            return;
        }

        for (AddEvlaDorView view: views) {
            view.setSubmitEnabled(addDelivery);
        }

        viewCommands.afterApply(showAddDeliveryStepCommand);
    }

    public final class ShowAddDeliveryStepCommand extends ViewCommand<AddEvlaDorView> {
        public final boolean addDelivery;

        public ShowAddDeliveryStepCommand(boolean addDelivery) {
            super("showAddDeliveryStep", AddToEndSingleStrategy.class);
            this.addDelivery = addDelivery;
        }

        @Override
        public final void apply(AddEvlaDorView view) {
            view.setSubmitEnabled(addDelivery);
        }
    }

    @Override
    public final void showError(Throwable error) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
        // Unlike showMessage, the error stays queued after being shown, so a view that attaches
        // again redisplays the last Throwable until another showError replaces it.
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (AddEvlaDorView view: views) {
            view.showError(error);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    public final class ShowErrorCommand extends ViewCommand<AddEvlaDorView> {
        public final Throwable error;

        public ShowErrorCommand(Throwable error) {
            super("showError", AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public final void apply(AddEvlaDorView view) {
            view.showError(error);
        }
    }

    @Override
    public final void showDone() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        // Kept in the queue after it runs, so each reattached view is told showDone again.
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (AddEvlaDorView view: views) {
            view.showDone();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    public final class ShowProgressCommand extends ViewCommand<AddEvlaDorView> {

        public ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(AddEvlaDorView view) {
            view.showDone();
        }
    }

    @Override
    public final void showSuccess() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        // Kept in the queue after it runs, so each reattached view is told showSuccess again.
        viewCommands.beforeApply(showContentCommand);

        if (hasNotView()) {
            return;
        }

        for (AddEvlaDorView view: views) {
            view.showSuccess();
        }

        viewCommands.afterApply(showContentCommand);
    }

    public final class ShowContentCommand extends ViewCommand<AddEvlaDorView> {

        public ShowContentCommand() {
            super("showContent", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(AddEvlaDorView view) {
            view.showSuccess();
        }
    }

    @Override
    public final void closeScreen() {
        ShowErrorGeneralCommand showErrorGeneralCommand = new ShowErrorGeneralCommand();
        // One-execution, so a close requested while detached is carried out once on the next
        // attach, and later attaches are not closed again.
        viewCommands.beforeApply(showErrorGeneralCommand);

        if (hasNotView()) {
            return;
        }

        for (AddEvlaDorView view: views) {
            view.closeScreen();
        }

        viewCommands.afterApply(showErrorGeneralCommand);
    }

    public final class ShowErrorGeneralCommand extends ViewCommand<AddEvlaDorView> {

        public ShowErrorGeneralCommand() {
            super("showErrorGeneral", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(AddEvlaDorView view) {
            view.closeScreen();
        }
    }

    @Override
    public final void clearErrors() {
        ShowDialogProgressCreationCommand showDialogProgressCreationCommand = new ShowDialogProgressCreationCommand();
        // Replay follows queue order. Whichever of showError and clearErrors was called last ends
        // up at the end of the queue, and its effect is what a reattached view is left with.
        viewCommands.beforeApply(showDialogProgressCreationCommand);

        if (hasNotView()) {
            return;
        }

        for (AddEvlaDorView view: views) {
            view.clearErrors();
        }

        viewCommands.afterApply(showDialogProgressCreationCommand);
    }

    public final class ShowDialogProgressCreationCommand extends ViewCommand<AddEvlaDorView> {

        public ShowDialogProgressCreationCommand() {
            super("showDialogProgressCreation", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(AddEvlaDorView view) {
            view.clearErrors();
        }
    }

    @Override
    public final void showMessageOnce(String message) {
        ValidateUserCommand validateUserCommand = new ValidateUserCommand(message);
        // OneExecutionStateStrategy keeps the message only until it has been delivered once,
        // either now or on the next attach.
        viewCommands.beforeApply(validateUserCommand);

        if (hasNotView()) {
            return;
        }

        for (AddEvlaDorView view: views) {
            view.showMessageOnce(message);
        }

        viewCommands.afterApply(validateUserCommand);
    }

    public final class ValidateUserCommand extends ViewCommand<AddEvlaDorView> {
        /**
         * Holds the message given to showMessageOnce; apply passes it back as that method's
         * argument.
         */
        public final String login;

        public ValidateUserCommand(String login) {
            super("validateUser", OneExecutionStateStrategy.class);
            this.login = login;
        }

        @Override
        public final void apply(AddEvlaDorView view) {
            view.showMessageOnce(login);
        }
    }

    @Override
    public final void showNextStep() {
        AuthenticateForInitializeCommand authenticateForInitializeCommand = new AuthenticateForInitializeCommand();
        // Queued once, so showNextStep called while detached is delivered on the next attach and
        // then dropped.
        viewCommands.beforeApply(authenticateForInitializeCommand);

        if (hasNotView()) {
            return;
        }

        for (AddEvlaDorView view: views) {
            view.showNextStep();
        }

        viewCommands.afterApply(authenticateForInitializeCommand);
    }

    public final class AuthenticateForInitializeCommand extends ViewCommand<AddEvlaDorView> {

        public AuthenticateForInitializeCommand() {
            super("authenticateForInitialize", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(AddEvlaDorView view) {
            view.showNextStep();
        }
    }
}
