/*
 * Wraps a Toolbar that is itself the root, keeping it as both toolbar and container.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {
  public final int variant;
  public final Toolbar toolbar;
  public final Toolbar container;

  public ToolbarBinding(Toolbar toolbar, Toolbar container, int variant) {
    this.variant = variant;
    this.toolbar = toolbar;
    this.container = container;
  }

  @Override
  public View getRoot() {
    return toolbar;
  }

  public static ToolbarBinding bind(View rootView) {
    // Throws ClassCastException for a root that is not a Toolbar; bind always records variant 0.
    Toolbar container = (Toolbar) rootView;
    return new ToolbarBinding((Toolbar) rootView, container, 0);
  }
}
