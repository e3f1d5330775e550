/*
 * Holds the eight views of an order status entry as final fields, each assigned once by the
 * constructor in parameter order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of one order status entry (layout view_order_status), looked up by OrderStatusView
 * itself and handed over in its constructor's order.
 */
public final class ViewOrderStatusBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final TextView comment;
  public final FrameLayout commentLayout;
  public final View divider;
  public final ImageView startGroup;
  public final TextView statusDate;
  public final ImageView statusIcon;
  public final TextView statusText;

  /**
   * The caller must pass the views in exactly this order. Swapping two views of the same type,
   * such as startGroup and statusIcon or comment and statusDate, would compile but bind wrongly.
   */
  public ViewOrderStatusBinding(ConstraintLayout rootView, TextView comment,
                                FrameLayout commentLayout, View divider, ImageView startGroup,
                                TextView statusDate, ImageView statusIcon, TextView statusText) {
    this.rootView = rootView;
    this.comment = comment;
    this.commentLayout = commentLayout;
    this.divider = divider;
    this.startGroup = startGroup;
    this.statusDate = statusDate;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
  }

  /**
   * The return type is narrowed to ConstraintLayout, so callers get the layout type without a
   * cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
