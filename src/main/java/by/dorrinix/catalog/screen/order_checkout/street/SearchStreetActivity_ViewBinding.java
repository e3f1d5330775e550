/*
 * Binds SearchStreetActivity's toolbar, recycler, street input layout, error image and street text
 * field from the source view, and sends clicks on the retry button to target.retry(). Each lookup
 * throws if its id is missing from the source or the view has another type, so the layout must
 * provide all of them. unbind clears the activity's fields and the button's listener, and it fails
 * if called twice.
 */
package by.dorrinix.catalog.screen.order_checkout.street;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout;
import by.dorrinix.core.common.widget.TextInputEditTextAutofill;

public final class SearchStreetActivity_ViewBinding implements Unbinder {
  public SearchStreetActivity target;

  /**
   * Held only so that unbind can remove the click listener from the retry button.
   */
  public View retryView;

  public SearchStreetActivity_ViewBinding(final SearchStreetActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler, "field 'recyclerView'"), R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.streetContainer = Utils.castView(Utils.findRequiredView(source, R.id.street_container, "field 'streetContainer'"), R.id.street_container, "field 'streetContainer'", OnlinerInputLayout.class);
    target.imageError = Utils.castView(Utils.findRequiredView(source, R.id.image_error, "field 'imageError'"), R.id.image_error, "field 'imageError'", ImageView.class);
    target.street = Utils.castView(Utils.findRequiredView(source, R.id.street, "field 'street'"), R.id.street, "field 'street'", TextInputEditTextAutofill.class);
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'retry'");
    retryView = view;
    // Debouncing drops quick repeated taps, so a burst of clicks normally triggers only one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.retry();
      }
    });
  }

  @Override
  public void unbind() {
    SearchStreetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.streetContainer = null;
    target.imageError = null;
    target.street = null;

    // Removing the listener drops the anonymous class's reference to the activity, which it holds
    // through the final target parameter.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
