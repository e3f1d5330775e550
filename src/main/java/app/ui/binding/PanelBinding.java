/*
 * Pairs a LinearLayout root with a nested RequestNotificationBinding for its content, both
 * supplied by the caller, and returns the root as the binding's view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.layout.binding.RequestNotificationBinding;

public final class PanelBinding implements ViewBinding {
  public final LinearLayout root;
  public final RequestNotificationBinding content;

  public PanelBinding(LinearLayout root, RequestNotificationBinding content) {
    this.root = root;
    this.content = content;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
