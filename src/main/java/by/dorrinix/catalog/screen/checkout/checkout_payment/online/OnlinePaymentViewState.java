/*
 * Keeps the online payment screen's view in step across attach and detach, using Moxy's view-state
 * pattern. Each view method wraps its arguments in a ViewCommand and passes it to
 * viewCommands.beforeApply, whose strategy queues it, replaces an earlier command or drops it. If
 * no view is attached, the method returns at once, and a queued command waits to be replayed
 * later. Otherwise it calls the same method on every attached view, and afterApply then lets the
 * strategy finish, for example by removing a one-shot command. Commands that share a tag or a
 * class replace each other, so the queue holds the latest state rather than every call ever made.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.online;

import app.credit.CreditPaymentType;
import by.dorrinix.catalog.core.backend.entity.delivery.PaymentTypes;
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStatePayment;
import u7.CreditCardEntity;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public final class OnlinePaymentViewState extends MvpViewState<OnlinePaymentView>
        implements OnlinePaymentView {

    /**
     * One-shot command for setProgressVisible. OneExecutionStateStrategy adds each call to the end
     * of the queue, replays it once, and removes it after it has been applied. Several calls made
     * while detached all replay in order.
     */
    public final class AddCardProgressCommand extends ViewCommand<OnlinePaymentView> {
        public final boolean inProgress;

        public AddCardProgressCommand(boolean inProgress) {
            super("addCardProgress", OneExecutionStateStrategy.class);
            this.inProgress = inProgress;
        }

        @Override
        public void apply(OnlinePaymentView mvpView) {
            mvpView.setProgressVisible(inProgress);
        }
    }

    @Override
    public void setProgressVisible(boolean inProgress) {
        AddCardProgressCommand command = new AddCardProgressCommand(inProgress);
        // beforeApply must run before the hasNotView check, so the command is queued even when no
        // view is attached to receive it now.
        viewCommands.beforeApply(command);

        // Returning before afterApply is what leaves a one-shot command in the queue for the next
        // view to attach. A command leaves the queue only through afterApply or by being replaced.
        if (hasNotView()) return;

        for (OnlinePaymentView view : views) {
            view.setProgressVisible(inProgress);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds acsPage and replays it through showAddCardMessage. It is one-shot, so it is applied
     * once and then removed.
     */
    public final class Show3dsViewCommand extends ViewCommand<OnlinePaymentView> {
        public final String acsPage;

        public Show3dsViewCommand(String acsPage) {
            super("show3dsView", OneExecutionStateStrategy.class);
            this.acsPage = acsPage;
        }

        @Override
        public void apply(OnlinePaymentView mvpView) {
            mvpView.showAddCardMessage(acsPage);
        }
    }

    @Override
    public void showAddCardMessage(String acsPage) {
        Show3dsViewCommand command = new Show3dsViewCommand(acsPage);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OnlinePaymentView view : views) {
            view.showAddCardMessage(acsPage);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Forwards to showProgress under the tag "showProgress" with SkipStrategy, which keeps nothing
     * in the queue. Only views attached at the time of the call show the progress, and a view that
     * attaches later does not.
     */
    public final class ShowAddCardSuccessCommand extends ViewCommand<OnlinePaymentView> {

        public ShowAddCardSuccessCommand() {
            super("showProgress", SkipStrategy.class);
        }

        @Override
        public void apply(OnlinePaymentView mvpView) {
            mvpView.showProgress();
        }
    }

    @Override
    public void showProgress() {
        ShowAddCardSuccessCommand command = new ShowAddCardSuccessCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OnlinePaymentView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Also uses SkipStrategy: the Throwable reaches only views attached now and is lost if none is
     * attached.
     */
    public final class ShowAddCardGeneralErrorCommand extends ViewCommand<OnlinePaymentView> {
        public final Throwable error;

        public ShowAddCardGeneralErrorCommand(Throwable error) {
            super("showAddCardGeneralError", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(OnlinePaymentView mvpView) {
            mvpView.showError(error);
        }
    }

    @Override
    public void showError(Throwable error) {
        ShowAddCardGeneralErrorCommand command = new ShowAddCardGeneralErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OnlinePaymentView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy replaces any earlier command of this class. After
     * setControlsState(true, false) and then setControlsState(false, true), only the second call
     * is replayed to a view that attaches later.
     */
    public final class ShowToolbarProgressCommand extends ViewCommand<OnlinePaymentView> {
        public final boolean inProgress;
        public final boolean enabled;

        public ShowToolbarProgressCommand(boolean inProgress, boolean enabled) {
            super("showToolbarProgress", AddToEndSingleStrategy.class);
            this.inProgress = inProgress;
            this.enabled = enabled;
        }

        @Override
        public void apply(OnlinePaymentView mvpView) {
            mvpView.setControlsState(inProgress, enabled);
        }
    }

    @Override
    public void setControlsState(boolean inProgress, boolean enabled) {
        ShowToolbarProgressCommand command = new ShowToolbarProgressCommand(inProgress, enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OnlinePaymentView view : views) {
            view.setControlsState(inProgress, enabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot, so each snackbar error raised while detached is queued and shown in order on the
     * next attach. The parameter named result is stored as errorMessage.
     */
    public final class ShowSnackbarErrorCommand extends ViewCommand<OnlinePaymentView> {
        public final Integer errorRes;
        public final String errorMessage;
        public final int errorCodeRes;

        /**
         * The parameter order differs from showError(message, code, res). apply reorders the
         * values, so keep both in step when either one changes.
         */
        public ShowSnackbarErrorCommand(Integer errorRes, String errorMessage, int errorCodeRes) {
            super("showSnackbarError", OneExecutionStateStrategy.class);
            this.errorRes = errorRes;
            this.errorMessage = errorMessage;
            this.errorCodeRes = errorCodeRes;
        }

        @Override
        public void apply(OnlinePaymentView mvpView) {
            mvpView.showError(errorMessage, errorCodeRes, errorRes);
        }
    }

    @Override
    public void showError(String result, int statusCode, Integer errorRes) {
        ShowSnackbarErrorCommand command = new ShowSnackbarErrorCommand(errorRes, result, statusCode);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OnlinePaymentView view : views) {
            view.showError(result, statusCode, errorRes);
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps a single queued showCartBlockedMessage however often it is
     * called. That command stays queued, so it is replayed on each attach rather than once per
     * call.
     */
    public final class ShowCloseOrderCommand extends ViewCommand<OnlinePaymentView> {

        public ShowCloseOrderCommand() {
            super("showCloseOrder", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OnlinePaymentView mvpView) {
            mvpView.showCartBlockedMessage();
        }
    }

    @Override
    public void showCartBlockedMessage() {
        ShowCloseOrderCommand command = new ShowCloseOrderCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OnlinePaymentView view : views) {
            view.showCartBlockedMessage();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot command that passes its message on to showNotification.
     */
    public final class ShowFillCardScreenCommand extends ViewCommand<OnlinePaymentView> {
        public final String message;

        public ShowFillCardScreenCommand(String message) {
            super("showFillCardScreen", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(OnlinePaymentView mvpView) {
            mvpView.showNotification(message);
        }
    }

    @Override
    public void showNotification(String message) {
        ShowFillCardScreenCommand command = new ShowFillCardScreenCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OnlinePaymentView view : views) {
            view.showNotification(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Forwards to hideProgress with SkipStrategy. Since showProgress also uses SkipStrategy,
     * neither progress call is ever replayed, and both reach only views attached at the moment of
     * the call.
     */
    public final class MoveNextStepCommand extends ViewCommand<OnlinePaymentView> {

        public MoveNextStepCommand() {
            super("moveNextStep", SkipStrategy.class);
        }

        @Override
        public void apply(OnlinePaymentView mvpView) {
            mvpView.hideProgress();
        }
    }

    @Override
    public void hideProgress() {
        MoveNextStepCommand command = new MoveNextStepCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OnlinePaymentView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Shares the tag "STATE" with ShowErrorCommand and ShowOnlinePaymentCommand.
     * AddToEndSingleTagStrategy removes any queued command with the same tag, so only one of the
     * three is kept. Calling showTellenixLoading() and then showPaymentData(...) while detached
     * leaves only the payment data to replay, and the loading state is never shown.
     */
    public final class ShowTellenixLoadingCommand extends ViewCommand<OnlinePaymentView> {

        public ShowTellenixLoadingCommand() {
            super("STATE", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(OnlinePaymentView mvpView) {
            mvpView.showTellenixLoading();
        }
    }

    @Override
    public void showTellenixLoading() {
        ShowTellenixLoadingCommand command = new ShowTellenixLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OnlinePaymentView view : views) {
            view.showTellenixLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses the same "STATE" tag, so an error replaces a queued loading state or payment data, and
     * a later showPaymentData or showTellenixLoading replaces the error in turn.
     */
    public final class ShowErrorCommand extends ViewCommand<OnlinePaymentView> {
        public final Throwable error;

        public ShowErrorCommand(Throwable error) {
            super("STATE", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(OnlinePaymentView mvpView) {
            mvpView.showTellenixError(error);
        }
    }

    @Override
    public void showTellenixError(Throwable error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OnlinePaymentView view : views) {
            view.showTellenixError(error);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stores all six arguments as given, without copying them, and holds them until replay under
     * the "STATE" tag.
     */
    public final class ShowOnlinePaymentCommand extends ViewCommand<OnlinePaymentView> {
        public final List<CreditCardEntity> creditCards;
        public final CheckoutFlowStatePayment payment;
        public final PaymentTypes types;
        public final CreditPaymentType choice;
        public final boolean hasCards;
        public final OnlinePaymentPresenter.TellenixData listener;

        public ShowOnlinePaymentCommand(List<CreditCardEntity> creditCards, CheckoutFlowStatePayment payment,
                                 PaymentTypes types, CreditPaymentType choice, boolean hasCards,
                                 OnlinePaymentPresenter.TellenixData listener) {
            super("STATE", AddToEndSingleTagStrategy.class);
            this.creditCards = creditCards;
            this.payment = payment;
            this.types = types;
            this.choice = choice;
            this.hasCards = hasCards;
            this.listener = listener;
        }

        @Override
        public void apply(OnlinePaymentView mvpView) {
            mvpView.showPaymentData(creditCards, payment, types, choice, hasCards, listener);
        }
    }

    @Override
    public void showPaymentData(List<CreditCardEntity> creditCards, CheckoutFlowStatePayment payment, PaymentTypes types, CreditPaymentType choice, boolean hasCards, OnlinePaymentPresenter.TellenixData listener) {
        ShowOnlinePaymentCommand command = new ShowOnlinePaymentCommand(creditCards, payment, types, choice, hasCards, listener);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OnlinePaymentView view : views) {
            view.showPaymentData(creditCards, payment, types, choice, hasCards, listener);
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps only the newest banner settings for replay; earlier banner
     * updates are discarded.
     */
    public final class UpdateTellenixBannerCommand extends ViewCommand<OnlinePaymentView> {
        public final String title;
        public final String imageUrl;
        public final Boolean tellenixClickable;
        public final boolean visible;
        public final boolean animated;
        public final boolean hasLink;

        /**
         * The constructor takes tellenixClickable before visible, but the view takes them the other
         * way round. Because one is Boolean and the other boolean, autoboxing lets a swap compile,
         * so match them by name.
         */
        public UpdateTellenixBannerCommand(String title, String imageUrl, Boolean tellenixClickable,
                                   boolean visible, boolean animated, boolean hasLink) {
            super("updateTellenixBanner", AddToEndSingleStrategy.class);
            this.title = title;
            this.imageUrl = imageUrl;
            this.tellenixClickable = tellenixClickable;
            this.visible = visible;
            this.animated = animated;
            this.hasLink = hasLink;
        }

        @Override
        public void apply(OnlinePaymentView mvpView) {
            mvpView.showTellenixBanner(title, imageUrl, visible, tellenixClickable, animated, hasLink);
        }
    }

    @Override
    public void showTellenixBanner(String title, String imageUrl, boolean visible, Boolean tellenixClickable, boolean animated, boolean hasLink) {
        UpdateTellenixBannerCommand command = new UpdateTellenixBannerCommand(title, imageUrl, tellenixClickable, visible, animated, hasLink);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OnlinePaymentView view : views) {
            view.showTellenixBanner(title, imageUrl, visible, tellenixClickable, animated, hasLink);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Forwards to showTotalPrice. AddToEndSingleStrategy keeps only the latest subtitleRes and
     * subtitle pair for replay.
     */
    public final class UpdateToolbarSubtitleCommand extends ViewCommand<OnlinePaymentView> {
        public final Integer subtitleRes;
        public final String subtitle;

        public UpdateToolbarSubtitleCommand(Integer subtitleRes, String subtitle) {
            super("updateToolbarSubtitle", AddToEndSingleStrategy.class);
            this.subtitleRes = subtitleRes;
            this.subtitle = subtitle;
        }

        @Override
        public void apply(OnlinePaymentView mvpView) {
            mvpView.showTotalPrice(subtitleRes, subtitle);
        }
    }

    @Override
    public void showTotalPrice(Integer subtitleRes, String subtitle) {
        UpdateToolbarSubtitleCommand command = new UpdateToolbarSubtitleCommand(subtitleRes, subtitle);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OnlinePaymentView view : views) {
            view.showTotalPrice(subtitleRes, subtitle);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Records no command of its own, so this call is not queued here. What it does is left to
     * CheckoutView's default implementation, which receives this view state as its receiver rather
     * than a view.
     */
    @Override
    public void showError(Integer messageRes, String message) {
        by.dorrinix.catalog.screen.checkout.base.CheckoutView.DefaultImpls.showError(this, messageRes, message);
    }
}
