/*
 * Binds ProductsActivity to its layout. The constructor finds the pager, toolbar, tabs and filter
 * button by id and writes them into the activity's fields, throwing if a view is missing or has
 * the wrong type. It also wires the action and retry buttons to the activity's click methods.
 * unbind may run once; it nulls those fields and removes both listeners.
 */
package by.dorrinix.catalog.screen.products;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.core.common.widget.OnlinerExtendedFabButton;

import com.google.android.material.tabs.TabLayout;

public final class ProductsActivity_ViewBinding implements Unbinder {
  public ProductsActivity target;

  /**
   * Kept so unbind can remove the click listener later; the same view also sits in the activity's
   * filterButton field.
   */
  public View buttonActionView;

  public View buttonRetryView;

  public ProductsActivity_ViewBinding(final ProductsActivity target, View source) {
    this.target = target;

    View view;
    target.productsPager = Utils.castView(Utils.findRequiredView(source, R.id.productsPager, "field 'productsPager'"), R.id.productsPager, "field 'productsPager'", ViewPager2.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabs = Utils.castView(Utils.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.button_action, "field 'filterButton' and method 'onFilterClick'");
    target.filterButton = Utils.castView(view, R.id.button_action, "field 'filterButton'", OnlinerExtendedFabButton.class);
    buttonActionView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click's
    // re-enable has run, so a fast double tap calls onFilterClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterClick();
      }
    });
    // The retry button gets a click handler but no field in the activity.
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'onButtonRetryClick'");
    buttonRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonRetryClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProductsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second unbind fails at the check above instead of
    // touching released views.
    this.target = null;

    target.productsPager = null;
    target.toolbar = null;
    target.tabs = null;
    target.filterButton = null;

    buttonActionView.setOnClickListener(null);
    buttonActionView = null;
    buttonRetryView.setOnClickListener(null);
    buttonRetryView = null;
  }
}
