/*
 * Gives typed access to the views of a toolbar layout. bind finds the two required child views
 * under a root view and passes them to the constructor, which keeps only the close button as a
 * public field.
 */
package by.dorrinix.authentication.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import by.dorrinix.catalog.R;

public final class ToolbarViewBinding {
  @NonNull
  public final AppCompatImageView closeButton;

  public ToolbarViewBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView close,
      @NonNull AppCompatImageView onlinerLogo) {
    this.closeButton = close;
  }

  @NonNull
  public static ToolbarViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the success path. A missing view breaks out with its id set, so the
    // code after the block runs only on failure and id is always assigned there. Views are checked
    // in order, so if both are missing only close is reported.
    missingId: {
      AppCompatImageView close = (AppCompatImageView) rootView.findViewById(R.id.close);
      if (close == null) {
        id = R.id.close;
        break missingId;
      }

      AppCompatImageView onlinerLogo = (AppCompatImageView) rootView.findViewById(R.id.onlinerLogo);
      if (onlinerLogo == null) {
        id = R.id.onlinerLogo;
        break missingId;
      }

      // Throws ClassCastException if the root view is not a FrameLayout.
      return new ToolbarViewBinding((FrameLayout) rootView, close, onlinerLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
