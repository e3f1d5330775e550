/*
 * Looks up the activity's toolbar, progress view and status text under a layout root and makes a
 * click on the status text call tearDownOffers. Every lookup fails fast if its id is missing, so
 * the layout must contain all three ids; unbind undoes everything exactly once.
 */
package by.dorrinix.catalog.screen.filter_offers.main;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class MainOffersFilterActivity_ViewBinding implements Unbinder {
  public MainOffersFilterActivity target;

  /**
   * Kept so unbind can still detach the click listener after the activity's own textStatus field
   * has been cleared.
   */
  public View statusView;

  public MainOffersFilterActivity_ViewBinding(final MainOffersFilterActivity target, View source) {

    this.target = target;

    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarProgress = Utils.findRequiredView(source, R.id.toolbarProgress, "field 'toolbarProgress'");
    View view;
    view = Utils.findRequiredView(source, R.id.text_status, "field 'textStatus' and method 'tearDownOffers'");
    target.textStatus = Utils.castView(view, R.id.text_status, "field 'textStatus'", TextView.class);
    statusView = view;
    // The listener holds the final target, so it has to be removed in unbind or later clicks would
    // still call tearDownOffers on the unbound activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.tearDownOffers();
      }
    });
  }

  @Override
  public void unbind() {
    MainOffersFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.toolbar = null;
    target.toolbarProgress = null;
    target.textStatus = null;

    statusView.setOnClickListener(null);
    statusView = null;
  }
}
