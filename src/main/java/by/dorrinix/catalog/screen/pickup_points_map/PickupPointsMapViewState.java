/*
 * Moxy view state for the pickup points map. showLoading is recorded as a one-shot command, and
 * showPickupPoints as a "STATE"-tagged command that holds the points, a timestamp and the map
 * bounds. The tagged command replaces any earlier one, so a view attaching later redraws only the
 * latest points and viewport, while a queued loading command is delivered once and then dropped.
 */
package by.dorrinix.catalog.screen.pickup_points_map;

import com.yandex.mapkit.geometry.BoundingBox;

import java.util.List;

import pickup.point.PickupPointEntity;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class PickupPointsMapViewState extends MvpViewState<PickupPointsMapView> implements PickupPointsMapView {

    @Override
    public void showLoading(boolean includeSeller) {
        // includeSeller goes into the command's isVisible field, which apply passes back to
        // showLoading as the same boolean.
        StartPickupPointScreenCommand command = new StartPickupPointScreenCommand(includeSeller);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (PickupPointsMapView view : this.views) {
                view.showLoading(includeSeller);
            }
            // For OneExecutionStateStrategy this removes the command once it has reached the
            // views. With no view attached this line is skipped and the command stays queued.
            this.viewCommands.afterApply(command);
        }
    }

    public final class StartPickupPointScreenCommand extends ViewCommand<PickupPointsMapView> {
        public final boolean isVisible;

        public StartPickupPointScreenCommand(boolean isVisible) {
            super("startPickupPointScreen", OneExecutionStateStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(PickupPointsMapView mvpView) {
            mvpView.showLoading(isVisible);
        }
    }

    @Override
    public void showPickupPoints(List<PickupPointEntity> pickupPoints, Long timestamp, BoundingBox bounds) {
        ShowPickupPointsOnMapCommand command = new ShowPickupPointsOnMapCommand(pickupPoints, timestamp, bounds);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (PickupPointsMapView view : this.views) {
                view.showPickupPoints(pickupPoints, timestamp, bounds);
            }
            this.viewCommands.afterApply(command);
        }
    }

    public final class ShowPickupPointsOnMapCommand extends ViewCommand<PickupPointsMapView> {
        public final List<PickupPointEntity> pickupPoints;
        public final Long timestamp;
        public final BoundingBox viewport;

        public ShowPickupPointsOnMapCommand(List<PickupPointEntity> pickupPoints, Long timestamp, BoundingBox viewport) {
            // The bounds given to showPickupPoints are kept here as viewport, and replay sends
            // them back as its third argument.
            super("STATE", AddToEndSingleTagStrategy.class);
            this.pickupPoints = pickupPoints;
            this.timestamp = timestamp;
            this.viewport = viewport;
        }

        @Override
        public void apply(PickupPointsMapView mvpView) {
            mvpView.showPickupPoints(pickupPoints, timestamp, viewport);
        }
    }
}
