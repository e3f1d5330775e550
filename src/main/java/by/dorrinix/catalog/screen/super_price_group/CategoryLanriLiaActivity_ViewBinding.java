/*
 * Connects a CategoryLanriLiaActivity to views found under a given root. The constructor fills the
 * activity's toolbar, list and filter button fields, then adds two click listeners that call back
 * into the activity. unbind undoes each of these steps. The binding keeps its own references to
 * the two clicked views so that unbind can remove their listeners after the activity fields are
 * cleared.
 */
package by.dorrinix.catalog.screen.super_price_group;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.core.common.widget.OnlinerExtendedFabButton;

/**
 * Binds the views and click handlers of CategoryLanriLiaActivity. unbind may run only once; a
 * second call throws.
 */
public final class CategoryLanriLiaActivity_ViewBinding implements Unbinder {
  public CategoryLanriLiaActivity target;

  public View buttonActionView;

  /**
   * The retry view has no field on the activity, so this reference is the only handle unbind has
   * to remove its listener.
   */
  public View buttonRetryView;

  public CategoryLanriLiaActivity_ViewBinding(final CategoryLanriLiaActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.super_prices_list, "field 'superPricesList'");
    target.superPricesList = Utils.castView(view, R.id.super_prices_list, "field 'superPricesList'", RecyclerView.class);
    // One lookup fills the filterButton field and also serves as the click source.
    // findRequiredView throws if the layout lacks button_action, so a wrong layout fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.button_action, "field 'filterButton' and method 'onButtonActionClick'");
    target.filterButton = Utils.castView(view, R.id.button_action, "field 'filterButton'", OnlinerExtendedFabButton.class);
    buttonActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonActionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'onButtonRetryClick'");
    buttonRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonRetryClick();
      }
    });
  }

  @Override
  public void unbind() {
    CategoryLanriLiaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.superPricesList = null;
    target.filterButton = null;

    // The anonymous listeners capture target, so leaving them attached would keep the activity
    // reachable from the views.
    buttonActionView.setOnClickListener(null);
    buttonActionView = null;
    buttonRetryView.setOnClickListener(null);
    buttonRetryView = null;
  }
}
