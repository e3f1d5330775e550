/*
 * Binds the views of a FiltersEvlaDorAdapter.CheckableViewHolder from its item view and routes
 * clicks on two of them to the holder. The constructor looks up the name label and the checkbox by
 * id, and keeps the checkbox and the R.id.view container in fields so unbind can detach their
 * listeners later. Clicks pass through DebouncingOnClickListener. A checkbox tap calls
 * setUpChoice, and a container tap calls setUpChoiceView. unbind may run only once, and a second
 * call throws.
 */
package by.dorrinix.catalog.screen.filter_second_offers.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public class FiltersEvlaDorAdapter$CheckableViewHolder_ViewBinding implements Unbinder {
  public FiltersEvlaDorAdapter.CheckableViewHolder target;

  public View choiceView;

  public View toggleView;

  public FiltersEvlaDorAdapter$CheckableViewHolder_ViewBinding(FiltersEvlaDorAdapter.CheckableViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.b(
        Utils.findRequiredView(source, R.id.text_name, "field 'name'"), R.id.text_name, "field 'name'", TextView.class);
    View view;
    // The same looked-up view is used both as the choice field and as a click source, so it is
    // kept in choiceView for unbind.
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'choice' and method 'setUpChoice'");
    target.choice = Utils.b(view, R.id.checkbox, "field 'choice'", CheckBox.class);
    choiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUpChoice();
      }
    });
    // The container is bound only for its click and is not stored on the holder.
    view = Utils.findRequiredView(source, R.id.view, "method 'setUpChoiceView'");
    toggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUpChoiceView();
      }
    });
  }

  @Override
  public void unbind() {
    FiltersEvlaDorAdapter.CheckableViewHolder target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of touching listeners
    // that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.choice = null;
    choiceView.setOnClickListener(null);
    choiceView = null;
    toggleView.setOnClickListener(null);
    toggleView = null;
  }
}
