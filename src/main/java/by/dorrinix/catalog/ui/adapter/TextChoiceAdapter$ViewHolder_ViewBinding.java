/*
 * Fills a TextChoiceAdapter.ViewHolder's name label and radio button from views under a row root,
 * and wires two click handlers. The radio button calls setUpChoice, and the view with id view
 * calls setUpChoiceView. unbind nulls both fields, removes both listeners, and throws if the
 * binding was already cleared.
 */
package by.dorrinix.catalog.ui.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class TextChoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TextChoiceAdapter.ViewHolder target;

  public View radioButtonView;

  /**
   * The row view has no holder field, so this reference exists only so unbind can remove its
   * listener.
   */
  public View rowView;

  public TextChoiceAdapter$ViewHolder_ViewBinding(final TextChoiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text_name, "field 'name'");
    target.name = Utils.castView(view, R.id.text_name, "field 'name'", TextView.class);
    // The radio button is both a bound field and a click source, so one lookup fills choice and
    // radioButtonView.
    view = Utils.findRequiredView(source, R.id.button_radio, "field 'choice' and method 'setUpChoice'");
    target.choice = Utils.castView(view, R.id.button_radio, "field 'choice'", RadioButton.class);
    radioButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setUpChoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.view, "method 'setUpChoiceView'");
    rowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setUpChoiceView();
      }
    });
  }

  @Override
  public void unbind() {
    TextChoiceAdapter.ViewHolder target = this.target;
    // target is cleared before anything else, so a repeated unbind stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.choice = null;

    radioButtonView.setOnClickListener(null);
    radioButtonView = null;
    rowView.setOnClickListener(null);
    rowView = null;
  }
}
