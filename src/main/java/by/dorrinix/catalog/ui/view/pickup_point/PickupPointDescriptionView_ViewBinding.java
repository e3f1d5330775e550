/*
 * Connects a PickupPointDescriptionView to its layout. The constructor looks up each required
 * child of the source view and stores it in the target's fields. It also attaches debounced click
 * listeners that forward to the target's startExplainScreen, selectPickupPoint and close methods.
 * The three clickable views are kept in this object as well, so unbind can detach their listeners.
 * unbind clears the target's fields and those listeners, and it may run only once per binding.
 */
package by.dorrinix.catalog.ui.view.pickup_point;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class PickupPointDescriptionView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the guard in unbind reads that null as "already released".
   */
  public PickupPointDescriptionView target;

  public View buttonExplainView;

  public View selectPickupPointView;

  public View closeView;

  /**
   * Butter Knife's findRequiredView fails when an id is absent from source, so every id used here
   * must exist in the inflated layout. Each description string only names the field or method for
   * that error.
   */
  public PickupPointDescriptionView_ViewBinding(final PickupPointDescriptionView target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
    target.parent = view;
    view = Utils.findRequiredView(source, R.id.pickup_point_conditions, "field 'pickupPointConditions'");
    target.pickupPointConditions = Utils.b(view, R.id.pickup_point_conditions, "field 'pickupPointConditions'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pickup_point_address, "field 'pickupPointAddress'");
    target.pickupPointAddress = Utils.b(view, R.id.pickup_point_address, "field 'pickupPointAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pickup_point_text, "field 'pickupPointPayments'");
    target.pickupPointPayments = Utils.b(view, R.id.pickup_point_text, "field 'pickupPointPayments'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pickup_point_store, "field 'pickupPointStore'");
    target.pickupPointStore = Utils.b(view, R.id.pickup_point_store, "field 'pickupPointStore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pickup_point_company, "field 'pickupPointCompany'");
    target.pickupPointCompany = Utils.b(view, R.id.pickup_point_company, "field 'pickupPointCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_explain, "field 'buttonExplain' and method 'startExplainScreen'");
    target.buttonExplain = view;
    buttonExplainView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not start
    // the explain screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startExplainScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_pickup_point, "field 'selectPickupPoint' and method 'selectPickupPoint'");
    target.selectPickupPoint = view;
    selectPickupPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectPickupPoint();
      }
    });
    // The close view has no field in the target and is held only in closeView, so unbind can still
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    PickupPointDescriptionView target = this.target;
    // A second unbind call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.pickupPointConditions = null;
    target.pickupPointAddress = null;
    target.pickupPointPayments = null;
    target.pickupPointStore = null;
    target.pickupPointCompany = null;
    target.buttonExplain = null;
    target.selectPickupPoint = null;

    // The listeners are removed as well as the references dropped, because each anonymous listener
    // captures target and would otherwise keep it reachable from the views.
    buttonExplainView.setOnClickListener(null);
    buttonExplainView = null;
    selectPickupPointView.setOnClickListener(null);
    selectPickupPointView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
