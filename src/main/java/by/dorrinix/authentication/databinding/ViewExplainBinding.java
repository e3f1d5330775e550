/*
 * Exposes the explanation TextView of a layout whose root is also a TextView; the caller passes
 * both views already found.
 */
package by.dorrinix.authentication.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ViewExplainBinding {
  @NonNull
  public final TextView explanationText;

  public ViewExplainBinding(@NonNull TextView rootView, @NonNull TextView explanationText) {
    this.explanationText = explanationText;
  }
}
