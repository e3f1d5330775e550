/*
 * Wires a ProductActivity to its layout: the constructor fills the toolbar, tab layout and pager
 * fields from views found by id, and makes the retry button call setUpProductRetry on click.
 * unbind reverses both steps by nulling the three fields and detaching the listener, and it can
 * succeed only once per binding because it clears target before anything else.
 */
package by.dorrinix.catalog.screen.product;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

import com.google.android.material.tabs.TabLayout;

public final class ProductActivity_ViewBinding implements Unbinder {
  public ProductActivity target;

  public View retryButton;

  public ProductActivity_ViewBinding(final ProductActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabs = Utils.castView(Utils.findRequiredView(source, R.id.tl_product_tabs, "field 'tabs'"), R.id.tl_product_tabs, "field 'tabs'", TabLayout.class);
    target.vpPages = Utils.castView(Utils.findRequiredView(source, R.id.vp_product_pager, "field 'vpPages'"), R.id.vp_product_pager, "field 'vpPages'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'setUpProductRetry'");
    // Kept so unbind can detach the listener, which would otherwise keep holding the activity
    // through its captured target.
    retryButton = view;
    // DebouncingOnClickListener filters rapid repeated taps, so one quick burst calls
    // setUpProductRetry once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUpProductRetry();
      }
    });
  }

  @Override
  public void unbind() {
    ProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabs = null;
    target.vpPages = null;

    retryButton.setOnClickListener(null);
    retryButton = null;
  }
}
