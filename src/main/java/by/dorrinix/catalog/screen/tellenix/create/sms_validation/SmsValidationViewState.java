/*
 * Records each call made on the SMS validation view as a Moxy command and forwards it to every
 * attached view. Each public method follows the same order: build a command, let its strategy
 * update the stored command list through beforeApply, return early when no view is attached, call
 * the method on each view, then run afterApply. The strategy chosen in each command's constructor
 * decides what a view attaching later receives. AddToEndSingle commands keep only the newest of
 * their class, OneExecution commands wait until delivered once, and Skip commands are never kept.
 */
package by.dorrinix.catalog.screen.tellenix.create.sms_validation;

import by.dorrinix.catalog.core.backend.entity.tellenix.IdentifyTellenixResponse;

import java.util.List;

import kotlin.Pair;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public final class SmsValidationViewState extends MvpViewState<TellenixSmsValidationView> implements TellenixSmsValidationView {

    @Override
    public final void showTellenixData(IdentifyTellenixResponse identifyTellenixResponse) {
        ShowSmsTimerCommand command = new ShowSmsTimerCommand(identifyTellenixResponse);
        // The command is recorded before the view check, so a call made while no view is attached
        // is still kept for replay whenever its strategy stores it.
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, which is why a OneExecution command stays queued until
        // the next view attaches.
        if (hasNotView()) return;

        for (TellenixSmsValidationView view : views) {
            view.showTellenixData(identifyTellenixResponse);
        }

        // For AddToEndSingle, afterApply leaves the stored command in place, so a view that
        // detaches and re-attaches is shown the latest response again.
        viewCommands.afterApply(command);
    }

    public final class ShowSmsTimerCommand extends ViewCommand<TellenixSmsValidationView> {

        /**
         * Kept so apply can hand the same response to a view attaching later.
         */
        public final IdentifyTellenixResponse response;

        public ShowSmsTimerCommand(IdentifyTellenixResponse identifyTellenixResponse) {
            // Keeps only the newest command of this class. The tag differs from the method name,
            // but replay calls showTellenixData with the stored response.
            super("showSmsTimer", AddToEndSingleStrategy.class);
            this.response = identifyTellenixResponse;
        }

        @Override
        public final void apply(TellenixSmsValidationView smsValidationView) {
            smsValidationView.showTellenixData(response);
        }
    }

    @Override
    public final void showTimerText(String time) {
        // Each new time string drops the previously stored countdown command, so replay shows only
        // the last value: after "00:42" then "00:41", an attaching view gets only "00:41".
        ShowCountDownCommand command = new ShowCountDownCommand(time);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (TellenixSmsValidationView view : views) {
            view.showTimerText(time);
        }

        viewCommands.afterApply(command);
    }

    public final class ShowCountDownCommand extends ViewCommand<TellenixSmsValidationView> {

        public final String countDown;

        public ShowCountDownCommand(String countDown) {
            super("showCountDown", AddToEndSingleStrategy.class);
            this.countDown = countDown;
        }

        @Override
        public final void apply(TellenixSmsValidationView smsValidationView) {
            smsValidationView.showTimerText(countDown);
        }
    }

    @Override
    public final void showError(Integer titleId, String message) {
        ShowSnackbarErrorCommand command = new ShowSnackbarErrorCommand(titleId, message);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (TellenixSmsValidationView view : views) {
            view.showError(titleId, message);
        }

        viewCommands.afterApply(command);
    }

    public final class ShowSnackbarErrorCommand extends ViewCommand<TellenixSmsValidationView> {
        public final String message;
        public final Integer code;

        public ShowSnackbarErrorCommand(Integer code, String message) {
            // SkipStrategy stores nothing, so an error raised while no view is attached is
            // dropped, and a view attaching later never sees it.
            super("showSnackbarError", SkipStrategy.class);
            this.code = code;
            this.message = message;
        }

        @Override
        public final void apply(TellenixSmsValidationView userStatusView) {
            userStatusView.showError(code, message);
        }
    }

    @Override
    public final void showBlockedMessage(String message) {
        // Replay calls showBlockedMessage despite the command's class name.
        ShowGoToBankScreenCommand command = new ShowGoToBankScreenCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (TellenixSmsValidationView view : views) {
            view.showBlockedMessage(message);
        }

        viewCommands.afterApply(command);
    }

    public final class ShowGoToBankScreenCommand extends ViewCommand<TellenixSmsValidationView> {
        public final String message;

        public ShowGoToBankScreenCommand(String message) {
            // Also SkipStrategy, so the blocked message reaches only the views attached at the
            // moment of the call.
            super("showGoToBankScreen", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public final void apply(TellenixSmsValidationView smsValidationView) {
            smsValidationView.showBlockedMessage(message);
        }
    }

    @Override
    public final void showValidationErrors(List<Pair<String, String>> errors) {
        ShowErrorInFieldsCommand command = new ShowErrorInFieldsCommand(errors);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (TellenixSmsValidationView view : views) {
            view.showValidationErrors(errors);
        }

        viewCommands.afterApply(command);
    }

    public final class ShowErrorInFieldsCommand extends ViewCommand<TellenixSmsValidationView> {
        /**
         * The list is kept as passed, not copied, so any later change the caller makes to it
         * appears when the command is replayed.
         */
        public final List<Pair<String, String>> fieldErrors;

        public ShowErrorInFieldsCommand(List<Pair<String, String>> fieldErrors) {
            // Only the latest set of field errors is replayed, so a call with an empty list also
            // replaces earlier errors for views attaching later.
            super("showErrorInFields", AddToEndSingleStrategy.class);
            this.fieldErrors = fieldErrors;
        }

        @Override
        public final void apply(TellenixSmsValidationView smsValidationView) {
            smsValidationView.showValidationErrors(fieldErrors);
        }
    }

    @Override
    public final void setLoading(boolean visible) {
        // The command class name says toolbar progress, but replay calls setLoading with the
        // stored flag.
        ShowToolbarProgressCommand command = new ShowToolbarProgressCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (TellenixSmsValidationView view : views) {
            view.setLoading(visible);
        }

        viewCommands.afterApply(command);
    }

    public final class ShowToolbarProgressCommand extends ViewCommand<TellenixSmsValidationView> {
        public final boolean visible;

        public ShowToolbarProgressCommand(boolean visible) {
            // Only the last flag is kept: after setLoading(true) then setLoading(false), a view
            // attaching later is restored with loading off.
            super("showToolbarProgress", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public final void apply(TellenixSmsValidationView smsValidationView) {
            smsValidationView.setLoading(visible);
        }
    }

    @Override
    public final void navigateToNextStep() {
        MoveNextStepCommand command = new MoveNextStepCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (TellenixSmsValidationView view : views) {
            view.navigateToNextStep();
        }

        viewCommands.afterApply(command);
    }

    public final class MoveNextStepCommand extends ViewCommand<TellenixSmsValidationView> {

        public MoveNextStepCommand() {
            // OneExecution: with no view attached, the navigation waits in the queue and runs once
            // on the next attach. afterApply then removes it, so it does not repeat on later
            // attaches.
            super("moveNextStep", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(TellenixSmsValidationView smsValidationView) {
            smsValidationView.navigateToNextStep();
        }
    }
}
