/*
 * Holds views of the payment timeout screen. The rootView argument is stored as haulerView and the
 * haulerView argument as haulerView2. The layout, icon, title and message arguments are accepted
 * but not kept.
 */
package by.dorrinix.payment.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.futured.hauler.HaulerView;

public final class ActivityPaymentTimeoutBinding {

    public final CoordinatorLayout coordinator;
    public final HaulerView haulerView2;
    public final Button button;
    public final HaulerView haulerView;

    public ActivityPaymentTimeoutBinding(HaulerView rootView, ConstraintLayout layout, HaulerView haulerView,
                                         CoordinatorLayout coordinator, Button button, ImageView icon,
                                         TextView title, TextView message) {
        this.haulerView = rootView;
        this.haulerView2 = haulerView;
        this.coordinator = coordinator;
        this.button = button;
    }

}
