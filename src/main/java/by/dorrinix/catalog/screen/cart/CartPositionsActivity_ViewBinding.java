/*
 * Connects a CartPositionsActivity to its toolbar, list and three empty-state views, and sends
 * retry-button taps to target.retryClick(). The constructor runs once per binding. unbind() must
 * run at most once: it nulls the five fields and detaches the button's listener.
 */
package by.dorrinix.catalog.screen.cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class CartPositionsActivity_ViewBinding implements Unbinder {
  public CartPositionsActivity target;

  /**
   * Held only so unbind() can remove the listener; without it the button would keep the activity
   * reachable through the anonymous listener.
   */
  public View retryButton;

  public CartPositionsActivity_ViewBinding(final CartPositionsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recycler = Utils.castView(Utils.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.emptyImage = Utils.castView(Utils.findRequiredView(source, R.id.image_empty, "field 'emptyImage'"), R.id.image_empty, "field 'emptyImage'", ImageView.class);
    target.emptyText = Utils.castView(Utils.findRequiredView(source, R.id.text_empty, "field 'emptyText'"), R.id.text_empty, "field 'emptyText'", TextView.class);
    // Unlike the other empty-state views, this title view is required too, so a layout without
    // text_empty_title makes construction throw.
    target.emptyTitleText = Utils.castView(Utils.findRequiredView(source, R.id.text_empty_title, "field 'emptyTitleText'"), R.id.text_empty_title, "field 'emptyTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'retryClick'");
    retryButton = view;
    // Taps pass through a debouncing listener, so a quick double tap triggers retryClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retryClick();
      }
    });
  }

  @Override
  public void unbind() {
    CartPositionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes a repeated unbind() throw instead of silently
    // clearing again.
    this.target = null;

    target.toolbar = null;
    target.recycler = null;
    target.emptyImage = null;
    target.emptyText = null;
    target.emptyTitleText = null;

    // The listener has to be detached here because only this binding installed it.
    retryButton.setOnClickListener(null);
    retryButton = null;
  }
}
