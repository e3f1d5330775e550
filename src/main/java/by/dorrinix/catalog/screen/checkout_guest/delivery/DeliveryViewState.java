/*
 * Records each CheckoutGuestDeliveryView call as a Moxy ViewCommand and forwards it to every
 * attached view. Each method builds its command, passes it to viewCommands.beforeApply, returns
 * early when no view is attached, calls the same method on each view and then calls
 * viewCommands.afterApply. The delivery list uses AddToEndSingleStrategy. The error, progress and
 * restore commands share the tag "STATE" and the project's ReplaceSameTagStrategy.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery;

import java.util.Iterator;
import java.util.List;

import app.mvp.strategy.ReplaceSameTagStrategy;
import app.payment2.DeliveryAndPaymentTypeEntity;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public final class DeliveryViewState
        extends MvpViewState<CheckoutGuestDeliveryView>
        implements CheckoutGuestDeliveryView {
    @Override
    public final void initDeliveryData(List<DeliveryAndPaymentTypeEntity> data) {
        InitDeliveryDataCommand command = new InitDeliveryDataCommand(data);
        // Queued before the view check so the latest delivery list reaches a view that attaches
        // later; AddToEndSingleStrategy keeps only the newest InitDeliveryDataCommand.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            // Returning here skips afterApply; the queued command waits for replay when a view
            // attaches.
            return;
        }

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((CheckoutGuestDeliveryView) iterator.next()).initDeliveryData(data);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showError(Throwable th) {
        ShowErrorCommand command = new ShowErrorCommand(th);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((CheckoutGuestDeliveryView) iterator.next()).showError(th);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void hideProgress() {
        // Unlike the SkipStrategy hideProgress of the other two view states, hideProgress here is
        // queued under the shared "STATE" tag.
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((CheckoutGuestDeliveryView) iterator.next()).hideProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void restoreState() {
        RestoreStateCommand command = new RestoreStateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((CheckoutGuestDeliveryView) iterator.next()).restoreState();
        }

        viewCommands.afterApply(command);
    }

    public final class ShowErrorCommand
            extends ViewCommand {
        public final Throwable th;

        public ShowErrorCommand(Throwable th) {
            // Shares the tag "STATE" and ReplaceSameTagStrategy with HideProgressCommand and
            // RestoreStateCommand, so all three reach the strategy with the same tag; change them
            // together.
            super("STATE", ReplaceSameTagStrategy.class);
            this.th = th;
        }

        @Override
        public final void apply(MvpView view) {
            ((CheckoutGuestDeliveryView) view).showError(th);
        }
    }

    public final class HideProgressCommand
            extends ViewCommand {
        public HideProgressCommand() {
            super("STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((CheckoutGuestDeliveryView) view).hideProgress();
        }
    }

    public final class InitDeliveryDataCommand
            extends ViewCommand {
        public final List<DeliveryAndPaymentTypeEntity> data;

        /**
         * Accepts a raw List and stores it in the typed field, so the element type is enforced
         * only by the typed initDeliveryData parameter that builds this command.
         */
        public InitDeliveryDataCommand(List data) {
            super("initDeliveryData", AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public final void apply(MvpView view) {
            ((CheckoutGuestDeliveryView) view).initDeliveryData(data);
        }
    }

    public final class RestoreStateCommand
            extends ViewCommand {
        public RestoreStateCommand() {
            // Carries no data; restoreState is queued under the same "STATE" tag as the error and
            // progress commands.
            super("STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((CheckoutGuestDeliveryView) view).restoreState();
        }
    }
}
