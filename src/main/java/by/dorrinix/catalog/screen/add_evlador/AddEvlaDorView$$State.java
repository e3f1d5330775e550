/*
 * Records and dispatches every AddEvlaDorView call the presenter makes, so a view that attaches
 * later still ends up in the right state. Each interface method wraps its arguments in a command
 * object and hands it to viewCommands.beforeApply, where the command's strategy decides whether it
 * is queued or replaces an older one. The method then calls the same method on every attached view
 * and finally passes the command to afterApply. When no view is attached, the method returns right
 * after beforeApply, leaving the command queued so its apply method can replay it on the next
 * attach. Commands using AddToEndSingleStrategy describe lasting screen state; those using
 * OneExecutionStateStrategy are events meant to reach a view once.
 */
package by.dorrinix.catalog.screen.add_evlador;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AddEvlaDorView$$State extends MvpViewState<by.dorrinix.catalog.screen.add_evlador.AddEvlaDorView> implements by.dorrinix.catalog.screen.add_evlador.AddEvlaDorView
{
    @Override
    public void startScreenOfEvlaDor(by.dorrinix.catalog.core.backend.entity.second.EvlaDor evlaDor)
    {
        // Every method builds its command first because the queue must record the call even when
        // no view is attached to receive it.
        StartScreenOfEvlaDorCommand startScreenOfEvlaDorCommand = new StartScreenOfEvlaDorCommand(evlaDor);
        // Under OneExecutionStateStrategy this appends the command to the queue, where it stays
        // until a view actually runs it.
        viewCommands.beforeApply(startScreenOfEvlaDorCommand);

        // Returning here skips both the dispatch and afterApply, so a one-time command stays
        // queued; an EvlaDor delivered while the activity is being recreated is opened once the
        // new activity attaches.
        if (hasNotView()) return;

        for (by.dorrinix.catalog.screen.add_evlador.AddEvlaDorView view : views) {
            view.startScreenOfEvlaDor(evlaDor);
        }

        // For a one-time command this is where it leaves the queue, so a view that attaches later
        // does not receive it again.
        viewCommands.afterApply(startScreenOfEvlaDorCommand);
    }

    /**
     * The call is recorded as ValidateUserCommand under the tag "validateUser", yet replaying it
     * calls showSmsCodeError with the same error text.
     */
    @Override
    public void showSmsCodeError(java.lang.String error)
    {
        ValidateUserCommand validateUserCommand = new ValidateUserCommand(error);
        viewCommands.beforeApply(validateUserCommand);

        if (hasNotView()) return;

        for (by.dorrinix.catalog.screen.add_evlador.AddEvlaDorView view : views) {
            view.showSmsCodeError(error);
        }

        viewCommands.afterApply(validateUserCommand);
    }

    /**
     * Edit progress, creation progress and hideDialogProgress each have their own tag, so the
     * queue can hold all three and replays them in the order of their latest calls. After
     * show-edit, hide, show-edit, the queue holds hide then show-edit, and a reattached view ends
     * with the dialog visible.
     */
    @Override
    public void showDialogProgressEdit()
    {
        ShowDialogProgressEditCommand showDialogProgressEditCommand = new ShowDialogProgressEditCommand();
        viewCommands.beforeApply(showDialogProgressEditCommand);

        if (hasNotView()) return;

        for (by.dorrinix.catalog.screen.add_evlador.AddEvlaDorView view : views) {
            view.showDialogProgressEdit();
        }

        viewCommands.afterApply(showDialogProgressEditCommand);
    }

    @Override
    public void hideDialogProgress()
    {
        HideDialogProgressCommand hideDialogProgressCommand = new HideDialogProgressCommand();
        viewCommands.beforeApply(hideDialogProgressCommand);

        if (hasNotView()) return;

        for (by.dorrinix.catalog.screen.add_evlador.AddEvlaDorView view : views) {
            view.hideDialogProgress();
        }

        viewCommands.afterApply(hideDialogProgressCommand);
    }

    /**
     * The id and the message are replayed together as one one-time event.
     */
    @Override
    public void showErrorPhone(int id, java.lang.String message)
    {
        ShowErrorPhoneCommand showErrorPhoneCommand = new ShowErrorPhoneCommand(id, message);
        viewCommands.beforeApply(showErrorPhoneCommand);

        if (hasNotView()) return;

        for (by.dorrinix.catalog.screen.add_evlador.AddEvlaDorView view : views) {
            view.showErrorPhone(id, message);
        }

        viewCommands.afterApply(showErrorPhoneCommand);
    }

    /**
     * Only the newest value survives in the queue: calling with true and then false leaves just
     * the false command to replay.
     */
    @Override
    public void showAddDeliveryStep(boolean delivery)
    {
        ShowAddDeliveryStepCommand showAddDeliveryStepCommand = new ShowAddDeliveryStepCommand(delivery);
        viewCommands.beforeApply(showAddDeliveryStepCommand);

        if (hasNotView()) return;

        for (by.dorrinix.catalog.screen.add_evlador.AddEvlaDorView view : views) {
            view.showAddDeliveryStep(delivery);
        }

        viewCommands.afterApply(showAddDeliveryStepCommand);
    }

    /**
     * showProgress, showError and showContent also use distinct tags, so none replaces another.
     * After showProgress, showContent, showProgress, the queue replays showContent then
     * showProgress, and the progress state wins.
     */
    @Override
    public void showProgress()
    {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) return;

        for (by.dorrinix.catalog.screen.add_evlador.AddEvlaDorView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    /**
     * The command keeps the Throwable until a newer showError call replaces it.
     */
    @Override
    public void showError(java.lang.Throwable throwable)
    {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(throwable);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for (by.dorrinix.catalog.screen.add_evlador.AddEvlaDorView view : views) {
            view.showError(throwable);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showContent()
    {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);

        if (hasNotView()) return;

        for (by.dorrinix.catalog.screen.add_evlador.AddEvlaDorView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(showContentCommand);
    }

    /**
     * Takes no arguments, so the view alone decides how a general error looks; it is shown once.
     */
    @Override
    public void showErrorGeneral()
    {
        ShowErrorGeneralCommand showErrorGeneralCommand = new ShowErrorGeneralCommand();
        viewCommands.beforeApply(showErrorGeneralCommand);

        if (hasNotView()) return;

        for (by.dorrinix.catalog.screen.add_evlador.AddEvlaDorView view : views) {
            view.showErrorGeneral();
        }

        viewCommands.afterApply(showErrorGeneralCommand);
    }

    /**
     * The runnable is kept inside the command until a view receives it, so it outlives the
     * presenter call and is handed only to the views attached when it is dispatched.
     */
    @Override
    public void reauthenticate(java.lang.Runnable runnable)
    {
        ReauthenticateCommand reauthenticateCommand = new ReauthenticateCommand(runnable);
        viewCommands.beforeApply(reauthenticateCommand);

        if (hasNotView()) return;

        for (by.dorrinix.catalog.screen.add_evlador.AddEvlaDorView view : views) {
            view.reauthenticate(runnable);
        }

        viewCommands.afterApply(reauthenticateCommand);
    }

    @Override
    public void showDialogProgressCreation()
    {
        ShowDialogProgressCreationCommand showDialogProgressCreationCommand = new ShowDialogProgressCreationCommand();
        viewCommands.beforeApply(showDialogProgressCreationCommand);

        if (hasNotView()) return;

        for (by.dorrinix.catalog.screen.add_evlador.AddEvlaDorView view : views) {
            view.showDialogProgressCreation();
        }

        viewCommands.afterApply(showDialogProgressCreationCommand);
    }

    /**
     * The message is shown once; if no view is attached, the snack waits in the queue.
     */
    @Override
    public void showErrorSnack(java.lang.String message)
    {
        ShowErrorSnackCommand showErrorSnackCommand = new ShowErrorSnackCommand(message);
        viewCommands.beforeApply(showErrorSnackCommand);

        if (hasNotView()) return;

        for (by.dorrinix.catalog.screen.add_evlador.AddEvlaDorView view : views) {
            view.showErrorSnack(message);
        }

        viewCommands.afterApply(showErrorSnackCommand);
    }

    /**
     * Replays a recorded showSmsCodeError call; value holds the error string that was passed in.
     */
    public class ValidateUserCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.AddEvlaDorView>
    {
        public final java.lang.String value;

        public ValidateUserCommand(java.lang.String value)
        {
            // The tag passed to super is the key the strategy compares when deciding which queued
            // commands a new one replaces.
            super("validateUser", OneExecutionStateStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(by.dorrinix.catalog.screen.add_evlador.AddEvlaDorView mvpView)
        {
            mvpView.showSmsCodeError(value);
        }
    }

    /**
     * Replays showAddDeliveryStep with the captured flag.
     */
    public class ShowAddDeliveryStepCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.AddEvlaDorView>
    {
        public final boolean delivery;

        public ShowAddDeliveryStepCommand(boolean delivery)
        {
            super("showAddDeliveryStep", AddToEndSingleStrategy.class);
            this.delivery = delivery;
        }

        @Override
        public void apply(by.dorrinix.catalog.screen.add_evlador.AddEvlaDorView mvpView)
        {
            mvpView.showAddDeliveryStep(delivery);
        }
    }

    /**
     * Keeps the EvlaDor reference for a single replay of startScreenOfEvlaDor.
     */
    public class StartScreenOfEvlaDorCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.AddEvlaDorView>
    {
        public final by.dorrinix.catalog.core.backend.entity.second.EvlaDor evlaDor;

        public StartScreenOfEvlaDorCommand(by.dorrinix.catalog.core.backend.entity.second.EvlaDor evlaDor)
        {
            super("startScreenOfEvlaDor", OneExecutionStateStrategy.class);
            this.evlaDor = evlaDor;
        }

        @Override
        public void apply(by.dorrinix.catalog.screen.add_evlador.AddEvlaDorView mvpView)
        {
            mvpView.startScreenOfEvlaDor(evlaDor);
        }
    }

    /**
     * Holds both arguments of showErrorPhone so the replay passes the same pair.
     */
    public class ShowErrorPhoneCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.AddEvlaDorView>
    {
        public final int id;
        public final java.lang.String message;

        public ShowErrorPhoneCommand(int id, java.lang.String message)
        {
            super("showErrorPhone", OneExecutionStateStrategy.class);
            this.id = id;
            this.message = message;
        }

        @Override
        public void apply(by.dorrinix.catalog.screen.add_evlador.AddEvlaDorView mvpView)
        {
            mvpView.showErrorPhone(id, message);
        }
    }

    /**
     * Commands without arguments, like this one, carry no fields; replaying them only repeats the
     * call.
     */
    public class ShowDialogProgressEditCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.AddEvlaDorView>
    {
        public ShowDialogProgressEditCommand()
        {
            super("showDialogProgressEdit", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(by.dorrinix.catalog.screen.add_evlador.AddEvlaDorView mvpView)
        {
            mvpView.showDialogProgressEdit();
        }
    }

    public class HideDialogProgressCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.AddEvlaDorView>
    {
        public HideDialogProgressCommand()
        {
            super("hideDialogProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(by.dorrinix.catalog.screen.add_evlador.AddEvlaDorView mvpView)
        {
            mvpView.hideDialogProgress();
        }
    }

    public class ShowDialogProgressCreationCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.AddEvlaDorView>
    {
        public ShowDialogProgressCreationCommand()
        {
            super("showDialogProgressCreation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(by.dorrinix.catalog.screen.add_evlador.AddEvlaDorView mvpView)
        {
            mvpView.showDialogProgressCreation();
        }
    }

    /**
     * Replays reauthenticate with the stored runnable.
     */
    public class ReauthenticateCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.AddEvlaDorView>
    {
        public final java.lang.Runnable runnable;

        public ReauthenticateCommand(java.lang.Runnable runnable)
        {
            super("reauthenticate", OneExecutionStateStrategy.class);
            this.runnable = runnable;
        }

        @Override
        public void apply(by.dorrinix.catalog.screen.add_evlador.AddEvlaDorView mvpView)
        {
            mvpView.reauthenticate(runnable);
        }
    }

    public class ShowContentCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.AddEvlaDorView>
    {
        public ShowContentCommand()
        {
            super("showContent", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(by.dorrinix.catalog.screen.add_evlador.AddEvlaDorView mvpView)
        {
            mvpView.showContent();
        }
    }

    public class ShowErrorSnackCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.AddEvlaDorView>
    {
        public final java.lang.String message;

        public ShowErrorSnackCommand(java.lang.String message)
        {
            super("showErrorSnack", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(by.dorrinix.catalog.screen.add_evlador.AddEvlaDorView mvpView)
        {
            mvpView.showErrorSnack(message);
        }
    }

    /**
     * A one-time event with no data.
     */
    public class ShowErrorGeneralCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.AddEvlaDorView>
    {
        public ShowErrorGeneralCommand()
        {
            super("showErrorGeneral", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(by.dorrinix.catalog.screen.add_evlador.AddEvlaDorView mvpView)
        {
            mvpView.showErrorGeneral();
        }
    }

    /**
     * Kept as screen state, so a view that attaches after an error still shows it with the
     * original Throwable.
     */
    public class ShowErrorCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.AddEvlaDorView>
    {
        public final java.lang.Throwable throwable;

        public ShowErrorCommand(java.lang.Throwable throwable)
        {
            super("showError", AddToEndSingleStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public void apply(by.dorrinix.catalog.screen.add_evlador.AddEvlaDorView mvpView)
        {
            mvpView.showError(throwable);
        }
    }

    /**
     * Under AddToEndSingleStrategy a newer showProgress call removes this one from the queue
     * before adding itself.
     */
    public class ShowProgressCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.AddEvlaDorView>
    {
        public ShowProgressCommand()
        {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(by.dorrinix.catalog.screen.add_evlador.AddEvlaDorView mvpView)
        {
            mvpView.showProgress();
        }
    }
}
