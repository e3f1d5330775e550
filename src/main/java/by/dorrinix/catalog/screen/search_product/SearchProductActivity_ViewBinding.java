/*
 * Binds the search-product screen's views from a layout root into the activity's fields and wires
 * the retry button to the activity's retry handler. unbind() nulls those fields and removes the
 * button's listener. The constructor runs once per binding, and unbind() may run only once after
 * it.
 */
package by.dorrinix.catalog.screen.search_product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView;

public class SearchProductActivity_ViewBinding implements Unbinder {
  public SearchProductActivity target;

  public View viewButtonRetry;

  public SearchProductActivity_ViewBinding(final SearchProductActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup goes through findRequiredView, so a layout lacking one of these ids fails here
    // instead of leaving a null field. The description string names the field in that failure.
    target.toolbar = Utils.b(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.b(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imageEmpty = Utils.b(Utils.findRequiredView(source, R.id.image_empty, "field 'imageEmpty'"), R.id.image_empty, "field 'imageEmpty'", ImageView.class);
    target.tvEmptyTitle = Utils.b(Utils.findRequiredView(source, R.id.text_empty_title, "field 'tvEmptyTitle'"), R.id.text_empty_title, "field 'tvEmptyTitle'", TextView.class);
    target.tvEmpty = Utils.b(Utils.findRequiredView(source, R.id.text_empty, "field 'tvEmpty'"), R.id.text_empty, "field 'tvEmpty'", TextView.class);
    // The button is kept in viewButtonRetry so unbind() can detach its listener later. The
    // debouncing listener ignores clicks that arrive in quick succession.
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'onButtonRetryClick'");
    viewButtonRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonRetryClick();
      }
    });
  }

  @Override
  public void unbind() {
    SearchProductActivity target = this.target;
    // target is cleared on the first call, so a second unbind() throws here instead of touching
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.imageEmpty = null;
    target.tvEmptyTitle = null;
    target.tvEmpty = null;

    viewButtonRetry.setOnClickListener(null);
    viewButtonRetry = null;
  }
}
