/*
 * Keeps a Moxy view state for the checkout screen, so that calls from a presenter reach every
 * attached CheckoutDiffView and can be replayed to views that attach later. Each view method wraps
 * its arguments in a ViewCommand and passes it to viewCommands.beforeApply, which queues or drops
 * it according to the command's strategy. The method then returns if no view is attached;
 * otherwise it calls the same method on each view in views, then calls afterApply. When a view
 * attaches, the queued commands run through apply, which repeats the original call on that view
 * with the stored arguments.
 */
package by.dorrinix.catalog.screen.checkout.checkout_diff;

import java.util.List;

import app.checkout.state.CheckoutFlowStateModelEntity;
import u7.CreditCardEntity;
import app.diff.DiffStep;
import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import app.mvp.strategy.ReplaceSameTagStrategy;
import app.order.product.OrderProductEntity;
import app.order.product.OrderTotalPrice;

/**
 * Implements CheckoutDiffView itself so a presenter can call it like a view, while the inherited
 * views collection and viewCommands queue hold the real views and the recorded calls.
 */
public final class CheckoutDiffViewState extends MvpViewState<CheckoutDiffView> implements CheckoutDiffView {
    /**
     * Carries all four arguments of showCheckoutState so a view attached later receives the stored
     * checkout state; its queue rule comes from ReplaceSameTagStrategy keyed on the "STATE" tag,
     * the only command in this class with that tag.
     */
    public final class ShowOrderStateCommand extends ViewCommand {
        public final CheckoutFlowStateModelEntity state;
        
        public final List<OrderProductEntity> deliveryOptions;
        
        public final OrderTotalPrice paymentOptions;
        
        public final CreditCardEntity creditCard;
        
        public ShowOrderStateCommand(CheckoutFlowStateModelEntity state, List<OrderProductEntity> deliveryOptions, OrderTotalPrice paymentOptions, CreditCardEntity creditCard) {
            super("STATE", ReplaceSameTagStrategy.class);
            this.state=state;
            this.deliveryOptions=deliveryOptions;
            this.paymentOptions=paymentOptions;
            this.creditCard=creditCard;
        }
        
        /**
         * The cast holds because views are typed by the CheckoutDiffView generic parameter, so
         * only such views are replayed to.
         */
        @Override
        public void apply(MvpView mvpView) {
            ((CheckoutDiffView) mvpView).showCheckoutState(state, deliveryOptions, paymentOptions, creditCard);
        }
    }
    /**
     * AddToEndStrategy appends every call, so showOrder(a) then showOrder(b) leaves both queued
     * and a reattached view receives a and then b, not just the latest card.
     */
    public final class UpdateCreditCardCommand extends ViewCommand {
        public final CreditCardEntity creditCard;
        
        public UpdateCreditCardCommand(CreditCardEntity creditCard) {
            super("updateCreditCard", AddToEndStrategy.class);
            this.creditCard=creditCard;
        }
        
        @Override
        public void apply(MvpView mvpView) {
            ((CheckoutDiffView) mvpView).showOrder(creditCard);
        }
    }

    @Override
    public void showOrder(CreditCardEntity creditCard) {
        // beforeApply runs before the hasNotView check so the call is recorded even while the
        // screen has no view; reordering these lines would lose calls made during detachment.
        UpdateCreditCardCommand command = new UpdateCreditCardCommand(creditCard);
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, so the command stays in whatever state beforeApply left
        // it and is delivered through apply when a view attaches.
        if (hasNotView()) {
            return;
        }
        for (CheckoutDiffView view : views) {
            view.showOrder(creditCard);
        }
        // afterApply runs only after at least one view received the call; strategies that drop
        // commands once shown rely on it being skipped when no view was present.
        viewCommands.afterApply(command);
    }
    /**
     * OneExecutionStateStrategy keeps the command until it has been applied once, then removes it,
     * so the first step opens exactly once even across reattachment.
     */
    public final class OpenFirstStepCommand extends ViewCommand {
        public OpenFirstStepCommand() {
            super("openFirstStep", OneExecutionStateStrategy.class);
        }
        
        @Override
        public void apply(MvpView mvpView) {
            ((CheckoutDiffView) mvpView).openCheckoutFirstStep();
        }
    }

    @Override
    public void openCheckoutFirstStep() {
        OpenFirstStepCommand command = new OpenFirstStepCommand();
        viewCommands.beforeApply(command);
        // With no view attached the one-shot command remains queued and opens the first step when
        // a view arrives; with a view it runs now and afterApply removes it, so a later reattach
        // does not reopen it.
        if (hasNotView()) {
            return;
        }
        for (CheckoutDiffView view : views) {
            view.openCheckoutFirstStep();
        }
        viewCommands.afterApply(command);
    }
    /**
     * SkipStrategy does not queue the command, so closeScreen called while no view is attached has
     * no effect at all.
     */
    public final class CloseScreenCommand extends ViewCommand {
        public CloseScreenCommand() {
            super("closeScreen", SkipStrategy.class);
        }
        
        @Override
        public void apply(MvpView mvpView) {
            ((CheckoutDiffView) mvpView).closeScreen();
        }
    }

    @Override
    public void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CheckoutDiffView view : views) {
            view.closeScreen();
        }
        viewCommands.afterApply(command);
    }
    /**
     * The boxed Integer code may be null; it is stored and passed to showMessage unchanged, with
     * no check here.
     */
    public final class ShowSnackbarErrorCommand extends ViewCommand {
        public final Integer code;
        
        public final String message;
        
        public ShowSnackbarErrorCommand(Integer code, String message) {
            // OneExecutionStateStrategy delivers the message once, so a reattached view does not
            // show it again.
            super("showSnackbarError", OneExecutionStateStrategy.class);
            this.code=code;
            this.message=message;
        }
        
        @Override
        public void apply(MvpView mvpView) {
            ((CheckoutDiffView) mvpView).showMessage(code, message);
        }
    }

    @Override
    public void showMessage(Integer code, String message) {
        ShowSnackbarErrorCommand command = new ShowSnackbarErrorCommand(code, message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CheckoutDiffView view : views) {
            view.showMessage(code, message);
        }
        viewCommands.afterApply(command);
    }
    /**
     * AddToEndSingleStrategy removes any earlier queued command of the same class before adding
     * this one, so only the most recent credit card given to showDelivery is replayed.
     */
    public final class OpenCreatingPrimeOrderCommand extends ViewCommand {
        public final CreditCardEntity creditCard;
        
        public OpenCreatingPrimeOrderCommand(CreditCardEntity creditCard) {
            super("openCreatingPrimeOrder", AddToEndSingleStrategy.class);
            this.creditCard=creditCard;
        }
        
        @Override
        public void apply(MvpView mvpView) {
            ((CheckoutDiffView) mvpView).showDelivery(creditCard);
        }
    }

    @Override
    public void showDelivery(CreditCardEntity creditCard) {
        OpenCreatingPrimeOrderCommand command = new OpenCreatingPrimeOrderCommand(creditCard);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CheckoutDiffView view : views) {
            view.showDelivery(creditCard);
        }
        viewCommands.afterApply(command);
    }
    @Override
    public void showCheckoutState(CheckoutFlowStateModelEntity state, List<OrderProductEntity> deliveryOptions, OrderTotalPrice paymentOptions, CreditCardEntity creditCard) {
        // The list and other arguments are stored by reference without copying, so changes made to
        // deliveryOptions after this call are what a later replay sees.
        ShowOrderStateCommand command = new ShowOrderStateCommand(state, deliveryOptions, paymentOptions, creditCard);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CheckoutDiffView view : views) {
            view.showCheckoutState(state, deliveryOptions, paymentOptions, creditCard);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setOverlapProgressVisible(boolean visible) {
        // The command class is declared further down; inner classes are visible anywhere in the
        // enclosing class. Because its strategy is AddToEndSingleStrategy, calling with true and
        // then false leaves only the false command queued, so a reattached view ends with the
        // progress hidden.
        ShowOverlapProgressCommand command = new ShowOverlapProgressCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CheckoutDiffView view : views) {
            view.setOverlapProgressVisible(visible);
        }
        viewCommands.afterApply(command);
    }
    /**
     * Replays showPhone with the latest phone only, since AddToEndSingleStrategy keeps one queued
     * command of this class.
     */
    public final class ShowSmsValidationCommand extends ViewCommand {
        public final String phone;
        
        public ShowSmsValidationCommand(String phone) {
            super("showSmsValidation", AddToEndSingleStrategy.class);
            this.phone=phone;
        }
        
        @Override
        public void apply(MvpView mvpView) {
            ((CheckoutDiffView) mvpView).showPhone(phone);
        }
    }

    @Override
    public void showPhone(String phone) {
        ShowSmsValidationCommand command = new ShowSmsValidationCommand(phone);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CheckoutDiffView view : views) {
            view.showPhone(phone);
        }
        viewCommands.afterApply(command);
    }
    /**
     * SkipStrategy means the order-created navigation reaches only views attached at the moment of
     * the call; if none are attached the call is lost, never replayed.
     */
    public final class ShowOrderScreenCommand extends ViewCommand {
        public final String orderNumber;
        
        public final boolean fromCart;
        
        public final boolean isPrime;
        
        public ShowOrderScreenCommand(String orderNumber, boolean fromCart, boolean isPrime) {
            super("showOrderScreen", SkipStrategy.class);
            this.orderNumber=orderNumber;
            this.fromCart=fromCart;
            this.isPrime=isPrime;
        }
        
        @Override
        public void apply(MvpView mvpView) {
            ((CheckoutDiffView) mvpView).showOrderCreated(orderNumber, fromCart, isPrime);
        }
    }

    @Override
    public void showOrderCreated(String orderNumber, boolean fromCart, boolean isPrime) {
        ShowOrderScreenCommand command = new ShowOrderScreenCommand(orderNumber, fromCart, isPrime);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CheckoutDiffView view : views) {
            view.showOrderCreated(orderNumber, fromCart, isPrime);
        }
        viewCommands.afterApply(command);
    }
    /**
     * Also uses SkipStrategy, so a critical error raised while detached is not shown to a view
     * attaching later.
     */
    public final class ShowCriticalScreenCommand extends ViewCommand {
        public final DiffStep reason;
        
        public final String message;
        
        public ShowCriticalScreenCommand(DiffStep reason, String message) {
            super("showCriticalScreen", SkipStrategy.class);
            this.reason=reason;
            this.message=message;
        }
        
        @Override
        public void apply(MvpView mvpView) {
            ((CheckoutDiffView) mvpView).showCriticalError(reason, message);
        }
    }

    @Override
    public void showCriticalError(DiffStep reason, String message) {
        ShowCriticalScreenCommand command = new ShowCriticalScreenCommand(reason, message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CheckoutDiffView view : views) {
            view.showCriticalError(reason, message);
        }
        viewCommands.afterApply(command);
    }
    /**
     * Holds only the requested visibility; the single queued instance decides the progress
     * overlay's state on replay.
     */
    public final class ShowOverlapProgressCommand extends ViewCommand {
        public final boolean visible;
        
        public ShowOverlapProgressCommand(boolean visible) {
            super("showOverlapProgress", AddToEndSingleStrategy.class);
            this.visible=visible;
        }
        
        @Override
        public void apply(MvpView mvpView) {
            ((CheckoutDiffView) mvpView).setOverlapProgressVisible(visible);
        }
    }

}
