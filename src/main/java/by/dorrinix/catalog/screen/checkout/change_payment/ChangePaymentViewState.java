/*
 * Records each call on the change-payment view in Moxy's command queue and passes it on to the
 * views that are attached. Each view method wraps its arguments in a matching inner ViewCommand
 * and hands it to viewCommands.beforeApply, where the command's strategy decides whether to store
 * it. If no view is attached, the method returns there; otherwise it calls the same method on
 * every attached view and then calls afterApply. A view that attaches later is brought up to date
 * by replaying the stored commands, whose apply methods call the same view methods with the saved
 * arguments. Four commands share the tag STATE and the app's ReplaceSameTagStrategy; the rest use
 * stock Moxy strategies under their own tags.
 */
package by.dorrinix.catalog.screen.checkout.change_payment;

import java.util.List;

import u7.CreditCardEntity;
import app.credit.CreditPaymentType;
import app.mvp.strategy.ReplaceSameTagStrategy;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Implements ChangePaymentView itself, so the presenter calls it like a view; the inherited views
 * collection and viewCommands queue are the only state its methods share.
 */
public final class ChangePaymentViewState extends MvpViewState<ChangePaymentView>
        implements ChangePaymentView {

    public final class ShowCardFormCommand extends ViewCommand<ChangePaymentView> {
        public ShowCardFormCommand() {
            // ResetStateCommand, ShowErrorCommand and RestoreStateCommand use this same STATE tag,
            // so ReplaceSameTagStrategy sees the same tag for all four; replaying this command
            // calls showLoading.
            super("STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public void apply(ChangePaymentView viewMvp) {
            viewMvp.showLoading();
        }
    }

    public final class UpdateDeliveryPromotionErrorVisibilityCommand extends ViewCommand<ChangePaymentView> {
        public final boolean visible;
        public UpdateDeliveryPromotionErrorVisibilityCommand(boolean visible) {
            // AddToEndSingleStrategy keeps only the newest command of this class, so after calls
            // with true and then false, a view attaching later replays just false.
            super("updateDeliveryPromotionErrorVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ChangePaymentView viewMvp) {
            viewMvp.setConfirmButtonVisible(visible);
        }
    }

    public final class Show3dsViewCommand extends ViewCommand<ChangePaymentView> {
        public final String url;

        public Show3dsViewCommand(String url) {
            // OneExecutionStateStrategy keeps the command only until it has been applied once, so
            // the url reaches a view a single time and is not shown again when the view
            // reattaches.
            super("show3dsView", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(ChangePaymentView viewMvp) {
            viewMvp.showMessage(url);
        }
    }

    public final class ShowSnackbarErrorCommand extends ViewCommand<ChangePaymentView> {
        public final Integer code;
        public final String message;

        public ShowSnackbarErrorCommand(Integer code, String message) {
            // SkipStrategy never stores the command, so an error sent while no view is attached is
            // lost.
            super("showSnackbarError", SkipStrategy.class);

            this.code = code;
            this.message = message;
        }

        @Override
        public void apply(ChangePaymentView viewMvp) {
            viewMvp.showErrorMessage(code, message);
        }
    }

    public final class NewCardSelectedCommand extends ViewCommand<ChangePaymentView> {
        public final CreditCardEntity card;

        public NewCardSelectedCommand(CreditCardEntity card) {
            // Under SkipStrategy the selected card is passed only to views attached at call time
            // and is not replayed.
            super("onNewCardSelected", SkipStrategy.class);

            this.card = card;
        }

        @Override
        public void apply(ChangePaymentView viewMvp) {
            viewMvp.proceedWithCard(card);
        }
    }

    public final class ShowAddCardSuccessCommand extends ViewCommand<ChangePaymentView> {
        public ShowAddCardSuccessCommand() {
            // Not stored, so resetView does not run again on a view that attaches later.
            super("showAddCardSuccess", SkipStrategy.class);
        }

        @Override
        public void apply(ChangePaymentView viewMvp) {
            viewMvp.resetView();
        }
    }

    public final class ShowAddCardGeneralErrorCommand extends ViewCommand<ChangePaymentView> {
        public final Throwable error;

        public ShowAddCardGeneralErrorCommand(Throwable error) {
            super("showAddCardGeneralError", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(ChangePaymentView viewMvp) {
            viewMvp.showError(error);
        }
    }

    public final class AddCardProgressCommand extends ViewCommand<ChangePaymentView> {
        public final boolean inProgress;

        public AddCardProgressCommand(boolean inProgress) {
            // Stored only until the first delivery; a view that attaches after that does not get
            // the progress flag again from this command.
            super("addCardProgress", OneExecutionStateStrategy.class);
            this.inProgress = inProgress;
        }

        @Override
        public void apply(ChangePaymentView viewMvp) {
            viewMvp.setProgressVisible(inProgress);
        }
    }

    public final class ResetStateCommand extends ViewCommand<ChangePaymentView> {
        public ResetStateCommand() {
            super("STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public void apply(ChangePaymentView viewMvp) {
            viewMvp.showNoCards();
        }
    }

    public final class ShowErrorCommand extends ViewCommand<ChangePaymentView> {
        public final Throwable error;

        public ShowErrorCommand(Throwable error) {
            super("STATE", ReplaceSameTagStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(ChangePaymentView viewMvp) {
            viewMvp.showLoadError(error);
        }
    }

    public final class RestoreStateCommand extends ViewCommand<ChangePaymentView> {
        public final List<CreditCardEntity> cards;
        public final CreditPaymentType options;
        public final RaldaviaCreditCardInfo listener;

        public RestoreStateCommand(
                List<CreditCardEntity> cards,
                CreditPaymentType options,
                RaldaviaCreditCardInfo listener) {
            // Keeps the presenter's list and listener references, so a replay passes the same
            // objects, including any later changes to the list.
            super("STATE", ReplaceSameTagStrategy.class);
            this.cards = cards;
            this.options = options;
            this.listener = listener;
        }

        @Override
        public void apply(ChangePaymentView viewMvp) {
            viewMvp.showPayments(cards, options, listener);
        }
    }

    @Override
    public void showLoadError(Throwable error) {
        ViewCommand<ChangePaymentView> command = new ShowErrorCommand(error);
        // The command is queued before the view check so that its strategy can keep it even when
        // no view is there to receive it now.
        viewCommands.beforeApply(command);

        // Returning here also skips afterApply, so a OneExecutionStateStrategy command stays
        // queued and is delivered once a view attaches.
        if (hasNotView()) {
            return;
        }

        for (ChangePaymentView view : views) {
            view.showLoadError(error);
        }

        // afterApply runs only after every attached view has been called, letting the strategy
        // drop commands that should not be replayed.
        viewCommands.afterApply(command);
    }

    @Override
    public void setProgressVisible(boolean inProgress) {
        // Same flow as showLoadError, but with AddCardProgressCommand.
        ViewCommand<ChangePaymentView> command = new AddCardProgressCommand(inProgress);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ChangePaymentView view : views) {
            view.setProgressVisible(inProgress);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showNoCards() {
        // Uses the STATE tag through ResetStateCommand; its replay calls showNoCards.
        ViewCommand<ChangePaymentView> command = new ResetStateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ChangePaymentView view : views) {
            view.showNoCards();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void proceedWithCard(CreditCardEntity card) {
        // The selected card is delivered only to views attached at call time.
        ViewCommand<ChangePaymentView> command = new NewCardSelectedCommand(card);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ChangePaymentView view : views) {
            view.proceedWithCard(card);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void resetView() {
        ViewCommand<ChangePaymentView> command = new ShowAddCardSuccessCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ChangePaymentView view : views) {
            view.resetView();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Throwable error) {
        // The error is not stored, so only views attached at call time see it.
        ViewCommand<ChangePaymentView> command = new ShowAddCardGeneralErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ChangePaymentView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ViewCommand<ChangePaymentView> command = new ShowCardFormCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ChangePaymentView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPayments(List<CreditCardEntity> cards, CreditPaymentType options, RaldaviaCreditCardInfo listener) {
        // The cards, the payment options and the listener are stored together under STATE, and all
        // three are replayed in a single showPayments call.
        ViewCommand<ChangePaymentView> command = new RestoreStateCommand(cards, options, listener);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ChangePaymentView view : views) {
            view.showPayments(cards, options, listener);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setConfirmButtonVisible(boolean visible) {
        // Only the latest visibility value survives for replay.
        ViewCommand<ChangePaymentView> command = new UpdateDeliveryPromotionErrorVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ChangePaymentView view : views) {
            view.setConfirmButtonVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String url) {
        // The string is delivered once through showMessage, whether now or on the next attach.
        ViewCommand<ChangePaymentView> command = new Show3dsViewCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ChangePaymentView view : views) {
            view.showMessage(url);
        }

        viewCommands.afterApply(command);

    }

    @Override
    public void showErrorMessage(Integer code, String message) {
        // A null code or message is passed through unchanged.
        ViewCommand<ChangePaymentView> command = new ShowSnackbarErrorCommand(code, message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ChangePaymentView view : views) {
            view.showErrorMessage(code, message);
        }

        viewCommands.afterApply(command);

    }

}
