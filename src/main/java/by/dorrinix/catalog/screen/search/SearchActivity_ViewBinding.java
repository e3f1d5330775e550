/*
 * Binds a search activity's layout to its fields: the app bar, toolbar, two recyclers (results
 * under the recycler id, history under history_recycler) and the empty-state image and texts are
 * looked up in source and stored on the target. Debounced clicks on the retry button call
 * setUpSearchRetry. unbind clears all those fields and the listener, and a second call throws
 * because target is already null.
 */
package by.dorrinix.catalog.screen.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

import com.google.android.material.appbar.AppBarLayout;

public final class SearchActivity_ViewBinding implements Unbinder {
  public SearchActivity target;

  public View buttonRetry;

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The results list is typed as the androidx RecyclerView here, unlike the app's own
    // RecyclerView type bound in the fragment binding.
    target.searchRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'searchRecycler'", RecyclerView.class);
    target.historyRecycler = Utils.findRequiredViewAsType(source, R.id.history_recycler, "field 'historyRecycler'", RecyclerView.class);
    target.imageEmpty = Utils.findRequiredViewAsType(source, R.id.image_empty, "field 'imageEmpty'", ImageView.class);
    target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.text_empty_title, "field 'tvEmptyTitle'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'tvEmpty'", TextView.class);
    // Each lookup throws if its id is absent from source, so every listed id must exist in the
    // layout.
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'setUpSearchRetry'");
    buttonRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUpSearchRetry();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appbar = null;
    target.toolbar = null;
    target.searchRecycler = null;
    target.historyRecycler = null;
    target.imageEmpty = null;
    target.tvEmptyTitle = null;
    target.tvEmpty = null;

    // Clearing the listener releases the anonymous class, which holds a reference to the activity.
    buttonRetry.setOnClickListener(null);
    buttonRetry = null;
  }
}
