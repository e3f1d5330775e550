/*
 * Records each call made on the credit payment view as a Moxy command, so a view that attaches
 * later gets its state replayed. Each interface method builds its matching nested command and
 * passes it to viewCommands.beforeApply, where the command's strategy stores or drops it. It then
 * calls the method directly on each attached view and finally calls afterApply so the strategy can
 * clean up. With no view attached, a method returns right after beforeApply, so stored commands
 * wait for the next view. The Integer-and-String showError overload bypasses this queue.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.credit;

import app.credit3.MonthPaymentInfoEntity;
import app.mvp.strategy.ReplaceSameTagStrategy;
import kotlin.ranges.IntRange;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public final class CreditPaymentViewState extends MvpViewState<CreditPaymentView>
        implements CreditPaymentView {

    /**
     * Uses the tag "STATE" and the ReplaceSameTagStrategy class, the same as ShowCardsCommand, so
     * both commands are queued under one tag. The stored message is what apply passes back to
     * showError(String).
     */
    public final class ShowErrorCommand extends ViewCommand<CreditPaymentView> {
        public final java.lang.String message;

        public ShowErrorCommand(java.lang.String message) {
            super("STATE", ReplaceSameTagStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CreditPaymentView view) {
            view.showError(message);
        }
    }

    /**
     * Stores the range and the month payment list exactly as given. apply replays them through
     * showCredits.
     */
    public final class ShowCardsCommand extends ViewCommand<CreditPaymentView> {
        public final IntRange card;
        public final java.util.List<MonthPaymentInfoEntity> cards;

        public ShowCardsCommand(IntRange card, java.util.List<MonthPaymentInfoEntity> cards) {
            super("STATE", ReplaceSameTagStrategy.class);
            this.card = card;
            this.cards = cards;
        }

        @Override
        public void apply(CreditPaymentView view) {
            view.showCredits(card, cards);
        }
    }

    /**
     * Under OneExecutionStateStrategy the command stays queued only until it has been applied to a
     * view once. An error raised while detached is shown on the next attach but not again on a
     * later reattach.
     */
    public final class ShowSnackbarErrorCommand extends ViewCommand<CreditPaymentView> {
        public final java.lang.Integer code;
        public final java.lang.String message;
        public final int kind;

        public ShowSnackbarErrorCommand(
                java.lang.Integer code, java.lang.String message, int kind) {
            super("showSnackbarError", OneExecutionStateStrategy.class);
            this.code = code;
            this.message = message;
            this.kind = kind;
        }

        @Override
        public void apply(CreditPaymentView view) {
            view.showError(message, kind, code);
        }
    }

    /**
     * AddToEndSingleStrategy removes any earlier command of this class and appends the new one, so
     * only the latest count and subtitle are replayed. apply calls showTotalPrice.
     */
    public final class UpdateToolbarSubtitleCommand
            extends ViewCommand<CreditPaymentView> {
        public final java.lang.Integer count;
        public final java.lang.String subtitle;

        public UpdateToolbarSubtitleCommand(java.lang.Integer count, java.lang.String subtitle) {
            super("updateToolbarSubtitle", AddToEndSingleStrategy.class);
            this.count = count;
            this.subtitle = subtitle;
        }

        @Override
        public void apply(CreditPaymentView view) {
            view.showTotalPrice(count, subtitle);
        }
    }

    /**
     * Follows the same latest-only rule. apply replays setControlsState with the visible and
     * enabled flags in the order they were stored.
     */
    public final class ShowToolbarProgressCommand
            extends ViewCommand<CreditPaymentView> {
        public final boolean visible;
        public final boolean enabled;

        public ShowToolbarProgressCommand(boolean visible, boolean enabled) {
            super("showToolbarProgress", AddToEndSingleStrategy.class);
            this.visible = visible;
            this.enabled = enabled;
        }

        @Override
        public void apply(CreditPaymentView view) {
            view.setControlsState(visible, enabled);
        }
    }

    /**
     * SkipStrategy never stores this command, so hideProgress reaches only views attached at the
     * moment of the call. The tag "moveNextStep" does not change that.
     */
    public final class MoveNextStepCommand
            extends ViewCommand<CreditPaymentView> {

        public MoveNextStepCommand() {
            super("moveNextStep", SkipStrategy.class);
        }

        @Override
        public void apply(CreditPaymentView view) {
            view.hideProgress();
        }
    }

    /**
     * Kept under AddToEndSingleStrategy, so a view that attaches after the cart is blocked still
     * gets showCartBlockedMessage exactly once.
     */
    public final class CloseOrderCommand extends ViewCommand<CreditPaymentView> {

        public CloseOrderCommand() {
            super("showCloseOrder", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CreditPaymentView view) {
            view.showCartBlockedMessage();
        }
    }


    /**
     * The order is shared by every recording method: beforeApply first, so the command is queued
     * even with no view, then the early return, then the direct calls. Skipping afterApply on the
     * early return keeps a one-execution command queued; otherwise the strategy would discard it
     * before any view had seen it.
     */
    @Override
    public void showError(final java.lang.String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) return;

        for (CreditPaymentView view : views) {
            view.showError(message);
        }

        viewCommands.afterApply(command);
    }


    @Override
    public void showCredits(
            final IntRange card, final java.util.List<MonthPaymentInfoEntity> cards) {
        ShowCardsCommand command = new ShowCardsCommand(card, cards);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) return;

        // views holds every currently attached view. Each one receives the same range and list
        // objects that the command keeps.
        for (CreditPaymentView view : views) {
            view.showCredits(card, cards);
        }

        viewCommands.afterApply(command);
    }


    @Override
    public void showError(
            final java.lang.String message, final int kind, final java.lang.Integer code) {
        // The constructor takes (code, message, kind), while showError takes (message, kind,
        // code). Keep this mapping if either signature changes.
        ShowSnackbarErrorCommand command =
                new ShowSnackbarErrorCommand(code, message, kind);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) return;

        for (CreditPaymentView view : views) {
            view.showError(message, kind, code);
        }

        viewCommands.afterApply(command);
    }


    @Override
    public void showTotalPrice(
            final java.lang.Integer count, final java.lang.String subtitle) {
        UpdateToolbarSubtitleCommand command =
                new UpdateToolbarSubtitleCommand(count, subtitle);
        viewCommands.beforeApply(command);

        // Null count or subtitle values pass through unchecked: they are stored in the command and
        // forwarded as they are.
        if (this.hasNotView()) return;

        for (CreditPaymentView view : views) {
            view.showTotalPrice(count, subtitle);
        }

        viewCommands.afterApply(command);
    }


    @Override
    public void setControlsState(final boolean visible, final boolean enabled) {
        ShowToolbarProgressCommand command =
                new ShowToolbarProgressCommand(visible, enabled);
        viewCommands.beforeApply(command);

        if (this.hasNotView()) return;

        for (CreditPaymentView view : views) {
            view.setControlsState(visible, enabled);
        }

        viewCommands.afterApply(command);
    }


    @Override
    public void hideProgress() {
        MoveNextStepCommand command = new MoveNextStepCommand();
        viewCommands.beforeApply(command);

        if (this.hasNotView()) return;

        for (CreditPaymentView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }


    @Override
    public void showCartBlockedMessage() {
        CloseOrderCommand command = new CloseOrderCommand();
        viewCommands.beforeApply(command);

        if (this.hasNotView()) return;

        for (CreditPaymentView view : views) {
            view.showCartBlockedMessage();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Not recorded. The call goes straight to the interface's default implementation with this
     * view state as its receiver, so only the view methods that implementation calls on this are
     * queued.
     */
    @Override
    public void showError(Integer messageRes, String message) {
        by.dorrinix.catalog.screen.checkout.base.CheckoutView.DefaultImpls.showError(this, messageRes, message);
    }
}
