/*
 * Butter Knife binding for the orders screen. On construction it looks up the toolbar, refresh
 * layout, list and empty-state views in source, stores them in the activity's fields and wires the
 * retry button to target.retry(). unbind reverses this: it clears each field it set and detaches
 * the click listener, so the activity stops holding the views. It can run only once per binding.
 */
package by.dorrinix.catalog.screen.orders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class OrdersActivity_ViewBinding implements Unbinder {
  public OrdersActivity target;

  public View buttonRetry;

  public OrdersActivity_ViewBinding(final OrdersActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong class throws during
    // construction, and the message names the field.
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.swiperefresh, "field 'swipeRefreshLayout'"), R.id.swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recycler = Utils.castView(Utils.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.imageEmpty = Utils.castView(Utils.findRequiredView(source, R.id.image_empty, "field 'imageEmpty'"), R.id.image_empty, "field 'imageEmpty'", ImageView.class);
    target.textEmpty = Utils.castView(Utils.findRequiredView(source, R.id.text_empty, "field 'textEmpty'"), R.id.text_empty, "field 'textEmpty'", TextView.class);
    // Stored as a plain View, so no cast step is needed.
    target.emptyContainer = Utils.findRequiredView(source, R.id.empty, "field 'emptyContainer'");
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'retry'");
    // Kept so unbind can detach the listener later.
    buttonRetry = view;
    // The debouncing listener drops repeated clicks that arrive together, so one tap triggers one
    // retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retry();
      }
    });
  }

  @Override
  public void unbind() {
    OrdersActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.swipeRefreshLayout = null;
    target.recycler = null;
    target.imageEmpty = null;
    target.textEmpty = null;
    target.emptyContainer = null;

    // buttonRetry is non-null here because the constructor always assigns it; the listener is
    // removed before the reference is dropped.
    buttonRetry.setOnClickListener(null);
    buttonRetry = null;
  }
}
