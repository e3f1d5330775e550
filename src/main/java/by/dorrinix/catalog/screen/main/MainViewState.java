/*
 * Buffers every call the presenter makes on the main screen, so a view that attaches later, or
 * reattaches after being recreated, still receives what it missed. Each override wraps its
 * arguments in a command and lets the queue apply that command's strategy in beforeApply. It then
 * forwards the call to every attached view and finishes with afterApply. Four screen states share
 * the "STATE" tag, so only the newest of them is kept. Messages, the uri and the promo-code dialog
 * are delivered once and then dropped. The remaining navigation commands keep only their latest
 * instance, which is replayed on each attach.
 */
package by.dorrinix.catalog.screen.main;

import android.content.Intent;

import app.widget.model.AdvertisingGameEntity;
import app.widget.model.WidgetGroup;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

// Records each view call as a command and forwards it to the attached views.
public final class MainViewState extends MvpViewState<MainScreenView> implements MainScreenView {
    @Override
    public void showMessage(int type, int message) {
        ShowErrorSnackCommand command = new ShowErrorSnackCommand(type, message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.showMessage(type, message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * This command has the same name, "showErrorSnack", as ShowErrorSnackMessageCommand, but it is
     * a separate class. Under OneExecutionStateStrategy both can sit in the queue at once, and
     * each is delivered once.
     */
    public final class ShowErrorSnackCommand extends ViewCommand<MainScreenView> {

        public final int type;
        public final int message;

        public ShowErrorSnackCommand(int type, int message) {
            super("showErrorSnack", OneExecutionStateStrategy.class);
            this.type = type;
            this.message = message;
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.showMessage(type, message);
        }
    }

    @Override
    public void showErrorMessage(int type, String message) {
        // The constructor takes message before type, the reverse of this method's parameters, and
        // apply passes them back to the view in the method's order.
        ShowErrorSnackMessageCommand command = new ShowErrorSnackMessageCommand(message, type);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.showErrorMessage(type, message);
        }

        viewCommands.afterApply(command);
    }

    public final class ShowErrorSnackMessageCommand extends ViewCommand<MainScreenView> {

        public final String message;
        public final int type;

        public ShowErrorSnackMessageCommand(String message, int type) {
            super("showErrorSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.type = type;
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.showErrorMessage(type, message);
        }
    }

    @Override
    public void setProgressVisible(boolean visible) {
        ShowTransparentProgressCommand command = new ShowTransparentProgressCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.setProgressVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    public final class ShowTransparentProgressCommand extends ViewCommand<MainScreenView> {

        public final boolean visible;

        public ShowTransparentProgressCommand(boolean visible) {
            super("showTransparentProgress", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.setProgressVisible(visible);
        }
    }

    @Override
    public void openUri(String uri) {
        // This is one-shot under OneExecutionStateStrategy. A uri requested while no view is
        // attached opens once on the next attach, and is not reopened on later reattachments.
        final OpenWebViewCommand command = new OpenWebViewCommand(uri);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.openUri(uri);
        }

        viewCommands.afterApply(command);
    }

    public final class OpenWebViewCommand extends ViewCommand<MainScreenView> {

        public final String uri;

        public OpenWebViewCommand(String uri) {
            super("openWebView", OneExecutionStateStrategy.class);
            this.uri = uri;
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.openUri(uri);
        }
    }

    @Override
    public void showEmptyState() {
        ShowDefaultStateCommand command = new ShowDefaultStateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.showEmptyState();
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleTagStrategy removes any queued command with the tag "STATE", whatever its
     * class. This command, ShowErrorCommand, ShowLoadingCommand and ShowListsCommand all use that
     * tag, so only the latest of the four is kept. For example, showLoading followed by
     * showContent replays only showContent to a new view.
     */
    public final class ShowDefaultStateCommand extends ViewCommand<MainScreenView> {

        public ShowDefaultStateCommand() {
            super("STATE", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.showEmptyState();
        }
    }

    @Override
    public void showLoadError(Throwable error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.showLoadError(error);
        }

        viewCommands.afterApply(command);
    }

    public final class ShowErrorCommand extends ViewCommand<MainScreenView> {

        public final Throwable error;

        /**
         * The error object stays in the queue, and is replayed on each attach, until another
         * "STATE" command replaces it.
         */
        public ShowErrorCommand(Throwable error) {
            super("STATE", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.showLoadError(error);
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    public final class ShowLoadingCommand extends ViewCommand<MainScreenView> {

        public ShowLoadingCommand() {
            super("STATE", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void showContent(List<WidgetGroup> subscriptions, List<AdvertisingGameEntity> promoGames) {
        // The command stores the very list objects passed in, not copies. A later replay hands
        // each new view those same lists, including any changes made to them since this call.
        ShowListsCommand command = new ShowListsCommand(subscriptions, promoGames);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.showContent(subscriptions, promoGames);
        }

        viewCommands.afterApply(command);
    }

    public final class ShowListsCommand extends ViewCommand<MainScreenView> {

        public final List<WidgetGroup> subscriptions;
        public final List<AdvertisingGameEntity> promoGames;

        public ShowListsCommand(List<WidgetGroup> subscriptions, List<AdvertisingGameEntity> promoGames) {
            super("STATE", AddToEndSingleTagStrategy.class);
            this.subscriptions = subscriptions;
            this.promoGames = promoGames;
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.showContent(subscriptions, promoGames);
        }
    }

    @Override
    public void showLinkIntents(List<? extends Intent> intents) {
        // Unlike the one-shot commands, AddToEndSingleStrategy leaves this command queued after
        // delivery. The latest intent list is therefore applied again to every view that attaches
        // later, until a newer call replaces it.
        OpenScreenCommand command = new OpenScreenCommand(intents);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.showLinkIntents(intents);
        }

        viewCommands.afterApply(command);
    }

    public final class OpenScreenCommand extends ViewCommand<MainScreenView> {

        public final List<? extends Intent> intents;

        public OpenScreenCommand(List<? extends Intent> intents) {
            super("openScreen", AddToEndSingleStrategy.class);
            this.intents = intents;
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.showLinkIntents(intents);
        }
    }

    @Override
    public void showAuthRequired(AdvertisingGameEntity promoGame) {
        // This command stays queued under AddToEndSingleStrategy. A reattaching view is asked
        // again with the last promoGame given, and a newer call replaces the earlier one.
        LogInForAdvertisingGameCommand command = new LogInForAdvertisingGameCommand(promoGame);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.showAuthRequired(promoGame);
        }

        viewCommands.afterApply(command);
    }

    public final class LogInForAdvertisingGameCommand extends ViewCommand<MainScreenView> {

        public final AdvertisingGameEntity promoGame;

        public LogInForAdvertisingGameCommand(AdvertisingGameEntity promoGame) {
            super("logInForAdvertisingGame", AddToEndSingleStrategy.class);
            this.promoGame = promoGame;
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.showAuthRequired(promoGame);
        }
    }

    @Override
    public void openPromoGame(AdvertisingGameEntity promoGame, int position) {
        // Both promoGame and position are queued together and replayed unchanged. Only the latest
        // call is kept, and it is reapplied on every attach.
        OpenSubscribeToAdvertisingScreenCommand command = new OpenSubscribeToAdvertisingScreenCommand(promoGame, position);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.openPromoGame(promoGame, position);
        }

        viewCommands.afterApply(command);
    }

    public final class OpenSubscribeToAdvertisingScreenCommand extends ViewCommand<MainScreenView> {

        public final AdvertisingGameEntity promoGame;
        public final int position;

        public OpenSubscribeToAdvertisingScreenCommand(AdvertisingGameEntity promoGame, int position) {
            super("openSubscribeToAdvertisingScreen", AddToEndSingleStrategy.class);
            this.promoGame = promoGame;
            this.position = position;
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.openPromoGame(promoGame, position);
        }
    }

    @Override
    public void showPromoCodeDialog(AdvertisingGameEntity promoGame, String userId) {
        // OneExecutionStateStrategy means the dialog for this promoGame and userId is shown once.
        // If no view is attached yet, it is shown on the first attach.
        ValidateUserCommand command = new ValidateUserCommand(promoGame, userId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.showPromoCodeDialog(promoGame, userId);
        }

        viewCommands.afterApply(command);
    }

    public final class ValidateUserCommand extends ViewCommand<MainScreenView> {

        public final AdvertisingGameEntity promoGame;
        public final String userId;

        public ValidateUserCommand(AdvertisingGameEntity promoGame, String userId) {
            super("validateUser", OneExecutionStateStrategy.class);
            this.promoGame = promoGame;
            this.userId = userId;
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.showPromoCodeDialog(promoGame, userId);
        }
    }

    @Override
    public void showPromoGameDetails() {
        // This call carries no arguments. AddToEndSingleStrategy keeps a single instance queued,
        // so each view that attaches later receives the call again.
        OpenSuccessAdvertisingScreenCommand command = new OpenSuccessAdvertisingScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.showPromoGameDetails();
        }

        viewCommands.afterApply(command);
    }

    public final class OpenSuccessAdvertisingScreenCommand extends ViewCommand<MainScreenView> {

        public OpenSuccessAdvertisingScreenCommand() {
            super("openSuccessAdvertisingScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.showPromoGameDetails();
        }
    }
}
