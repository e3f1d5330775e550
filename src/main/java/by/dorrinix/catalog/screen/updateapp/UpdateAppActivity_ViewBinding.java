/*
 * Fills UpdateAppActivity's server message field and sends clicks on the update-now view to
 * onUpdateAppNowClicked. unbind clears the field, removes the listener, and throws if the binding
 * was already cleared.
 */
package by.dorrinix.catalog.screen.updateapp;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public class UpdateAppActivity_ViewBinding implements Unbinder {
  public UpdateAppActivity target;

  /**
   * Only the click source is kept here, because the activity has no field for it and unbind must
   * remove its listener.
   */
  public View updateAppNowView;

  public UpdateAppActivity_ViewBinding(final UpdateAppActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.serverMessageView, "field 'serverMessageView'");
    target.serverMessageView = Utils.b(view, R.id.serverMessageView, "field 'serverMessageView'", TextView.class);
    // findRequiredView throws if the layout has no updateAppNowView, so a missing button fails at
    // bind time.
    view = Utils.findRequiredView(source, R.id.updateAppNowView, "method 'onUpdateAppNowClicked'");
    updateAppNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUpdateAppNowClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateAppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serverMessageView = null;

    updateAppNowView.setOnClickListener(null);
    updateAppNowView = null;
  }
}
