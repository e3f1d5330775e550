/*
 * Records each GuestOnlinePaymentView call as a Moxy ViewCommand and forwards it to every attached
 * view, so a view that attaches later can be brought up to date from the queue. Each interface
 * method follows the same order: build a command, pass it to viewCommands.beforeApply, return if
 * no view is attached, call the same method on each entry of views, then call
 * viewCommands.afterApply. The nested command classes keep the arguments and replay the view
 * method through apply. The strategy each one passes to super decides whether it stays queued, is
 * dropped after running once, or is never stored.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.online;

import by.dorrinix.authentication.core.bus.event.LoginAdditionalEvent;
import java.util.Iterator;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public final class OnlinePaymentViewState
        extends MvpViewState<GuestOnlinePaymentView>
        implements GuestOnlinePaymentView {
    @Override
    public final void showCartBlockedMessage() {
        ShowCloseOrderCommand command = new ShowCloseOrderCommand();
        // beforeApply comes before the view check so the command reaches the queue even while no
        // view is attached; under AddToEndSingleStrategy it replaces any earlier
        // ShowCloseOrderCommand and stays queued for a view that attaches later.
        viewCommands.beforeApply(command);

        // With no view attached the method returns before afterApply, so a one-execution command
        // stays queued and is applied once when a view next attaches; every method below takes
        // this same path.
        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((GuestOnlinePaymentView) iterator.next()).showCartBlockedMessage();
        }

        // afterApply removes one-execution commands once they have run; for AddToEndSingleStrategy
        // it leaves the command in place.
        viewCommands.afterApply(command);
    }

    @Override
    public final void showTotalPrice(Integer subtitleResId, String subtitle) {
        // Only the most recent subtitle survives in the queue, since AddToEndSingleStrategy drops
        // the previous command of the same class; after two calls a view attaching later sees only
        // the second.
        UpdateToolbarSubtitleCommand command = new UpdateToolbarSubtitleCommand(subtitleResId, subtitle);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((GuestOnlinePaymentView) iterator.next()).showTotalPrice(subtitleResId, subtitle);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showError(String errorMessage, int duration, Integer errorResId) {
        // The command takes (errorResId, errorMessage, duration), not the method's order; swapping
        // duration and errorResId would still compile because int and Integer box and unbox into
        // each other, so keep the order exactly.
        ShowSnackbarErrorCommand command = new ShowSnackbarErrorCommand(errorResId, errorMessage, duration);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((GuestOnlinePaymentView) iterator.next()).showError(errorMessage, duration, errorResId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void onRetry() {
        // onRetry is stored as CloseScreenCommand with OneExecutionStateStrategy, so it runs once
        // and is not replayed after reaching a view.
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((GuestOnlinePaymentView) iterator.next()).onRetry();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void setControlsState(boolean showing, boolean enabled) {
        ShowToolbarProgressCommand command = new ShowToolbarProgressCommand(showing, enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((GuestOnlinePaymentView) iterator.next()).setControlsState(showing, enabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void authenticate2(LoginAdditionalEvent socialLoginData) {
        // authenticate2 is one-execution too, so the login event reaches views once and is removed
        // from the queue after it has run.
        ShowSocialLoginCommand command = new ShowSocialLoginCommand(socialLoginData);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((GuestOnlinePaymentView) iterator.next()).authenticate2(socialLoginData);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void hideProgress() {
        // hideProgress uses SkipStrategy, so the command is never stored: with no view attached
        // the call is simply lost, and a view attaching later will not see it.
        MoveNextStepCommand command = new MoveNextStepCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((GuestOnlinePaymentView) iterator.next()).hideProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the social-login event so the queue can deliver authenticate2 to a view that attaches
     * after the call.
     */
    public final class ShowSocialLoginCommand
            extends ViewCommand {
        public final LoginAdditionalEvent socialLoginData;

        public ShowSocialLoginCommand(LoginAdditionalEvent socialLoginData) {
            super("showSocialLogin", OneExecutionStateStrategy.class);
            this.socialLoginData = socialLoginData;
        }

        @Override
        public final void apply(MvpView view) {
            ((GuestOnlinePaymentView) view).authenticate2(socialLoginData);
        }
    }

    public final class UpdateToolbarSubtitleCommand
            extends ViewCommand {
        public final Integer subtitleResId;
        public final String subtitle;

        public UpdateToolbarSubtitleCommand(Integer subtitleResId, String subtitle) {
            super("updateToolbarSubtitle", AddToEndSingleStrategy.class);
            this.subtitleResId = subtitleResId;
            this.subtitle = subtitle;
        }

        @Override
        public final void apply(MvpView view) {
            ((GuestOnlinePaymentView) view).showTotalPrice(subtitleResId, subtitle);
        }
    }

    public final class ShowToolbarProgressCommand
            extends ViewCommand {
        /**
         * Fields are declared enabled-then-showing, but the constructor and apply pass showing
         * first; both are boolean, so a swapped argument compiles silently.
         */
        public final boolean enabled;
        public final boolean showing;

        public ShowToolbarProgressCommand(boolean showing, boolean enabled) {
            super("showToolbarProgress", AddToEndSingleStrategy.class);
            this.showing = showing;
            this.enabled = enabled;
        }

        @Override
        public final void apply(MvpView view) {
            ((GuestOnlinePaymentView) view).setControlsState(showing, enabled);
        }
    }

    public final class ShowSnackbarErrorCommand
            extends ViewCommand {
        public final Integer errorResId;
        public final String errorMessage;
        public final int duration;

        public ShowSnackbarErrorCommand(Integer errorResId, String errorMessage, int duration) {
            super("showSnackbarError", OneExecutionStateStrategy.class);
            this.errorResId = errorResId;
            this.errorMessage = errorMessage;
            this.duration = duration;
        }

        @Override
        public final void apply(MvpView view) {
            ((GuestOnlinePaymentView) view).showError(errorMessage, duration, errorResId);
        }
    }

    public final class ShowCloseOrderCommand
            extends ViewCommand {
        public ShowCloseOrderCommand() {
            super("showCloseOrder", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((GuestOnlinePaymentView) view).showCartBlockedMessage();
        }
    }

    public final class CloseScreenCommand
            extends ViewCommand {
        public CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((GuestOnlinePaymentView) view).onRetry();
        }
    }

    /**
     * apply exists for the ViewCommand contract; SkipStrategy keeps this command out of the queue,
     * so replay never reaches it.
     */
    public final class MoveNextStepCommand
            extends ViewCommand {
        public MoveNextStepCommand() {
            super("moveNextStep", SkipStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((GuestOnlinePaymentView) view).hideProgress();
        }
    }

    /**
     * Records no command of its own: CheckoutView's default implementation receives this view
     * state as its target, so calls it makes on that target go through this class rather than
     * straight to the views.
     */
    @Override
    public void showError(Integer messageRes, String message) {
        by.dorrinix.catalog.screen.checkout.base.CheckoutView.DefaultImpls.showError(this, messageRes, message);
    }
}
