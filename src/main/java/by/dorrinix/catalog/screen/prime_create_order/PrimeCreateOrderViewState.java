/*
 * Moxy view state for the prime order creation screen. Each view call becomes a command that is
 * recorded before it reaches the attached views, so a view that attaches later is brought up to
 * date. SMS validation uses AddToEndSingleStrategy and stays queued for every reattach, keeping
 * only its newest instance. All other commands are one-shot: they wait while no view is attached
 * and are removed once delivered. Several command classes are named differently from the view
 * methods they call, so apply is the place to check what each one does.
 */
package by.dorrinix.catalog.screen.prime_create_order;

import app.diff.DiffStep;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class PrimeCreateOrderViewState extends MvpViewState<CreatePrimeOrderView> implements CreatePrimeOrderView {

    /**
     * This strategy matches by command class, so a second showNotSmsValidated call removes the
     * first from the queue. The remaining command is replayed on every view attach, not just once.
     */
    public final class ShowSmsValidationCommand extends ViewCommand<CreatePrimeOrderView> {

        public final String smsCode;

        public ShowSmsValidationCommand(String smsCode) {
            super("showSmsValidation", AddToEndSingleStrategy.class);
            this.smsCode = smsCode;
        }

        @Override
        public void apply(CreatePrimeOrderView mvpView) {
            mvpView.showNotSmsValidated(smsCode);
        }
    }

    @Override
    public void showNotSmsValidated(String smsCode) {
        ShowSmsValidationCommand showSmsValidationCommand = new ShowSmsValidationCommand(smsCode);
        this.viewCommands.beforeApply(showSmsValidationCommand);
        // With no view attached only beforeApply runs, so the command is queued and replayed when
        // a view attaches.
        if (!hasNotView()) {
            for (CreatePrimeOrderView view : this.views) {
                view.showNotSmsValidated(smsCode);
            }
            this.viewCommands.afterApply(showSmsValidationCommand);
        }
    }

    public final class ShowProgressCommand extends ViewCommand<CreatePrimeOrderView> {

        public final int progress;

        public ShowProgressCommand(int progress) {
            // This is one-shot with its own tag, and each value sent while no view is attached
            // stays queued. For example, showProgress(30) followed by showProgress(60) while
            // detached makes the view receive 30 and then 60 on attach, after which both are
            // removed.
            super("showProgress", OneExecutionStateStrategy.class);
            this.progress = progress;
        }

        @Override
        public void apply(CreatePrimeOrderView mvpView) {
            mvpView.showProgress(progress);
        }

    }

    @Override
    public void showProgress(int progress) {
        ShowProgressCommand command = new ShowProgressCommand(progress);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (CreatePrimeOrderView view : this.views) {
                view.showProgress(progress);
            }
            this.viewCommands.afterApply(command);
        }
    }

    public final class ShowDiffScreenCommand extends ViewCommand<CreatePrimeOrderView> {
        public final DiffStep diff;

        public ShowDiffScreenCommand(DiffStep diff) {
            // The command holds the DiffStep as passed and replays it once through showStep.
            super("showDiffScreen", OneExecutionStateStrategy.class);
            this.diff = diff;
        }

        @Override
        public void apply(CreatePrimeOrderView mvpView) {
            mvpView.showStep(diff);
        }
    }

    @Override
    public void showStep(DiffStep diff) {
        ShowDiffScreenCommand showDiffScreenCommand = new ShowDiffScreenCommand(diff);
        this.viewCommands.beforeApply(showDiffScreenCommand);
        if (!hasNotView()) {
            for (CreatePrimeOrderView view : this.views) {
                view.showStep(diff);
            }
            this.viewCommands.afterApply(showDiffScreenCommand);
        }
    }

    public final class CloseAfterSuccessCommand extends ViewCommand<CreatePrimeOrderView> {

        public final String message;
        public final boolean success;
        public final boolean hasReturn;

        public CloseAfterSuccessCommand(String message, boolean success, boolean hasReturn) {
            // The message and both flags are carried through to showPaymentVerification. Because
            // the command is one-shot, it is not replayed when the view detaches and reattaches
            // afterwards.
            super("closeAfterSuccess", OneExecutionStateStrategy.class);
            this.message = message;
            this.success = success;
            this.hasReturn = hasReturn;
        }

        @Override
        public void apply(CreatePrimeOrderView mvpView) {
            mvpView.showPaymentVerification(message, success, hasReturn);
        }
    }

    @Override
    public void showPaymentVerification(String message, boolean success, boolean hasReturn) {
        CloseAfterSuccessCommand command = new CloseAfterSuccessCommand(message, success, hasReturn);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (CreatePrimeOrderView view : this.views) {
                view.showPaymentVerification(message, success, hasReturn);
            }
            this.viewCommands.afterApply(command);
        }
    }

    public final class CloseCreatingCommand extends ViewCommand<CreatePrimeOrderView> {

        public CloseCreatingCommand() {
            // The one-shot hideProgress is queued separately from showProgress. If both are sent
            // while no view is attached, they are delivered in the order they were called.
            super("closeCreating", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CreatePrimeOrderView mvpView) {
            // The closeCreating command ends up calling hideProgress on the view.
            mvpView.hideProgress();
        }
    }

    @Override
    public void hideProgress() {
        CloseCreatingCommand command = new CloseCreatingCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (CreatePrimeOrderView view : this.views) {
                view.hideProgress();
            }
            this.viewCommands.afterApply(command);
        }
    }

    public final class ShowReturnToCatalogCommand extends ViewCommand<CreatePrimeOrderView> {

        public ShowReturnToCatalogCommand() {
            // Despite its name, this command calls showFatalError. Because it is one-shot, the
            // fatal error is shown once and not again after reattaching.
            super("showReturnToCatalog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CreatePrimeOrderView mvpView) {
            mvpView.showFatalError();
        }
    }

    @Override
    public void showFatalError() {
        ShowReturnToCatalogCommand command = new ShowReturnToCatalogCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (CreatePrimeOrderView view : this.views) {
                view.showFatalError();
            }
            this.viewCommands.afterApply(command);
        }
    }

    public final class ShowErrorStateCommand extends ViewCommand<CreatePrimeOrderView> {

        public ShowErrorStateCommand() {
            // This calls showRecoverableError and has a tag separate from showReturnToCatalog, so
            // both can wait in the queue at once and arrive in the order they were called.
            super("showErrorState", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CreatePrimeOrderView mvpView) {
            mvpView.showRecoverableError();
        }
    }

    @Override
    public void showRecoverableError() {
        ShowErrorStateCommand command = new ShowErrorStateCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (CreatePrimeOrderView view : this.views) {
                view.showRecoverableError();
            }
            this.viewCommands.afterApply(command);
        }
    }
}
