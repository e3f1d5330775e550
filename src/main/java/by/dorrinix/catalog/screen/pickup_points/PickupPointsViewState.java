/*
 * Moxy view state for the pickup points screen, queuing each view call as a command so that it can
 * be replayed to views that attach later. Progress, error and content commands share the "STATE"
 * tag, so the queue holds at most one of them, the latest: after showProgress and then showError,
 * a reattached view sees only the error. A selection is a one-shot command that is replayed once
 * and then dropped.
 */
package by.dorrinix.catalog.screen.pickup_points;

import pickup.point.PickupPointEntity;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class PickupPointsViewState extends MvpViewState<PickupPointsView> implements PickupPointsView {

    public final class ShowProgressCommand extends ViewCommand<PickupPointsView> {

        public ShowProgressCommand() {
            super("STATE", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PickupPointsView mvpView) {
            mvpView.showProgress();
        }
    }

    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        // Recording the command first keeps it even when no view is attached, and the direct calls
        // below then reach the views that are already attached.
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (PickupPointsView view : this.views) {
                view.showProgress();
            }
            // The tag strategy leaves the command queued after delivery, so it is replayed on
            // every later attach until another "STATE" command replaces it.
            this.viewCommands.afterApply(command);
        }
    }

    public final class ShowErrorCommand extends ViewCommand<PickupPointsView> {
        public final Throwable error;

        public ShowErrorCommand(Throwable error) {
            super("STATE", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(PickupPointsView mvpView) {
            mvpView.showError(error);
        }
    }

    @Override
    public void showError(Throwable error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (PickupPointsView view : this.views) {
                view.showError(error);
            }
            this.viewCommands.afterApply(command);
        }
    }

    public final class SelectPickupPointCommand extends ViewCommand<PickupPointsView> {
        public final PickupPointEntity pickupPoint;

        public SelectPickupPointCommand(PickupPointEntity pickupPoint) {
            // OneExecutionStateStrategy keeps this command only until it reaches a view. If none
            // is attached it waits in the queue, and afterApply removes it once it is delivered,
            // so a selection is not repeated on every reattach.
            super("selectPickupPoint", OneExecutionStateStrategy.class);
            this.pickupPoint = pickupPoint;
        }

        @Override
        public void apply(PickupPointsView mvpView) {
            mvpView.showSelectedPoint(pickupPoint);
        }
    }

    @Override
    public void showSelectedPoint(PickupPointEntity pickupPoint) {
        SelectPickupPointCommand command = new SelectPickupPointCommand(pickupPoint);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (PickupPointsView view : this.views) {
                view.showSelectedPoint(pickupPoint);
            }
            this.viewCommands.afterApply(command);
        }
    }

    public final class ShowContentCommand extends ViewCommand<PickupPointsView> {

        public ShowContentCommand() {
            // This shares the "STATE" tag with progress and error, so showing the list replaces a
            // queued progress or error state.
            super("STATE", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PickupPointsView mvpView) {
            mvpView.showPickupPoints();
        }
    }

    @Override
    public void showPickupPoints() {
        ShowContentCommand command = new ShowContentCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (PickupPointsView view : this.views) {
                view.showPickupPoints();
            }
            this.viewCommands.afterApply(command);
        }
    }
}
