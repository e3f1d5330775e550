/*
 * Binds ConfigurationsSwitchActivity to its layout. The constructor fills fourteen activity fields
 * from source. It then attaches three debounced click handlers: closeContainer and the window's
 * content frame both call onCloseContainerClick, and button_retry calls onRetryClick. The binding
 * keeps those three views in its own fields so that unbind can strip their listeners after nulling
 * the fourteen activity fields. A second unbind throws because target is already null.
 */
package by.dorrinix.catalog.screen.configurations_switch;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class ConfigurationsSwitchActivity_ViewBinding implements Unbinder {
  public ConfigurationsSwitchActivity target;

  public View closeContainerView;

  public View contentView;

  public View retryButtonView;

  public ConfigurationsSwitchActivity_ViewBinding(final ConfigurationsSwitchActivity target,
      View source) {
    this.target = target;

    View view;
    target.switchMapRecycler = Utils.castView(Utils.findRequiredView(source, R.id.switchMap, "field 'switchMapRecycler'"), R.id.switchMap, "field 'switchMapRecycler'", RecyclerView.class);
    // The evlaDorContainer field is filled from the view with id selviVexContainer, an id that
    // does not match the field name; the message string names the field, so a lookup failure
    // points at evlaDorContainer.
    target.evlaDorContainer = Utils.castView(Utils.findRequiredView(source, R.id.selviVexContainer, "field 'evlaDorContainer'"), R.id.selviVexContainer, "field 'evlaDorContainer'", ViewGroup.class);
    target.evlaDorPriceRange = Utils.castView(Utils.findRequiredView(source, R.id.evlaDorPriceRange, "field 'evlaDorPriceRange'"), R.id.evlaDorPriceRange, "field 'evlaDorPriceRange'", TextView.class);
    target.evlaDorCount = Utils.castView(Utils.findRequiredView(source, R.id.evlaDorCount, "field 'evlaDorCount'"), R.id.evlaDorCount, "field 'evlaDorCount'", TextView.class);
    target.offerPriceRange = Utils.castView(Utils.findRequiredView(source, R.id.offerPriceRange, "field 'offerPriceRange'"), R.id.offerPriceRange, "field 'offerPriceRange'", TextView.class);
    target.offerCount = Utils.castView(Utils.findRequiredView(source, R.id.offerCount, "field 'offerCount'"), R.id.offerCount, "field 'offerCount'", TextView.class);
    target.switchMapContainer = Utils.castView(Utils.findRequiredView(source, R.id.switchMapContainer, "field 'switchMapContainer'"), R.id.switchMapContainer, "field 'switchMapContainer'", ViewGroup.class);
    target.pricesContainer = Utils.castView(Utils.findRequiredView(source, R.id.pricesContainer, "field 'pricesContainer'"), R.id.pricesContainer, "field 'pricesContainer'", ViewGroup.class);
    target.progressContainer = Utils.castView(Utils.findRequiredView(source, R.id.progressContainer, "field 'progressContainer'"), R.id.progressContainer, "field 'progressContainer'", ViewGroup.class);
    // closeContainer is both a field and a click target, so a single lookup is cast for the field
    // and the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.closeContainer, "field 'closeContainer' and method 'onCloseContainerClick'");
    target.closeContainer = Utils.castView(view, R.id.closeContainer, "field 'closeContainer'", ViewGroup.class);
    closeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseContainerClick();
      }
    });
    // animator and rootContainer are cast to ViewGroup here, so a layout that puts a plain View
    // under either id fails at bind time.
    target.animator = Utils.castView(Utils.findRequiredView(source, R.id.animator, "field 'animator'"), R.id.animator, "field 'animator'", ViewGroup.class);
    target.rootContainer = Utils.castView(Utils.findRequiredView(source, R.id.rootContainer, "field 'rootContainer'"), R.id.rootContainer, "field 'rootContainer'", ViewGroup.class);
    // progress and error are stored uncast as View, so any view type under those ids is accepted.
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.error = Utils.findRequiredView(source, R.id.error, "field 'error'");
    // The window's content frame gets the same onCloseContainerClick handler as closeContainer, so
    // a tap outside any clickable child triggers it as well.
    view = Utils.findRequiredView(source, android.R.id.content, "method 'onCloseContainerClick'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseContainerClick();
      }
    });
    // The activity has no field for button_retry; its view is kept only in retryButtonView so that
    // unbind can reach it.
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'onRetryClick'");
    retryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryClick();
      }
    });
  }

  @Override
  public void unbind() {
    ConfigurationsSwitchActivity target = this.target;
    // Throws when the bindings were already cleared, so the activity must call unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared, so the activity keeps no views from a
    // layout it no longer uses.
    target.switchMapRecycler = null;
    target.evlaDorContainer = null;
    target.evlaDorPriceRange = null;
    target.evlaDorCount = null;
    target.offerPriceRange = null;
    target.offerCount = null;
    target.switchMapContainer = null;
    target.pricesContainer = null;
    target.progressContainer = null;
    target.closeContainer = null;
    target.animator = null;
    target.rootContainer = null;
    target.progress = null;
    target.error = null;

    // The three listeners each capture target, so they are removed before the binding drops its
    // own references to the views.
    closeContainerView.setOnClickListener(null);
    closeContainerView = null;
    contentView.setOnClickListener(null);
    contentView = null;
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
  }
}
