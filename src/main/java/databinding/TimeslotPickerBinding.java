/*
 * Holds the time slot picker's views in final fields that the constructor sets once. getRoot hands
 * back the FrameLayout that wraps the whole picker. The other fields reach its content area, the
 * divider and the cancel and choose text views.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the time slot picker (R.layout.activity_timeslot_picker), looked up by
 * TimeslotPickerActivity and handed in here.
 */
public final class TimeslotPickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final TextView cancelButton;
  @NonNull
  public final TextView chooseButton;
  @NonNull
  public final ConstraintLayout content;
  @NonNull
  public final View divider;

  public TimeslotPickerBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelButton,
      @NonNull TextView chooseButton, @NonNull ConstraintLayout content, @NonNull View divider) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.chooseButton = chooseButton;
    this.content = content;
    this.divider = divider;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
