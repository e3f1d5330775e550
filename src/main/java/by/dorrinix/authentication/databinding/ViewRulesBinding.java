/*
 * Gives typed access to a rules text and its check box. bind finds both under a root view and
 * fails fast with the missing resource's name if either is absent; the constructor stores both
 * views as public fields.
 */
package by.dorrinix.authentication.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import by.dorrinix.catalog.R;

public final class ViewRulesBinding {
  @NonNull
  public final TextView rulesText;

  @NonNull
  public final CheckBox rulesCheckBox;

  public ViewRulesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView rulesText,
      @NonNull CheckBox rulesCheckBox) {
    this.rulesText = rulesText;
    this.rulesCheckBox = rulesCheckBox;
  }

  @NonNull
  public static ViewRulesBinding bind(@NonNull View rootView) {
    int id;
    // The success path lives inside the labeled block, and each missing view breaks out with its
    // id. rules is checked before rules_check, so when both are absent the exception names rules.
    missingId: {
      TextView rulesText = (TextView) rootView.findViewById(R.id.rules);
      if (rulesText == null) {
        id = R.id.rules;
        break missingId;
      }

      CheckBox rulesCheckBox = (CheckBox) rootView.findViewById(R.id.rules_check);
      if (rulesCheckBox == null) {
        id = R.id.rules_check;
        break missingId;
      }

      return new ViewRulesBinding((ConstraintLayout) rootView, rulesText, rulesCheckBox);
    }
    // getResourceName turns the numeric id into its full package:type/name form so the message
    // names the view. For an id with no resource entry it throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
