/*
 * Binds a toolbar container whose root holds a progress bar and a toolbar row, the row bound in
 * turn through ToolbarBinding. bind always builds variant 8 with a FrameLayout root, and getRoot
 * picks the cast it applies to root from the variant. The toolbar and progressBar fields are
 * loosely typed, so getToolbarView and getToolbarProgress cast them back and throw
 * ClassCastException when they hold other types.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import by.dorrinix.catalog.R;

import views.ViewFinder;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ToolbarContainerBinding implements ViewBinding {
  /**
   * Chooses the cast in getRoot: 0 or 8 gives FrameLayout, 1 to 4, 6 and 7 give ConstraintLayout,
   * 5 gives CardView, and any other value gives RelativeLayout.
   */
  public final int variant;
  public final ViewGroup root;
  public final View frame;
  public final View progressBar;
  /**
   * Declared as Object so it can hold either a plain view from the first constructor or a
   * ToolbarBinding from the second, as bind stores.
   */
  public final Object toolbar;

  /**
   * Takes the toolbar as a View and the frame as a TextView; getToolbarView only succeeds when
   * toolbar holds a ToolbarBinding, which a View argument is not.
   */
  public ToolbarContainerBinding(ViewGroup root, View progressBar, View toolbar,
                                 TextView frame, int variant) {
    this.variant = variant;
    this.root = root;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.frame = frame;
  }

  public ToolbarContainerBinding(ViewGroup root, View frame, View progressBar,
                                 Object toolbar, int variant) {
    this.variant = variant;
    this.root = root;
    this.frame = frame;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  /**
   * Throws ClassCastException when root is not a ConstraintLayout, as with bind's FrameLayout
   * root.
   */
  public ConstraintLayout getConstraintRoot() {
    return (ConstraintLayout) root;
  }

  /** The toolbar row that bind() finds under toolbar_view. */
  public ToolbarBinding getToolbarView() {
    return (ToolbarBinding) toolbar;
  }

  /** The progress bar that bind() finds under toolbarProgress. */
  public MaterialProgressBar getToolbarProgress() {
    return (MaterialProgressBar) progressBar;
  }

  // The variant decides which layout type the root view is expected to be.
  @Override
  public View getRoot() {
    // A root whose real type does not match the variant's cast throws ClassCastException; bind's
    // variant 8 takes the FrameLayout branch, which matches the root bind casts.
    switch (variant) {
      case 0:
      case 8:
        return (FrameLayout) root;
      case 1:
      case 2:
      case 3:
      case 4:
      case 6:
      case 7:
        return getConstraintRoot();
      case 5:
        return (CardView) root;
      default:
        return (RelativeLayout) root;
    }
  }

  public static ToolbarContainerBinding bind(View rootView) {
    int id;
    // Casts before the lookups, so a root that is not a FrameLayout fails before any child is
    // checked.
    FrameLayout root = (FrameLayout) rootView;
    missingId: {
      id = R.id.toolbarProgress;
      MaterialProgressBar toolbarProgress = ViewFinder.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      View toolbarView = ViewFinder.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // ToolbarBinding.bind casts this view to Toolbar, so toolbar_view must be a Toolbar.
      ToolbarBinding toolbarView1 = ToolbarBinding.bind(toolbarView);

      // root fills both root and frame, and the ToolbarBinding goes into the Object toolbar slot
      // that getToolbarView casts back.
      return new ToolbarContainerBinding(root, root, toolbarProgress, toolbarView1, 8);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
