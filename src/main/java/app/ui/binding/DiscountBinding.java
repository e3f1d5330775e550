/*
 * Binds an existing discount badge view: it requires a discount_size text and an image_discount
 * image among the root's children, and keeps the text plus the root. A missing child ends in a
 * NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import by.dorrinix.catalog.R;

import views.ViewFinder;

public final class DiscountBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final TextView discountText;
  /**
   * Always the same object as root when built by bind.
   */
  public final ConstraintLayout container;

  public DiscountBinding(ConstraintLayout root, TextView discountText,
                         ConstraintLayout container) {
    this.root = root;
    this.discountText = discountText;
    this.container = container;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static DiscountBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.discount_size;
      TextView discountText = ViewFinder.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      // Checked only so that the layout must contain it; the image is not stored in the binding.
      id = R.id.image_discount;
      ImageView imageDiscount = ViewFinder.findChildViewById(rootView, id);
      if (imageDiscount == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast runs only after both children were found, so
      // a missing child is reported before a wrong root type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new DiscountBinding((ConstraintLayout) rootView, discountText, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
