/*
 * Connects an OrderInfoActivity to views found under a source view. The constructor fills the
 * toolbar, recycler and swipe-refresh fields and makes the retry button call the activity's
 * retry(). unbind() reverses this by clearing those fields and the click listener. Each binding
 * can be unbound once.
 */
package by.dorrinix.catalog.screen.order_info;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class OrderInfoActivity_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind(), and that null is how a second unbind call is detected.
   */
  public OrderInfoActivity target;

  /**
   * Kept only so unbind() can remove the click listener from the same view it was set on.
   */
  public View retryView;

  public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView fails when the id is missing from the layout, and castView
    // fails when the found view is not a Toolbar, so a layout mismatch surfaces here at bind time.
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recycler = Utils.castView(Utils.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.swiperefresh, "field 'swipeRefreshLayout'"), R.id.swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'retry'");
    retryView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not call retry() twice
    // in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.retry();
      }
    });
  }

  @Override
  public void unbind() {
    OrderInfoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is already null
    // after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recycler = null;
    target.swipeRefreshLayout = null;

    // Removing the listener stops the anonymous class from holding on to the activity through the
    // button.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
