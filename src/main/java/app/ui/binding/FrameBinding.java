/*
 * Holds a FrameLayout root, a FrameLayout content view and a variant number, all as given, and
 * returns the root as the binding's view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {
  public final int variant;
  public final FrameLayout root;
  public final FrameLayout content;

  public FrameBinding(FrameLayout root, FrameLayout content, int variant) {
    this.variant = variant;
    this.root = root;
    this.content = content;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
