/*
 * Exposes the action button of an error view whose root is a NestedScrollView. The constructor
 * takes the root, the scroll view, the icon, the title, the button and the text, and keeps only
 * the button as a field.
 */
package by.dorrinix.authentication.databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

public final class ViewErrorLayoutBinding {
  @NonNull
  public final Button actionButton;

  public ViewErrorLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatImageView errorIcon,
      @NonNull TextView errorTitle, @NonNull Button actionButton, @NonNull TextView errorText) {
    this.actionButton = actionButton;
  }
}
