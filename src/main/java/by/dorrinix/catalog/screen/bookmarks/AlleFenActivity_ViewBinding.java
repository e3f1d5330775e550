/*
 * Connects an AlleFenActivity to its views. The constructor looks up the toolbar, list,
 * empty-state image and empty-state text in source and stores them in the activity's fields, then
 * routes taps on the retry button to target.retry(). unbind() reverses all of this and may run
 * only once per binding.
 */
package by.dorrinix.catalog.screen.bookmarks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class AlleFenActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind() can null the activity's fields; it becomes null there, which marks the
   * binding as spent.
   */
  public AlleFenActivity target;

  /**
   * Kept only so unbind() can detach the click listener installed below.
   */
  public View retryButton;

  public AlleFenActivity_ViewBinding(final AlleFenActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recycler = Utils.castView(Utils.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.emptyImage = Utils.castView(Utils.findRequiredView(source, R.id.image_empty, "field 'emptyImage'"), R.id.image_empty, "field 'emptyImage'", ImageView.class);
    target.emptyText = Utils.castView(Utils.findRequiredView(source, R.id.text_empty, "field 'emptyText'"), R.id.text_empty, "field 'emptyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'retry'");
    retryButton = view;
    // The debouncing listener drops a second tap that arrives right after the first, so one burst
    // of taps calls retry() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retry();
      }
    });
  }

  @Override
  public void unbind() {
    AlleFenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind() fails the check above and throws instead
    // of touching the activity again.
    this.target = null;

    target.toolbar = null;
    target.recycler = null;
    target.emptyImage = null;
    target.emptyText = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the button
    // no longer keeps it reachable.
    retryButton.setOnClickListener(null);
    retryButton = null;
  }
}
