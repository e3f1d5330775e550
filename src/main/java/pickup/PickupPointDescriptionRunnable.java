/*
 * Runs one of two static PickupPointDescriptionView actions on a given view, chosen by an action
 * code.
 */
package pickup;

import by.dorrinix.catalog.ui.view.pickup_point.PickupPointDescriptionView;

public final class PickupPointDescriptionRunnable implements Runnable {

    public final int action;
    public final PickupPointDescriptionView view;

    public PickupPointDescriptionRunnable(PickupPointDescriptionView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                PickupPointDescriptionView.animateIn(view);
                break;
            // Any action other than 0, not only 1, calls notifyHeight.
            default:
                PickupPointDescriptionView.notifyHeight(view);
                break;
        }
    }
}
