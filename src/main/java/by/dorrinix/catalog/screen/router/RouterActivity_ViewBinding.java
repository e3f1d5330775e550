/*
 * Connects a router activity to its layout: it stores the toolbar on the target and attaches
 * debounced click listeners to two retry buttons, the internal one calling setUpRetryInternal and
 * the external one calling setUpRetryExternal, while unbind nulls the toolbar and both listeners
 * and throws if called twice.
 */
package by.dorrinix.catalog.screen.router;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class RouterActivity_ViewBinding implements Unbinder {
  public RouterActivity target;

  public View buttonRetryInternal;

  public View buttonRetryExternal;

  public RouterActivity_ViewBinding(final RouterActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The local view is reused for each button, so each is saved to its own field first so unbind
    // can reach it later.
    view = Utils.findRequiredView(source, R.id.button_retry_internal, "method 'setUpRetryInternal'");
    buttonRetryInternal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUpRetryInternal();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_retry_external, "method 'setUpRetryExternal'");
    buttonRetryExternal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUpRetryExternal();
      }
    });
  }

  @Override
  public void unbind() {
    RouterActivity target = this.target;
    // Guards against a second unbind, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    buttonRetryInternal.setOnClickListener(null);
    buttonRetryInternal = null;
    buttonRetryExternal.setOnClickListener(null);
    buttonRetryExternal = null;
  }
}
