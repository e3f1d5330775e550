/*
 * Records ComplaintView calls as Moxy commands so that the complaint screen can be rebuilt for a
 * view that attaches later. Each overridden method builds a command, passes it to
 * viewCommands.beforeApply, forwards the call to all attached views, and then calls afterApply.
 * When no view is attached, it returns right after beforeApply. The complaint list, error and
 * progress commands carry the tag "STATE" and use ReplaceSameTagStrategy, and the toolbar progress
 * flag uses AddToEndSingleStrategy. Finishing, success and the remaining error messages use
 * OneExecutionStateStrategy, so they are shown once and then dropped.
 */
package by.dorrinix.catalog.screen.complaint;

import by.dorrinix.catalog.core.backend.entity.complaint.Complaint;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import app.mvp.strategy.ReplaceSameTagStrategy;

public final class ComplaintViewState extends MvpViewState<ComplaintView> implements ComplaintView {

    public ComplaintViewState() {
    }

    @Override
    public void finishWithResult() {
        FinishSuccessCommand command = new FinishSuccessCommand();
        viewCommands.beforeApply(command);
        // Returning before afterApply leaves the one-shot finish command queued, so the screen
        // still finishes when a view next attaches instead of losing the result.
        if (hasNotView()) { return; }
        for (ComplaintView view : views) {
            view.finishWithResult();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showComplaints(List<Complaint> complaints) {
        // The list reference goes into the command as given, and that same list is what
        // showComplaints receives again on replay.
        ShowComplaintsCommand command = new ShowComplaintsCommand(complaints);
        viewCommands.beforeApply(command);
        if (hasNotView()) { return; }
        for (ComplaintView view : views) {
            view.showComplaints(complaints);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showToolbarProgress(boolean sending) {
        // AddToEndSingleStrategy keeps only the latest command of this class. For example, calling
        // with true and then false leaves one command, whose replay passes false.
        ShowSendProgressCommand command = new ShowSendProgressCommand(sending);
        viewCommands.beforeApply(command);
        if (hasNotView()) { return; }
        for (ComplaintView view : views) {
            view.showToolbarProgress(sending);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Throwable throwable) {
        // The error is queued under the same STATE tag as the complaint list and progress
        // commands, and all three are handed to ReplaceSameTagStrategy.
        ShowErrorExceptionCommand command = new ShowErrorExceptionCommand(throwable);
        viewCommands.beforeApply(command);
        if (hasNotView()) { return; }
        for (ComplaintView view : views) {
            view.showError(throwable);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        // showProgress is recorded through HideProgressCommand, whose apply calls showProgress, so
        // a replay shows the progress state rather than hiding it.
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) { return; }
        for (ComplaintView view : views) {
            view.showProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showGeneralError() {
        // A general error is one-shot: after it reaches the attached views, afterApply removes it,
        // so a recreated view does not show it again.
        ShowErrorGeneralCommand command = new ShowErrorGeneralCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) { return; }
        for (ComplaintView view : views) {
            view.showGeneralError();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSuccess() {
        ShowSuccessMessageCommand command = new ShowSuccessMessageCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) { return; }
        for (ComplaintView view : views) {
            view.showSuccess();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorMessage(String message) {
        // The message variant and the resource variant both use the tag showError under
        // OneExecutionStateStrategy, and each is removed after delivery, so neither appears twice.
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) { return; }
        for (ComplaintView view : views) {
            view.showErrorMessage(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorResId(int resId) {
        // The int is forwarded unchanged to showErrorResId, and the view decides how to resolve
        // it.
        ShowErrorMessageResCommand command = new ShowErrorMessageResCommand(resId);
        viewCommands.beforeApply(command);
        if (hasNotView()) { return; }
        for (ComplaintView view : views) {
            view.showErrorResId(resId);
        }
        viewCommands.afterApply(command);
    }

    public final class ShowComplaintsCommand extends ViewCommand {
        public final List<Complaint> complaints;

        public ShowComplaintsCommand(List list) {
            super("STATE", ReplaceSameTagStrategy.class);
            this.complaints = list;
        }

        public void apply(MvpView view) {
            ((ComplaintView) view).showComplaints(this.complaints);
        }
    }

    public final class ShowSendProgressCommand extends ViewCommand {
        /**
         * The field is a primitive boolean, so the replayed flag is exactly the value passed, with
         * no null case, unlike the Boolean used elsewhere.
         */
        public final boolean sending;

        public ShowSendProgressCommand(boolean sending) {
            super("showSendProgress", AddToEndSingleStrategy.class);
            this.sending = sending;
        }

        public void apply(MvpView view) {
            ((ComplaintView) view).showToolbarProgress(this.sending);
        }
    }

    public final class ShowErrorExceptionCommand extends ViewCommand {
        public final Throwable error;

        public ShowErrorExceptionCommand(Throwable error) {
            super("STATE", ReplaceSameTagStrategy.class);
            this.error = error;
        }

        public void apply(MvpView view) {
            ((ComplaintView) view).showError(this.error);
        }
    }

    public final class HideProgressCommand extends ViewCommand {
        public HideProgressCommand() {
            super("STATE", ReplaceSameTagStrategy.class);
        }

        public void apply(MvpView view) {
            ((ComplaintView) view).showProgress();
        }
    }

    public final class ShowErrorGeneralCommand extends ViewCommand {
        public ShowErrorGeneralCommand() {
            super("showErrorGeneral", OneExecutionStateStrategy.class);
        }

        public void apply(MvpView view) {
            ((ComplaintView) view).showGeneralError();
        }
    }

    public final class FinishSuccessCommand extends ViewCommand {
        public FinishSuccessCommand() {
            // Finishing uses OneExecutionStateStrategy, so once a view has handled
            // finishWithResult the command is gone and a later attach will not finish it again.
            super("finishSuccess", OneExecutionStateStrategy.class);
        }

        public void apply(MvpView view) {
            ((ComplaintView) view).finishWithResult();
        }
    }

    public final class ShowSuccessMessageCommand extends ViewCommand {
        public ShowSuccessMessageCommand() {
            super("showSuccessMessage", OneExecutionStateStrategy.class);
        }

        public void apply(MvpView view) {
            ((ComplaintView) view).showSuccess();
        }
    }

    public final class ShowErrorMessageResCommand extends ViewCommand {
        public final int errorCode;

        public ShowErrorMessageResCommand(int errorCode) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorCode = errorCode;
        }

        public void apply(MvpView view) {
            ((ComplaintView) view).showErrorResId(this.errorCode);
        }
    }

    public final class ShowErrorMessageCommand extends ViewCommand {
        public final String message;

        public ShowErrorMessageCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void apply(MvpView view) {
            ((ComplaintView) view).showErrorMessage(this.message);
        }
    }
}
