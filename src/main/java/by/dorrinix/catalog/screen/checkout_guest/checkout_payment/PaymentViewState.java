/*
 * Records and forwards each call of the guest checkout payment view through Moxy. Each method
 * wraps its arguments in a nested ViewCommand and registers it with viewCommands.beforeApply,
 * where the command's strategy updates the stored queue. If views are attached, the method then
 * calls the same method on each of them and finishes with afterApply. Each command's apply repeats
 * the original call on a single view, which is how stored commands are replayed.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment;

import java.util.List;

import app.mvp.strategy.ReplaceSameTagStrategy;
import app.payment2.DeliveryAndPaymentTypeEntity;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public final class PaymentViewState extends MvpViewState<GuestCheckoutPaymentView> implements GuestCheckoutPaymentView {

    /**
     * A later call replaces the queued ShowPaymentsCommand, since AddToEndSingleStrategy removes
     * earlier commands of the same class before adding the new one; a view that attaches after
     * calls with lists A then B receives only B.
     */
    @Override
    public void showPaymentTypes(List<DeliveryAndPaymentTypeEntity> list) {
        ShowPaymentsCommand showPaymentsCommand = new ShowPaymentsCommand(list);
        viewCommands.beforeApply(showPaymentsCommand);

        // With no view attached the method stops here, leaving the command queued for replay when
        // a view attaches; afterApply is not reached in that case.
        if (hasNotView()) {
            return;
        }

        for (GuestCheckoutPaymentView view : views) {
            view.showPaymentTypes(list);
        }
        viewCommands.afterApply(showPaymentsCommand);
    }

    public final class ShowPaymentsCommand extends ViewCommand<GuestCheckoutPaymentView> {
        /**
         * Keeps the caller's list reference without copying, so a replay shows the list's contents
         * at replay time.
         */
        public final List<DeliveryAndPaymentTypeEntity> payments;
        public ShowPaymentsCommand(List<DeliveryAndPaymentTypeEntity> list) {
            super("showPayments", AddToEndSingleStrategy.class);
            payments = list;
        }

        @Override
        public void apply(GuestCheckoutPaymentView guestCheckoutPaymentView) {
            guestCheckoutPaymentView.showPaymentTypes(payments);
        }
    }

    @Override
    public void showFilteredPaymentTypes(List<DeliveryAndPaymentTypeEntity> list) {
        // ShowPaymentScreenCommand is a class of its own, so AddToEndSingleStrategy keeps one
        // filtered list alongside one full list instead of letting one replace the other.
        ShowPaymentScreenCommand showPaymentScreenCommand = new ShowPaymentScreenCommand(list);
        viewCommands.beforeApply(showPaymentScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (GuestCheckoutPaymentView view : views) {
            view.showFilteredPaymentTypes(list);
        }
        viewCommands.afterApply(showPaymentScreenCommand);
    }

    public final class ShowPaymentScreenCommand extends ViewCommand<GuestCheckoutPaymentView> {
        public final List<DeliveryAndPaymentTypeEntity> payments;
        public ShowPaymentScreenCommand(List<DeliveryAndPaymentTypeEntity> list) {
            super("showPaymentScreen", AddToEndSingleStrategy.class);
            payments = list;
        }

        @Override
        public void apply(GuestCheckoutPaymentView guestCheckoutPaymentView) {
            guestCheckoutPaymentView.showFilteredPaymentTypes(payments);
        }
    }

    @Override
    public void showError(Throwable th) {

        // ShowErrorCommand, HideProgressCommand and RestoreStateCommand share the tag "STATE" and
        // ReplaceSameTagStrategy, so that project strategy sees all three under one tag; which of
        // them stay in the queue is decided there.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(th);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (GuestCheckoutPaymentView view : views) {
            view.showError(th);
        }
        viewCommands.afterApply(showErrorCommand);
    }

    public final class ShowErrorCommand extends ViewCommand<GuestCheckoutPaymentView> {
        public final Throwable error;
        public ShowErrorCommand(Throwable th) {
            super("STATE", ReplaceSameTagStrategy.class);
            error = th;
        }

        @Override
        public void apply(GuestCheckoutPaymentView guestCheckoutPaymentView) {
            guestCheckoutPaymentView.showError(error);
        }
    }

    @Override
    public void showProgress() {
        // HideProgressCommand is the command for showProgress; its apply calls showProgress on
        // replay.
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (GuestCheckoutPaymentView view : views) {
            view.showProgress();
        }
        viewCommands.afterApply(hideProgressCommand);
    }

    public final class HideProgressCommand extends ViewCommand<GuestCheckoutPaymentView> {
        public HideProgressCommand() {
            super("STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public void apply(GuestCheckoutPaymentView guestCheckoutPaymentView) {
            guestCheckoutPaymentView.showProgress();
        }
    }

    @Override
    public void setSelectorEnabled(boolean z) {
        // Only the newest flag is kept for replay: setSelectorEnabled(true) then
        // setSelectorEnabled(false) with no view attached leaves one InitDeliveryPromotionCommand
        // holding false.
        InitDeliveryPromotionCommand initDeliveryPromotionCommand = new InitDeliveryPromotionCommand(z);
        viewCommands.beforeApply(initDeliveryPromotionCommand);

        if (hasNotView()) {
            return;
        }

        for (GuestCheckoutPaymentView view : views) {
            view.setSelectorEnabled(z);
        }
        viewCommands.afterApply(initDeliveryPromotionCommand);
    }

    public final class InitDeliveryPromotionCommand extends ViewCommand<GuestCheckoutPaymentView> {
        public final boolean promotionEnabled;
        public InitDeliveryPromotionCommand(boolean z) {
            super("initDeliveryPromotion", AddToEndSingleStrategy.class);
            promotionEnabled = z;
        }

        @Override
        public void apply(GuestCheckoutPaymentView guestCheckoutPaymentView) {
            guestCheckoutPaymentView.setSelectorEnabled(promotionEnabled);
        }
    }

    @Override
    public void showPaymentFrame() {
        // RestoreStateCommand replays showPaymentFrame under the shared "STATE" tag.
        RestoreStateCommand restoreStateCommand = new RestoreStateCommand();
        viewCommands.beforeApply(restoreStateCommand);

        if (hasNotView()) {
            return;
        }

        for (GuestCheckoutPaymentView view : views) {
            view.showPaymentFrame();
        }
        viewCommands.afterApply(restoreStateCommand);
    }

    public final class RestoreStateCommand extends ViewCommand<GuestCheckoutPaymentView> {
        public RestoreStateCommand() {
            super("STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public void apply(GuestCheckoutPaymentView guestCheckoutPaymentView) {
            guestCheckoutPaymentView.showPaymentFrame();
        }
    }
}
