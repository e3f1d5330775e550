/*
 * Wraps any single view as a binding's root without casting or checking it; bind just forwards the
 * view it receives.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class SingleViewBinding implements ViewBinding {
  public final View root;

  // The second argument is not used.
  public SingleViewBinding(View root, int ignored) {
    this.root = root;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static SingleViewBinding bind(View rootView) {
    return new SingleViewBinding(rootView, 0);
  }
}
