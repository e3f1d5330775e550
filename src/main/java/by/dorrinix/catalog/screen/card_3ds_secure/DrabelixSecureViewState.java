/*
 * Forwards DrabelixSecureView calls to load a URL and to finish with success or cancel, saving
 * each as a command. All three commands use OneExecutionStateStrategy, so a call made while no
 * view is attached waits in the queue and runs once, in call order, when a view attaches. After
 * delivery each command is removed and is not replayed on a later re-attach.
 */
package by.dorrinix.catalog.screen.card_3ds_secure;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class DrabelixSecureViewState extends MvpViewState<DrabelixSecureView> implements DrabelixSecureView {

    public final class SuccessCommand extends ViewCommand<DrabelixSecureView> {

        public SuccessCommand() {
            super("success", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DrabelixSecureView mvpView) {
            mvpView.finishWithSuccess();
        }
    }

    /**
     * Tagged fail, and replays finishWithCancel().
     */
    public final class FailCommand extends ViewCommand<DrabelixSecureView> {

        public FailCommand() {
            super("fail", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DrabelixSecureView mvpView) {
            mvpView.finishWithCancel();
        }
    }

    /**
     * Stores the URL as given and loads it once.
     */
    public final class ShowUrlCommand extends ViewCommand<DrabelixSecureView> {

        public final String url;

        public ShowUrlCommand(String url) {
            super("showUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(DrabelixSecureView mvpView) {
            mvpView.loadUrl(url);
        }
    }

    @Override
    public void loadUrl(String url) {
        ShowUrlCommand command = new ShowUrlCommand(url);
        viewCommands.beforeApply(command);

        // Returning before afterApply keeps the command pending. For example, loadUrl followed by
        // finishWithSuccess while detached replays both, in that order, on attach.
        if (hasNotView()) {
            return;
        }

        for (DrabelixSecureView view : views) {
            view.loadUrl(url);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void finishWithSuccess() {
        SuccessCommand command = new SuccessCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DrabelixSecureView view : views) {
            view.finishWithSuccess();
        }

        // Removes the success command after the attached views have received it, so it is never
        // repeated.
        viewCommands.afterApply(command);
    }

    @Override
    public void finishWithCancel() {
        FailCommand command = new FailCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DrabelixSecureView view : views) {
            view.finishWithCancel();
        }

        viewCommands.afterApply(command);
    }
}
