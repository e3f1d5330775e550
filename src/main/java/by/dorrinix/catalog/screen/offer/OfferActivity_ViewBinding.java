/*
 * Connects OfferActivity to the offer screen's views by looking up the drag layout, snackbar
 * container and list in the given root view and storing them in the activity's fields. It also
 * makes the retry button call OfferActivity.retry. The constructor must run before these fields
 * are used, and unbind later clears both the fields and the click listener. unbind may be called
 * only once per binding.
 */
package by.dorrinix.catalog.screen.offer;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

import app.futured.hauler.HaulerView;

public final class OfferActivity_ViewBinding implements Unbinder {
  public OfferActivity target;

  /**
   * Keeps the retry button so unbind can detach its listener; the activity has no field for this
   * view.
   */
  public View buttonRetryView;

  public OfferActivity_ViewBinding(final OfferActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field if the id is not found under source,
    // and castView throws if the view found is not of the expected class.
    target.dragLayout = Utils.castView(Utils.findRequiredView(source, R.id.drag_layout, "field 'dragLayout'"), R.id.drag_layout, "field 'dragLayout'", HaulerView.class);
    target.snackbarContent = Utils.castView(Utils.findRequiredView(source, R.id.snackbarContent, "field 'snackbarContent'"), R.id.snackbarContent, "field 'snackbarContent'", CoordinatorLayout.class);
    target.recycler = Utils.castView(Utils.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'retry'");
    buttonRetryView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // rapid taps do not queue several retry calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retry();
      }
    });
  }

  @Override
  public void unbind() {
    OfferActivity target = this.target;
    // Setting target to null first means a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dragLayout = null;
    target.snackbarContent = null;
    target.recycler = null;

    // Removing the listener drops the anonymous listener, which holds the activity.
    buttonRetryView.setOnClickListener(null);
    buttonRetryView = null;
  }
}
