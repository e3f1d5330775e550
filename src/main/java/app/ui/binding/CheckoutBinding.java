/*
 * Inflates the checkout activity layout, checks that its back button, bottom bar, container, next
 * button and toolbar child are all present, and wraps them in one binding whose root is the
 * layout's LinearLayout. The toolbar child is bound in turn through ToolbarContainerBinding.bind,
 * so that binding's own required children are checked too. A missing view ends inflation with a
 * NullPointerException that names its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import by.dorrinix.catalog.R;
import by.dorrinix.core.common.widget.OnlinerTextView;

import views.ViewFinder;

public final class CheckoutBinding implements ViewBinding {
  /**
   * inflate sets 0; the constructor stores whatever value the caller passes.
   */
  public final int variant;
  public final LinearLayout root;
  public final ImageView back;
  public final ConstraintLayout bottombar;
  public final OnlinerTextView next;
  public final ToolbarContainerBinding toolbarLayout;

  public CheckoutBinding(LinearLayout root, ImageView backButton,
                         ConstraintLayout bottomBar, FrameLayout container, OnlinerTextView nextButton,
                         ToolbarContainerBinding toolbar, int variant) {
    this.variant = variant;
    this.root = root;
    this.back = backButton;
    this.bottombar = bottomBar;
    this.next = nextButton;
    this.toolbarLayout = toolbar;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static CheckoutBinding inflate(LayoutInflater inflater) {
    int id;
    // No parent is given and nothing is attached, so the caller must place getRoot() itself.
    View view = inflater.inflate(R.layout.activity_checkout, null, false);
    // Each lookup stores its id first, so a break out of this block leaves id naming the missing
    // view for the message built after the block.
    missingId: {
      id = R.id.back;
      ImageView backButton = ViewFinder.findChildViewById(view, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottombar;
      ConstraintLayout bottomBar = ViewFinder.findChildViewById(view, id);
      if (bottomBar == null) {
        break missingId;
      }

      // The container must exist for inflate to succeed, although the constructor keeps no field
      // for it.
      id = R.id.container;
      FrameLayout container = ViewFinder.findChildViewById(view, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.next;
      OnlinerTextView nextButton = ViewFinder.findChildViewById(view, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbar = ViewFinder.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarContainerBinding toolbar1 = ToolbarContainerBinding.bind(toolbar);

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CheckoutBinding((LinearLayout) view, backButton, bottomBar, container,
          nextButton, toolbar1, 0);
    }
    // For example, if only next is missing, id still holds its value and the message ends with
    // that resource's full name in package:id/next form.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
