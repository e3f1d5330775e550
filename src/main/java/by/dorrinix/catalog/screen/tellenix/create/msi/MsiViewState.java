/*
 * Moxy view state for the MSI screen, relaying presenter calls about progress, a web view URL, a
 * bank hand-off, a follow-up screen and errors to attached views. Each method builds a command,
 * lets viewCommands record it by its strategy, forwards the call to every attached view, then lets
 * afterApply settle the queue. Progress uses AddToEndSingleStrategy, so only its latest value is
 * kept and replayed to each newly attached view. Navigation commands use OneExecutionStateStrategy
 * and run once. The error uses SkipStrategy and is lost when no view is attached.
 */
package by.dorrinix.catalog.screen.tellenix.create.msi;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public final class MsiViewState extends MvpViewState<TellenixMsiView> implements TellenixMsiView {
    @Override
    public void showProgress(boolean enable) {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(enable);
        // AddToEndSingleStrategy first removes any earlier progress command, so showProgress(true)
        // followed by showProgress(false) leaves only false to replay.
        this.viewCommands.beforeApply(showProgressCommand);
        if (this.hasNotView()) {
            return;
        }
        for (TellenixMsiView view : this.views) {
            view.showProgress(enable);
        }
        this.viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void showMsiWebView(String url) {
        ShowMsiWebViewCommand showMsiWebViewCommand = new ShowMsiWebViewCommand(url);
        this.viewCommands.beforeApply(showMsiWebViewCommand);
        // Without a view, the URL command stays queued because afterApply is never reached, and it
        // opens on the next attach.
        if (this.hasNotView()) {
            return;
        }
        for (TellenixMsiView view : this.views) {
            view.showMsiWebView(url);
        }
        this.viewCommands.afterApply(showMsiWebViewCommand);
    }

    @Override
    public void showBornScreen() {
        ShowBornScreenCommand showBornScreenCommand = new ShowBornScreenCommand();
        this.viewCommands.beforeApply(showBornScreenCommand);
        if (this.hasNotView()) {
            return;
        }
        for (TellenixMsiView view : this.views) {
            view.showBornScreen();
        }
        this.viewCommands.afterApply(showBornScreenCommand);
    }

    @Override
    public void showSnackbarError(Integer messageResId, String message) {
        ShowSnackbarErrorCommand showSnackbarErrorCommand = new ShowSnackbarErrorCommand(messageResId, message);
        // Neither the id nor the text is checked; both are passed on as given, and under
        // SkipStrategy nothing is stored.
        this.viewCommands.beforeApply(showSnackbarErrorCommand);
        if (this.hasNotView()) {
            return;
        }
        for (TellenixMsiView view : this.views) {
            view.showSnackbarError(messageResId, message);
        }
        this.viewCommands.afterApply(showSnackbarErrorCommand);
    }

    @Override
    public void showGoToBankScreen(String bankName) {
        ShowGoToBankScreenCommand showGoToBankScreenCommand = new ShowGoToBankScreenCommand(bankName);
        this.viewCommands.beforeApply(showGoToBankScreenCommand);
        if (this.hasNotView()) {
            return;
        }
        for (TellenixMsiView view : this.views) {
            view.showGoToBankScreen(bankName);
        }
        this.viewCommands.afterApply(showGoToBankScreenCommand);
    }

    /**
     * Unlike the one-shot commands, this one stays in the queue after running, so a recreated view
     * restores the current progress state.
     */
    public class ShowProgressCommand extends ViewCommand<TellenixMsiView> {
        public final boolean enable;

        public ShowProgressCommand(boolean enable) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.enable = enable;
        }

        public void apply(TellenixMsiView mvpView) {
            mvpView.showProgress(enable);
        }
    }

    public class ShowMsiWebViewCommand extends ViewCommand<TellenixMsiView> {
        public final String url;

        public ShowMsiWebViewCommand(String url) {
            super("showMsiWebView", OneExecutionStateStrategy.class);
            this.url = url;
        }

        public void apply(TellenixMsiView mvpView) {
            mvpView.showMsiWebView(url);
        }
    }

    public class ShowBornScreenCommand extends ViewCommand<TellenixMsiView> {
        public ShowBornScreenCommand() {
            super("showBornScreen", OneExecutionStateStrategy.class);
        }

        public void apply(TellenixMsiView mvpView) {
            mvpView.showBornScreen();
        }
    }

    /**
     * Both arguments are stored as given, with no check that either is set.
     */
    public class ShowSnackbarErrorCommand extends ViewCommand<TellenixMsiView> {
        public final Integer messageResId;
        public final String message;

        public ShowSnackbarErrorCommand(Integer messageResId, String message) {
            super("showSnackbarError", SkipStrategy.class);
            this.messageResId = messageResId;
            this.message = message;
        }

        public void apply(TellenixMsiView mvpView) {
            mvpView.showSnackbarError(messageResId, message);
        }
    }

    /**
     * This carries the bank name for a one-time switch to the bank screen.
     */
    public class ShowGoToBankScreenCommand extends ViewCommand<TellenixMsiView> {
        public final String bankName;

        public ShowGoToBankScreenCommand(String bankName) {
            super("showGoToBankScreen", OneExecutionStateStrategy.class);
            this.bankName = bankName;
        }

        public void apply(TellenixMsiView mvpView) {
            mvpView.showGoToBankScreen(bankName);
        }
    }
}
