/*
 * Moxy view state for the pickup point description screen. showPickupPoint wraps its argument in a
 * ShowDescriptionCommand, records it in the command queue, then calls every attached view, and a
 * view that attaches later gets the recorded command replayed through apply.
 */
package by.dorrinix.catalog.screen.pickup_point_desc;

import pickup.point.PickupPointEntity;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;

public final class PickupPointDescViewState extends MvpViewState<PickupPointDescriptionView2> implements PickupPointDescriptionView2 {

    public final class ShowDescriptionCommand extends ViewCommand<PickupPointDescriptionView2> {
        public final PickupPointEntity pickupPoint;

        public ShowDescriptionCommand(PickupPointEntity pickupPoint) {
            // The "STATE" tag with AddToEndSingleTagStrategy drops any earlier queued command with
            // that tag, so only the newest pickup point is replayed.
            super("STATE", AddToEndSingleTagStrategy.class);
            this.pickupPoint = pickupPoint;
        }

        @Override
        public void apply(PickupPointDescriptionView2 mvpView) {
            mvpView.showPickupPoint(pickupPoint);
        }
    }

    @Override
    public void showPickupPoint(PickupPointEntity pickupPoint) {
        ShowDescriptionCommand command = new ShowDescriptionCommand(pickupPoint);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (PickupPointDescriptionView2 view : this.views) {
                view.showPickupPoint(pickupPoint);
            }
            this.viewCommands.afterApply(command);
        }
    }
}
