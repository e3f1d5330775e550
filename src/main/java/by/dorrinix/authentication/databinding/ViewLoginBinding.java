/*
 * Exposes four views of a login layout built on a ConstraintLayout as public fields: the close,
 * logo and help icons and the title text. The caller finds every view and passes it in, and the
 * constructor stores just those four.
 */
package by.dorrinix.authentication.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ViewLoginBinding {
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView helpIcon;

  public ViewLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon,
      @NonNull ImageView logoIcon, @NonNull TextView maytapCode, @NonNull TextView titleText,
      @NonNull ImageView backIcon, @NonNull ImageView helpIcon) {
    this.closeIcon = closeIcon;
    this.logoIcon = logoIcon;
    this.titleText = titleText;
    this.helpIcon = helpIcon;
  }
}
