/*
 * Forwards step changes and screen closing in the card creation flow to attached views. Each
 * method builds a command, records it with beforeApply, calls every attached view and then
 * afterApply. With no view attached it returns early, so the command is delivered when one
 * attaches. Both commands use OneExecutionStateStrategy, so each is applied once and then dropped.
 */
package by.dorrinix.catalog.screen.tellenix.create.card;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class CreateCardViewState extends MvpViewState<CreateCardMvpView> implements CreateCardMvpView {

    @Override
    public void finishScreen() {
        CloseCreatingCommand command = new CloseCreatingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateCardMvpView view : views) {
            view.finishScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showStep(CardStep step, boolean forward) {
        ShowContentCommand command = new ShowContentCommand(step, forward);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateCardMvpView view : views) {
            view.showStep(step, forward);
        }

        viewCommands.afterApply(command);
    }

    public final class CloseCreatingCommand extends ViewCommand<CreateCardMvpView> {
        public CloseCreatingCommand() {
            super("closeCreating", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CreateCardMvpView view) {
            view.finishScreen();
        }
    }

    public final class ShowContentCommand extends ViewCommand<CreateCardMvpView> {
        public final CardStep content;
        public final boolean forward;

        public ShowContentCommand(CardStep content, boolean forward) {
            // A step shown while no view is attached is delivered once, together with its forward
            // flag, when a view attaches. After that, a recreated view does not get it again.
            super("showContent", OneExecutionStateStrategy.class);
            this.content = content;
            this.forward = forward;
        }

        @Override
        public void apply(CreateCardMvpView view) {
            view.showStep(content, forward);
        }
    }
}
