/*
 * Connects ShopActivity to its inflated layout. The constructor looks up the toolbar, the tab
 * strip and the pager by id and stores them in the activity's fields. It also routes clicks on the
 * retry button to setUpShopRetry. unbind undoes all of this and can run only after the
 * constructor, and at most once per instance.
 */
package by.dorrinix.catalog.screen.shop;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

import com.google.android.material.tabs.TabLayout;

public final class ShopActivity_ViewBinding implements Unbinder {
  public ShopActivity target;

  public View retryButton;

  public ShopActivity_ViewBinding(final ShopActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabs = Utils.castView(Utils.findRequiredView(source, R.id.tlShopTabs, "field 'tabs'"), R.id.tlShopTabs, "field 'tabs'", TabLayout.class);
    target.vpPages = Utils.castView(Utils.findRequiredView(source, R.id.vpShopPager, "field 'vpPages'"), R.id.vpShopPager, "field 'vpPages'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'setUpShopRetry'");
    retryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setUpShopRetry();
      }
    });
  }

  @Override
  public void unbind() {
    ShopActivity target = this.target;
    // A second unbind finds target already null and throws, so the fields and the listener are
    // cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabs = null;
    target.vpPages = null;

    // Removing the listener drops the anonymous click handler, which still holds a reference to
    // the activity through the captured target.
    retryButton.setOnClickListener(null);
    retryButton = null;
  }
}
