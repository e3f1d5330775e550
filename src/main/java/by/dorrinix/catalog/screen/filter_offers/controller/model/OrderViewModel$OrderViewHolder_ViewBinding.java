/*
 * Wires an offers order row. The text_value view becomes the holder's value field, and a debounced
 * click on it calls setUpOrder. button_remove is stored as button with no listener. The text view
 * is also kept in textValueView so that unbind can detach the listener set here.
 */
package by.dorrinix.catalog.screen.filter_offers.controller.model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

/**
 * Binds an offers order row. text_value is both the value field and the setUpOrder target.
 */
public final class OrderViewModel$OrderViewHolder_ViewBinding implements Unbinder {
  public OrderViewModel.OrderViewHolder target;

  public View textValueView;

  public OrderViewModel$OrderViewHolder_ViewBinding(final OrderViewModel.OrderViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text_value, "field 'value' and method 'setUpOrder'");
    target.value = Utils.castView(view, R.id.text_value, "field 'value'", TextView.class);
    textValueView = view;
    // The debouncing listener drops a second click that arrives before the main thread has run
    // again after the first, so a double tap does not call setUpOrder twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setUpOrder();
      }
    });
    target.button = Utils.findRequiredView(source, R.id.button_remove, "field 'button'");
  }

  @Override
  public void unbind() {
    OrderViewModel.OrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.value = null;
    target.button = null;

    // Removing the listener releases the anonymous class, which holds target.
    textValueView.setOnClickListener(null);
    textValueView = null;
  }
}
