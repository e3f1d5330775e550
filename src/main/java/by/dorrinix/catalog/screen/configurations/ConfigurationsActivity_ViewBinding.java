/*
 * Binds ConfigurationsActivity to its layout. The constructor fills six activity fields from
 * source and attaches three debounced click handlers: one calls onRetryClick and two call
 * onCloseContainerClick. The activity has no fields for those three clickable views, so this
 * binding keeps them and unbind uses them to remove the listeners after it clears the activity's
 * fields.
 */
package by.dorrinix.catalog.screen.configurations;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class ConfigurationsActivity_ViewBinding implements Unbinder {
  public ConfigurationsActivity target;

  public View retryButtonView;

  public View closeContainerView;

  public View contentView;

  public ConfigurationsActivity_ViewBinding(final ConfigurationsActivity target, View source) {
    this.target = target;

    View view;
    target.configurations = Utils.castView(Utils.findRequiredView(source, R.id.configurations, "field 'configurations'"), R.id.configurations, "field 'configurations'", RecyclerView.class);
    // progress, error, content, rootContainer and animator are stored as plain View without
    // castView, so any view type under those ids is accepted.
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.error = Utils.findRequiredView(source, R.id.error, "field 'error'");
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.rootContainer = Utils.findRequiredView(source, R.id.rootContainer, "field 'rootContainer'");
    target.animator = Utils.findRequiredView(source, R.id.animator, "field 'animator'");
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'onRetryClick'");
    retryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeContainer, "method 'onCloseContainerClick'");
    closeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseContainerClick();
      }
    });
    // android.R.id.content is the platform id of the window's content frame. A tap there that no
    // clickable child consumes therefore runs onCloseContainerClick, the same handler as
    // closeContainer.
    view = Utils.findRequiredView(source, android.R.id.content, "method 'onCloseContainerClick'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseContainerClick();
      }
    });
  }

  @Override
  public void unbind() {
    ConfigurationsActivity target = this.target;
    // A repeated unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.configurations = null;
    target.progress = null;
    target.error = null;
    target.content = null;
    target.rootContainer = null;
    target.animator = null;

    // Removing the three listeners stops the views from holding the activity through the target
    // captured in each callback.
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
    closeContainerView.setOnClickListener(null);
    closeContainerView = null;
    contentView.setOnClickListener(null);
    contentView = null;
  }
}
