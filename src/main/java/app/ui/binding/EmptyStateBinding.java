/*
 * Binds an empty-state view whose root is a NestedScrollView holding an image, a text and a title,
 * all required. The constructor stores each view twice, once under short names and once under the
 * layout-id names, so both sets of fields always point to the same objects.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import by.dorrinix.catalog.R;

import views.ViewFinder;

public final class EmptyStateBinding implements ViewBinding {
  /**
   * bind sets 2; the constructor keeps any value passed.
   */
  public final int variant;
  public final NestedScrollView scrollView;
  /**
   * Same object as scrollView when built by bind.
   */
  public final NestedScrollView scrollRoot;
  public final ImageView image;
  public final TextView text;
  public final TextView title;
  /** The same views under the names the screens read (the layouts' ids). */
  public final NestedScrollView empty;
  public final ImageView imageEmpty;
  public final TextView textEmpty;
  public final TextView textEmptyTitle;

  public EmptyStateBinding(NestedScrollView scrollView, NestedScrollView scrollRoot,
                           ImageView image, TextView text, TextView title, int variant) {
    this.variant = variant;
    this.scrollView = scrollView;
    this.scrollRoot = scrollRoot;
    this.image = image;
    this.text = text;
    this.title = title;
    this.empty = scrollView;
    this.imageEmpty = image;
    this.textEmpty = text;
    this.textEmptyTitle = title;
  }

  @Override
  public View getRoot() {
    return scrollView;
  }

  public static EmptyStateBinding bind(View rootView) {
    int id;
    // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
    // even if all children exist.
    NestedScrollView scrollView = (NestedScrollView) rootView;
    // Lookups run in the order image_empty, text_empty, text_empty_title, and the first one
    // missing is the one named in the exception.
    missingId: {
      id = R.id.image_empty;
      ImageView image = ViewFinder.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text_empty;
      TextView text = ViewFinder.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_empty_title;
      TextView title = ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // scrollView is passed for both roots, so scrollRoot and empty also equal it.
      return new EmptyStateBinding(scrollView, scrollView, image, text, title, 2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
