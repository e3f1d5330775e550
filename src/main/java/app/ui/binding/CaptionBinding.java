/*
 * Holds a ConstraintLayout root and one text label, both passed in ready-made, and returns that
 * root as the binding's view; nothing here inflates or looks up views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CaptionBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final TextView label;

  public CaptionBinding(ConstraintLayout root, TextView label) {
    this.root = root;
    this.label = label;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
