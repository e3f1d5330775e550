/*
 * Connects a TellenixCreateUnavailableActivity to its layout with ButterKnife. The constructor
 * looks up the toolbar and message views by id and stores them in the activity, then sends
 * debounced clicks on the agree view to onAgreeClick. unbind reverses each of these steps and may
 * run only once.
 */
package by.dorrinix.catalog.screen.tellenix.create.unavailable;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class TellenixCreateUnavailableActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it first so that a second unbind call throws.
   */
  public TellenixCreateUnavailableActivity target;

  /**
   * Kept only so unbind can detach the click listener. That listener captures target, so leaving
   * it attached would keep the activity reachable from the view.
   */
  public View agreeView;

  public TellenixCreateUnavailableActivity_ViewBinding(final TellenixCreateUnavailableActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if source has no view with this id; the quoted text names the binding in that error.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.message, "field 'messageView'");
    target.messageView = Utils.castView(view, R.id.message, "field 'messageView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.agree, "method 'onAgreeClick'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAgreeClick();
      }
    });
  }

  @Override
  public void unbind() {
    TellenixCreateUnavailableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.messageView = null;

    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
