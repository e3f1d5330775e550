/*
 * Binds an error view rooted at a NestedScrollView that holds an error image, a message, a title
 * and a retry button, and keeps all of them except the title. Two factories cover two layouts:
 * bind finds the button under retry and records variant 0, while bindRetry finds it under
 * button_retry and records variant 2. Each stops at the first missing child and throws a
 * NullPointerException naming it. Both constructors set error to the same view as scrollView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import by.dorrinix.catalog.R;

import views.ViewFinder;

public final class ErrorViewBinding implements ViewBinding {
  /**
   * 0 from bind and 2 from bindRetry; other values come only from direct constructor calls.
   */
  public final int variant;
  public final NestedScrollView scrollView;
  public final NestedScrollView contentScroll;
  public final ImageView imageView;
  public final TextView messageView;
  public final Button retryButton;
  /** The root under the name the screens read (the layouts' error id). */
  public final NestedScrollView error;

  /**
   * Takes the retry button second plus an explicit variant, while the five-argument constructor
   * takes the button last and fixes variant 0, so arguments must follow the order of whichever one
   * is called.
   */
  public ErrorViewBinding(NestedScrollView scrollView, Button retryButton,
                          NestedScrollView contentScroll, ImageView imageView,
                          TextView messageView, int variant) {
    this.variant = variant;
    this.scrollView = scrollView;
    this.error = scrollView;
    this.retryButton = retryButton;
    this.contentScroll = contentScroll;
    this.imageView = imageView;
    this.messageView = messageView;
  }

  public ErrorViewBinding(NestedScrollView scrollView, NestedScrollView contentScroll,
                          ImageView imageView, TextView messageView, Button retryButton) {
    this.variant = 0;
    this.scrollView = scrollView;
    this.error = scrollView;
    this.contentScroll = contentScroll;
    this.imageView = imageView;
    this.messageView = messageView;
    this.retryButton = retryButton;
  }

  @Override
  public View getRoot() {
    return scrollView;
  }

  public static ErrorViewBinding bind(View rootView) {
    int id;
    // Casting first means a wrong root type fails before any child lookup.
    NestedScrollView scrollView = (NestedScrollView) rootView;
    missingId: {
      id = R.id.image_error;
      ImageView imageError = ViewFinder.findChildViewById(rootView, id);
      if (imageError == null) {
        break missingId;
      }

      id = R.id.messageErrorView;
      TextView messageErrorView = ViewFinder.findChildViewById(rootView, id);
      if (messageErrorView == null) {
        break missingId;
      }

      id = R.id.retry;
      Button retry = ViewFinder.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // The title must be present but is not kept; the binding has no field for it.
      id = R.id.titleErrorView;
      TextView titleErrorView = ViewFinder.findChildViewById(rootView, id);
      if (titleErrorView == null) {
        break missingId;
      }

      // scrollView fills both scrollView and contentScroll, and the five-argument constructor sets
      // variant 0.
      return new ErrorViewBinding(scrollView, scrollView, imageError, messageErrorView,
          retry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Used by CountrySearchBinding for its error child. Looks up button_retry before casting the
   * root, so a missing button is reported even when the root's type is wrong.
   */
  public static ErrorViewBinding bindRetry(View rootView) {
    int id;
    missingId: {
      id = R.id.button_retry;
      Button retry = ViewFinder.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // Cast only after the button is found; a root that is not a NestedScrollView fails here with
      // ClassCastException.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.image_error;
      ImageView imageError = ViewFinder.findChildViewById(rootView, id);
      if (imageError == null) {
        break missingId;
      }

      id = R.id.messageErrorView;
      TextView messageErrorView = ViewFinder.findChildViewById(rootView, id);
      if (messageErrorView == null) {
        break missingId;
      }

      id = R.id.titleErrorView;
      TextView titleErrorView = ViewFinder.findChildViewById(rootView, id);
      if (titleErrorView == null) {
        break missingId;
      }

      // Uses the six-argument constructor with variant 2; scrollView again fills both root slots.
      return new ErrorViewBinding(scrollView, retry, scrollView, imageError, messageErrorView,
          2);
    }
    // The message names whichever of the four ids was set last before the break, e.g.
    // titleErrorView when only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
