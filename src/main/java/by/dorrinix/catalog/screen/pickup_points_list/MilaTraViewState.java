/*
 * Moxy view state for the pickup point list screen. showPickupPoints records the list, filter
 * text, selected points and timestamp in one command before passing them to the attached views,
 * and openDescription records a one-shot command. The list command is the only one tagged "STATE",
 * so each call replaces the previous one and a reattached view gets only the latest list.
 */
package by.dorrinix.catalog.screen.pickup_points_list;

import java.util.List;

import pickup.point.PickupPointEntity;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class MilaTraViewState extends MvpViewState<MilaTraView> implements MilaTraView {

    public final class ShowMilaTraCommand extends ViewCommand<MilaTraView> {
        public final List<PickupPointEntity> pickupPoints;
        public final String filter;
        public final List<PickupPointEntity> selectedPoints;
        public final Long timestamp;

        public ShowMilaTraCommand(List<PickupPointEntity> pickupPoints, String filter, List<PickupPointEntity> selectedPoints, Long timestamp) {
            super("STATE", AddToEndSingleTagStrategy.class);
            this.pickupPoints = pickupPoints;
            this.filter = filter;
            this.selectedPoints = selectedPoints;
            this.timestamp = timestamp;
        }

        @Override
        public void apply(MilaTraView mvpView) {
            mvpView.showPickupPoints(pickupPoints, filter, selectedPoints, timestamp);
        }
    }

    @Override
    public void showPickupPoints(List<PickupPointEntity> pickupPoints, String filter, List<PickupPointEntity> selectedPoints, Long timestamp) {
        // The command is built and queued before the view check, so the list is kept even when no
        // view is attached.
        ShowMilaTraCommand command = new ShowMilaTraCommand(pickupPoints, filter, selectedPoints, timestamp);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (MilaTraView view : this.views) {
                view.showPickupPoints(pickupPoints, filter, selectedPoints, timestamp);
            }
            this.viewCommands.afterApply(command);
        }
    }

    public final class StartPickupPointDescriptionCommand extends ViewCommand<MilaTraView> {
        public final boolean isDescriptionShown;

        public StartPickupPointDescriptionCommand(boolean isDescriptionShown) {
            // As a one-shot command it is kept only until it is delivered to a view, so opening
            // the description happens once rather than on each reattach.
            super("startPickupPointDescription", OneExecutionStateStrategy.class);
            this.isDescriptionShown = isDescriptionShown;
        }

        @Override
        public void apply(MilaTraView mvpView) {
            mvpView.openDescription(isDescriptionShown);
        }
    }

    @Override
    public void openDescription(boolean showOnMap) {
        // The showOnMap argument is stored in the command's isDescriptionShown field and passed
        // back unchanged to openDescription on replay.
        StartPickupPointDescriptionCommand command = new StartPickupPointDescriptionCommand(showOnMap);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (MilaTraView view : this.views) {
                view.openDescription(showOnMap);
            }
            this.viewCommands.afterApply(command);
        }
    }
}
