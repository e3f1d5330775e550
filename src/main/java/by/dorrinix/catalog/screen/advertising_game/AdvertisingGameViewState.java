/*
 * Forwards every call on the advertising-game screen's view interface through Moxy's view-state
 * queue. Each public method wraps its arguments in a matching nested ViewCommand and hands it to
 * viewCommands.beforeApply, which stores it according to the command's strategy. The method then
 * calls the same method on every attached view and finishes with afterApply. When no view is
 * attached the method returns after storing the command, and Moxy later replays it through the
 * command's apply method once a view attaches. Commands under AddToEndSingleStrategy keep the
 * latest one of their class as restorable screen state, while OneExecutionStateStrategy commands
 * are dropped after running once.
 */
package by.dorrinix.catalog.screen.advertising_game;

import android.content.Intent;

import by.dorrinix.catalog.core.backend.entity.user.UserFields;

import java.util.List;

import kotlin.Pair;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class AdvertisingGameViewState extends MvpViewState<SubscribeAdvertisingView> implements SubscribeAdvertisingView
{
    @Override
    public final void showProgress(boolean isProgress) {
        ShowProgressCommand command;
        command = new ShowProgressCommand(isProgress);
        // beforeApply must come before the view check so the command is stored even when no view
        // is attached. Under AddToEndSingleStrategy a newer showProgress replaces the older one,
        // so a view restored later sees only the last true or false.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so a command that runs only once stays queued until a
        // view attaches and it is delivered there.
        if (hasNotView()) {
            return;
        }

        for(SubscribeAdvertisingView view : views)view.showProgress(isProgress);

        // afterApply runs only after every attached view has been called, which is the point where
        // a one-shot strategy removes its command from the queue.
        viewCommands.afterApply(command);
    }

    @Override
    public final void showNotFound() {
        // showNotFound is recorded as a GameIsFinishedCommand, so a view attaching later still has
        // showNotFound replayed.
        GameIsFinishedCommand command;
        command = new GameIsFinishedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(SubscribeAdvertisingView view : views)view.showNotFound();

        viewCommands.afterApply(command);
    }

    @Override
    public final void showErrorMessage(int code, String message) {
        // The constructor takes message before code, but apply passes them back in the view's
        // (code, message) order.
        ShowErrorSnackCommand command;
        command = new ShowErrorSnackCommand(message, code);
        // Under OneExecutionStateStrategy the message reaches the current views or the next one to
        // attach, then is removed, so a recreated view does not show it again.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(SubscribeAdvertisingView view : views)view.showErrorMessage(code, message);

        viewCommands.afterApply(command);
    }

    @Override
    public final void showShareIntents(List<? extends Intent> intents) {
        OpenScreenCommand command;
        // The intents list is stored by reference and delivered again on every reattach until a
        // newer showShareIntents replaces it.
        command = new OpenScreenCommand(intents);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(SubscribeAdvertisingView view : views)view.showShareIntents(intents);

        viewCommands.afterApply(command);
    }

    @Override
    public final void showSuccess() {
        ShowSuccessScreenCommand command;
        command = new ShowSuccessScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(SubscribeAdvertisingView view : views)view.showSuccess();

        viewCommands.afterApply(command);
    }

    @Override
    public final void showValidationErrors(List<Pair<String, String>> errors) {
        ShowErrorInFieldsCommand command;
        // The latest list of field errors is kept and reapplied to a recreated view.
        command = new ShowErrorInFieldsCommand(errors);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(SubscribeAdvertisingView view : views)view.showValidationErrors(errors);

        viewCommands.afterApply(command);
    }

    @Override
    public final void showErrorDialog(Integer code, String message) {
        ShowErrorMessageCommand command;
        // Stored with AddToEndSingleStrategy, so the dialog call is repeated for each view that
        // attaches until another ShowErrorMessageCommand replaces it.
        command = new ShowErrorMessageCommand(code, message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(SubscribeAdvertisingView view : views)view.showErrorDialog(code, message);

        viewCommands.afterApply(command);
    }

    @Override
    public final void showBadge(int code, int detail) {
        ShowErrorSnackResCommand command;
        // ShowErrorSnackResCommand carries the two int values unchanged and is delivered once,
        // like showErrorMessage's command.
        command = new ShowErrorSnackResCommand(code, detail);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(SubscribeAdvertisingView view : views)view.showBadge(code, detail);

        viewCommands.afterApply(command);
    }

    @Override
    public final void showUserFields(UserFields fields) {
        InitUserNameCommand command;
        // The UserFields object is held by reference, so a view attaching later receives the same
        // instance.
        command = new InitUserNameCommand(fields);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(SubscribeAdvertisingView view : views)view.showUserFields(fields);

        viewCommands.afterApply(command);
    }

    @Override
    public final void showText(String url) {
        OpenWebViewCommand command;
        // The url goes to showText once and is not replayed after that.
        command = new OpenWebViewCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(SubscribeAdvertisingView view : views)view.showText(url);

        viewCommands.afterApply(command);
    }

    @Override
    public final void showSmsNotValidated(String login) {
        ValidateUserCommand command;
        // The login is delivered once through showSmsNotValidated and then dropped.
        command = new ValidateUserCommand(login);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(SubscribeAdvertisingView view : views)view.showSmsNotValidated(login);

        viewCommands.afterApply(command);
    }

    /**
     * One-shot command tagged "validateUser" that stores the login for a single call to
     * showSmsNotValidated.
     */
    public final class ValidateUserCommand extends ViewCommand<SubscribeAdvertisingView>
    {
        public final String login;

        public ValidateUserCommand(String login) {
            super("validateUser", OneExecutionStateStrategy.class);
            this.login = login;
        }

        @Override
        public final void apply(SubscribeAdvertisingView view) {
            view.showSmsNotValidated(this.login);
        }
    }

    /**
     * Keeps only the newest intents list, because AddToEndSingleStrategy removes an earlier
     * command of this class before adding a new one.
     */
    public final class OpenScreenCommand extends ViewCommand<SubscribeAdvertisingView>
    {
        public final List<? extends Intent> intents;

        public OpenScreenCommand(List<? extends Intent> intents) {
            super("openScreen", AddToEndSingleStrategy.class);
            this.intents = intents;
        }

        @Override
        public final void apply(SubscribeAdvertisingView view) {
            view.showShareIntents(this.intents);
        }
    }

    /**
     * One-shot command that passes its url to showText a single time.
     */
    public final class OpenWebViewCommand extends ViewCommand<SubscribeAdvertisingView>
    {
        public final String url;

        public OpenWebViewCommand(String url) {
            super("openWebView", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public final void apply(SubscribeAdvertisingView view) {
            view.showText(this.url);
        }
    }

    /**
     * Shares the tag "showErrorSnack" with ShowErrorSnackResCommand, and both use
     * OneExecutionStateStrategy.
     */
    public final class ShowErrorSnackCommand extends ViewCommand<SubscribeAdvertisingView>
    {
        public final String message;
        public final int code;

        public ShowErrorSnackCommand(String message, int code) {
            super("showErrorSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.code = code;
        }

        @Override
        public final void apply(SubscribeAdvertisingView view) {
            view.showErrorMessage(this.code, this.message);
        }
    }

    /**
     * Replays showBadge with the same code and detail it was built with.
     */
    public final class ShowErrorSnackResCommand extends ViewCommand<SubscribeAdvertisingView>
    {
        public final int code;
        public final int detail;

        public ShowErrorSnackResCommand(int code, int detail) {
            super("showErrorSnack", OneExecutionStateStrategy.class);
            this.code = code;
            this.detail = detail;
        }

        @Override
        public final void apply(SubscribeAdvertisingView view) {
            view.showBadge(this.code, this.detail);
        }
    }

    /**
     * Holds the (String, String) pairs exactly as the presenter passed them, so replay shows the
     * same field errors.
     */
    public final class ShowErrorInFieldsCommand extends ViewCommand<SubscribeAdvertisingView>
    {
        public final List<Pair<String, String>> errors;

        public ShowErrorInFieldsCommand(List<Pair<String, String>> errors) {
            super("showErrorInFields", AddToEndSingleStrategy.class);
            this.errors = errors;
        }

        @Override
        public final void apply(SubscribeAdvertisingView view) {
            view.showValidationErrors(this.errors);
        }
    }

    /**
     * Takes no arguments, so replaying it only repeats showNotFound.
     */
    public final class GameIsFinishedCommand extends ViewCommand<SubscribeAdvertisingView>
    {

        public GameIsFinishedCommand() {
            super("gameIsFinished", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(SubscribeAdvertisingView view) {
            view.showNotFound();
        }
    }

    /**
     * code is an Integer and is passed to showErrorDialog as is, without unboxing.
     */
    public final class ShowErrorMessageCommand extends ViewCommand<SubscribeAdvertisingView>
    {
        public final Integer code;
        public final String message;

        public ShowErrorMessageCommand(Integer code, String message) {
            super("showErrorMessage", AddToEndSingleStrategy.class);
            this.code = code;
            this.message = message;
        }

        @Override
        public final void apply(SubscribeAdvertisingView view) {
            view.showErrorDialog(this.code, this.message);
        }
    }

    /**
     * The field name visible holds the isProgress argument, and apply hands it back to
     * showProgress.
     */
    public final class ShowProgressCommand extends ViewCommand<SubscribeAdvertisingView>
    {
        public final boolean visible;

        public ShowProgressCommand(boolean isProgress) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.visible = isProgress;
        }

        @Override
        public final void apply(SubscribeAdvertisingView view) {
            view.showProgress(this.visible);
        }
    }

    /**
     * Argument-free command that calls showSuccess again whenever it is replayed.
     */
    public final class ShowSuccessScreenCommand extends ViewCommand<SubscribeAdvertisingView>
    {

        public ShowSuccessScreenCommand() {
            super("showSuccessScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(SubscribeAdvertisingView view) {
            view.showSuccess();
        }
    }

    /**
     * Reapplies the stored UserFields through showUserFields.
     */
    public final class InitUserNameCommand extends ViewCommand<SubscribeAdvertisingView>
    {
        public final UserFields fields;

        public InitUserNameCommand(UserFields fields) {
            super("initUserName", AddToEndSingleStrategy.class);
            this.fields = fields;
        }

        @Override
        public final void apply(SubscribeAdvertisingView view) {
            view.showUserFields(this.fields);
        }
    }
}
