/*
 * Binds an empty-message view whose root is a LinearLayout, requiring an empty_description text
 * and an empty_error image and keeping only the text. The two constructors differ only in the
 * variant they fix: the three-argument one records 0 and the four-argument one, used by bind,
 * records 1.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import by.dorrinix.catalog.R;

import views.ViewFinder;

public final class EmptyViewBinding implements ViewBinding {
  public final int variant;
  public final LinearLayout root;
  public final LinearLayout container;
  public final TextView description;

  /**
   * CountrySearchBinding builds its nested empty state with this form, so that binding has variant
   * 0.
   */
  public EmptyViewBinding(LinearLayout root, LinearLayout container, TextView description) {
    this.variant = 0;
    this.root = root;
    this.container = container;
    this.description = description;
  }

  // Always creates variant 1; the last argument is not used.
  public EmptyViewBinding(LinearLayout root, LinearLayout container, TextView description,
                          int ignored) {
    this.variant = 1;
    this.root = root;
    this.container = container;
    this.description = description;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static EmptyViewBinding bind(View rootView) {
    int id;
    // A root of another type fails with ClassCastException before any child is looked up.
    LinearLayout root = (LinearLayout) rootView;
    missingId: {
      id = R.id.empty_description;
      TextView description = ViewFinder.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Must be present, though the binding keeps no field for it.
      id = R.id.empty_error;
      ImageView emptyError = ViewFinder.findChildViewById(rootView, id);
      if (emptyError == null) {
        break missingId;
      }

      // root is passed twice, so container and root are the same view.
      return new EmptyViewBinding(root, root, description, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
