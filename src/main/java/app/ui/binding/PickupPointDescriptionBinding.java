/*
 * Holds the ten views of the pickup point description as final fields, each assigned once by the
 * constructor. getRoot returns root, which is kept apart from the parent field even though both
 * are ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of view_pickup_point_description, as PickupPointDescriptionView looks them up.
 */
public final class PickupPointDescriptionBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final Button buttonExplain;
  public final ImageView close;
  public final ConstraintLayout parent;
  public final TextView pickupPointAddress;
  public final TextView pickupPointCompany;
  public final TextView pickupPointConditions;
  public final TextView pickupPointStore;
  public final TextView pickupPointText;
  public final Button selectPickupPoint;

  /**
   * Arguments are stored as passed, with no null checks, so the caller must keep this order.
   * Swapping two of the TextViews or the two Buttons would still compile but would bind the wrong
   * view.
   */
  public PickupPointDescriptionBinding(ConstraintLayout root, Button buttonExplain, ImageView close,
      ConstraintLayout parent, TextView pickupPointAddress, TextView pickupPointCompany,
      TextView pickupPointConditions, TextView pickupPointStore, TextView pickupPointText,
      Button selectPickupPoint) {
    this.root = root;
    this.buttonExplain = buttonExplain;
    this.close = close;
    this.parent = parent;
    this.pickupPointAddress = pickupPointAddress;
    this.pickupPointCompany = pickupPointCompany;
    this.pickupPointConditions = pickupPointConditions;
    this.pickupPointStore = pickupPointStore;
    this.pickupPointText = pickupPointText;
    this.selectPickupPoint = selectPickupPoint;
  }

  /**
   * Returns root typed only as View, so a caller that needs ConstraintLayout methods reads the
   * root field instead.
   */
  @Override
  public View getRoot() {
    return root;
  }
}
