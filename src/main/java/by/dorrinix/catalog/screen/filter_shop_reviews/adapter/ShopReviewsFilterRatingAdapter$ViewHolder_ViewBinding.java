/*
 * Connects a rating row's star view, radio button and name label to its view holder. It wires two
 * click targets. The radio button calls setUpChoice, and the whole row calls setUpChoiceView.
 * unbind nulls the holder's fields and detaches both listeners, and it throws if it is called a
 * second time.
 */
package by.dorrinix.catalog.screen.filter_shop_reviews.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.RatingView;

public final class ShopReviewsFilterRatingAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ShopReviewsFilterRatingAdapter.ViewHolder target;

  public View choiceView;

  public View rowView;

  public ShopReviewsFilterRatingAdapter$ViewHolder_ViewBinding(
      final ShopReviewsFilterRatingAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rating = Utils.b(Utils.c(source, R.id.rating, "field 'rating'"), R.id.rating, "field 'rating'", RatingView.class);
    View view;
    view = Utils.c(source, R.id.button_radio, "field 'choice' and method 'setUpChoice'");
    target.choice = Utils.b(view, R.id.button_radio, "field 'choice'", RadioButton.class);
    // The radio button is stored so unbind can remove its listener, since the holder's choice
    // field is nulled first.
    choiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUpChoice();
      }
    });
    target.name = Utils.b(Utils.c(source, R.id.text_name, "field 'name'"), R.id.text_name, "field 'name'", TextView.class);
    // The row view is looked up only to attach a click handler and gets no field in the holder, so
    // this binding's rowView is its only reference.
    view = Utils.c(source, R.id.view, "method 'setUpChoiceView'");
    rowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUpChoiceView();
      }
    });
  }

  @Override
  public void unbind() {
    ShopReviewsFilterRatingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rating = null;
    target.choice = null;
    target.name = null;

    // Both listeners are removed so recycled rows no longer call back into the unbound holder.
    choiceView.setOnClickListener(null);
    choiceView = null;
    rowView.setOnClickListener(null);
    rowView = null;
  }
}
