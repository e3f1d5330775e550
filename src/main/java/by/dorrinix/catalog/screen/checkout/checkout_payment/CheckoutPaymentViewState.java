/*
 * Records the payment screen's view calls as Moxy commands and forwards them to every attached
 * CheckoutPaymentView, replaying queued ones to views that attach later. Each recorded method
 * builds a command, runs it through viewCommands.beforeApply, returns if no view is attached,
 * otherwise calls each view and then afterApply. Error, progress and payment-frame commands share
 * the "STATE" tag, so ReplaceSameTagStrategy handles them as one group. The two help-text methods
 * bypass the queue and reach only current views.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import app.mvp.strategy.ReplaceSameTagStrategy;
import app.payment2.DeliveryAndPaymentTypeEntity;

public final class CheckoutPaymentViewState extends MvpViewState<CheckoutPaymentView> implements CheckoutPaymentView {
    public final class ShowPaymentsCommand extends ViewCommand {
        public final List<DeliveryAndPaymentTypeEntity> payments;
        
        /**
         * ShowPaymentsCommand and ShowPaymentScreenCommand are separate classes, so
         * AddToEndSingleStrategy keeps one of each: showPaymentTypes(A),
         * showFilteredPaymentTypes(B), showPaymentTypes(C) leaves B then C queued, replayed in
         * that order.
         */
        public ShowPaymentsCommand(List<DeliveryAndPaymentTypeEntity> payments) {
            super("showPayments", AddToEndSingleStrategy.class);
            this.payments=payments;
        }
        
        @Override
        public void apply(MvpView mvpView) {
            ((CheckoutPaymentView) mvpView).showPaymentTypes(payments);
        }
    }

    @Override
    public void showPaymentTypes(List<DeliveryAndPaymentTypeEntity> payments) {
        ShowPaymentsCommand command = new ShowPaymentsCommand(payments);
        // Recording comes before the attached-view check so a payment list delivered while
        // detached is still replayed on attach.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CheckoutPaymentView view : views) {
            view.showPaymentTypes(payments);
        }
        viewCommands.afterApply(command);
    }
    public final class ShowPaymentScreenCommand extends ViewCommand {
        public final List<DeliveryAndPaymentTypeEntity> payments;
        
        public ShowPaymentScreenCommand(List<DeliveryAndPaymentTypeEntity> payments) {
            super("showPaymentScreen", AddToEndSingleStrategy.class);
            this.payments=payments;
        }
        
        @Override
        public void apply(MvpView mvpView) {
            ((CheckoutPaymentView) mvpView).showFilteredPaymentTypes(payments);
        }
    }

    @Override
    public void showFilteredPaymentTypes(List<DeliveryAndPaymentTypeEntity> payments) {
        ShowPaymentScreenCommand command = new ShowPaymentScreenCommand(payments);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CheckoutPaymentView view : views) {
            view.showFilteredPaymentTypes(payments);
        }
        viewCommands.afterApply(command);
    }
    /**
     * Shares the "STATE" tag with the loading and payment-frame commands below, so showError,
     * showProgress and showPaymentFrame are queued under one tag rule rather than separately.
     */
    public final class ShowPaymentErrorCommand extends ViewCommand {
        public final Throwable error;
        
        public ShowPaymentErrorCommand(Throwable error) {
            super("STATE", ReplaceSameTagStrategy.class);
            this.error=error;
        }
        
        @Override
        public void apply(MvpView mvpView) {
            ((CheckoutPaymentView) mvpView).showError(error);
        }
    }

    @Override
    public void showError(Throwable error) {
        ShowPaymentErrorCommand command = new ShowPaymentErrorCommand(error);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CheckoutPaymentView view : views) {
            view.showError(error);
        }
        viewCommands.afterApply(command);
    }
    /**
     * Carries no data; showProgress is replayed purely by its presence in the queue under the
     * "STATE" tag.
     */
    public final class ShowPaymentLoadingCommand extends ViewCommand {
        public ShowPaymentLoadingCommand() {
            super("STATE", ReplaceSameTagStrategy.class);
        }
        
        @Override
        public void apply(MvpView mvpView) {
            ((CheckoutPaymentView) mvpView).showProgress();
        }
    }

    @Override
    public void showProgress() {
        ShowPaymentLoadingCommand command = new ShowPaymentLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CheckoutPaymentView view : views) {
            view.showProgress();
        }
        viewCommands.afterApply(command);
    }
    /**
     * Passes the flag to setSelectorEnabled; only the latest value stays queued, so a reattached
     * view gets the final enabled state.
     */
    public final class InitDeliveryPromotionCommand extends ViewCommand {
        public final boolean enabled;
        
        public InitDeliveryPromotionCommand(boolean enabled) {
            super("initDeliveryPromotion", AddToEndSingleStrategy.class);
            this.enabled=enabled;
        }
        
        @Override
        public void apply(MvpView mvpView) {
            ((CheckoutPaymentView) mvpView).setSelectorEnabled(enabled);
        }
    }

    @Override
    public void setSelectorEnabled(boolean enabled) {
        InitDeliveryPromotionCommand command = new InitDeliveryPromotionCommand(enabled);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CheckoutPaymentView view : views) {
            view.setSelectorEnabled(enabled);
        }
        viewCommands.afterApply(command);
    }
    /**
     * Like the loading command, it has no arguments and competes with error and loading for the
     * shared "STATE" tag.
     */
    public final class ReloadPaymentsCommand extends ViewCommand {
        public ReloadPaymentsCommand() {
            super("STATE", ReplaceSameTagStrategy.class);
        }
        
        @Override
        public void apply(MvpView mvpView) {
            ((CheckoutPaymentView) mvpView).showPaymentFrame();
        }
    }

    @Override
    public void showPaymentFrame() {
        ReloadPaymentsCommand command = new ReloadPaymentsCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CheckoutPaymentView view : views) {
            view.showPaymentFrame();
        }
        viewCommands.afterApply(command);
    }

    // Skip strategy: these reach only the views attached now and are not kept for later ones.
    @Override
    public void setPaymentHelpText(String text) {
        // No hasNotView check is needed: with no views attached the loop simply does nothing, and
        // the text is not kept for a later view.
        for (CheckoutPaymentView view : views) {
            view.setPaymentHelpText(text);
        }
    }

    @Override
    public void removePaymentHelpVisitCardMethod() {
        // A view attaching after this call is not told to remove the method, since nothing was
        // recorded in viewCommands.
        for (CheckoutPaymentView view : views) {
            view.removePaymentHelpVisitCardMethod();
        }
    }
}
