/*
 * Fills a RateUsDialog's eight view fields from its inflated layout in the constructor and nulls
 * them in unbind, which may be called once; a later call throws. Ids and field names differ in
 * places: nowView fills positiveButton and laterView fills negativeButton.
 */
package by.dorrinix.catalog.ui.rateus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.RatingBar;

/**
 * Binds the rate-us dialog's views; the dialog sets its own listeners after binding.
 */
public final class RateUs$RateUsDialog_ViewBinding implements Unbinder {
  public RateUs.RateUsDialog target;

  public RateUs$RateUsDialog_ViewBinding(RateUs.RateUsDialog target, View source) {
    this.target = target;

    // The rating bar is the app's own RatingBar view, so the layout's ratebarView must be that
    // class or the cast fails.
    target.ratingBar = Utils.castView(Utils.findRequiredView(source, R.id.ratebarView, "field 'ratingBar'"), R.id.ratebarView, "field 'ratingBar'", RatingBar.class);
    target.rateUsImageView = Utils.castView(Utils.findRequiredView(source, R.id.rateUsImageView, "field 'rateUsImageView'"), R.id.rateUsImageView, "field 'rateUsImageView'", ImageView.class);
    // The two buttons, the root and the buttons container are kept as plain View, so any view type
    // in the layout is accepted for them.
    target.positiveButton = Utils.findRequiredView(source, R.id.nowView, "field 'positiveButton'");
    target.negativeButton = Utils.findRequiredView(source, R.id.laterView, "field 'negativeButton'");
    target.rootContainer = Utils.findRequiredView(source, R.id.rootContainer, "field 'rootContainer'");
    target.rateusText = Utils.castView(Utils.findRequiredView(source, R.id.rateusTextView, "field 'rateusText'"), R.id.rateusTextView, "field 'rateusText'", TextView.class);
    target.rateusTitle = Utils.castView(Utils.findRequiredView(source, R.id.rateusTitleView, "field 'rateusTitle'"), R.id.rateusTitleView, "field 'rateusTitle'", TextView.class);
    target.buttonsContainer = Utils.findRequiredView(source, R.id.rateusButtonsContainer, "field 'buttonsContainer'");
  }

  @Override
  public void unbind() {
    RateUs.RateUsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder is cleared before its fields, so the check above catches any repeated call.
    this.target = null;

    target.ratingBar = null;
    target.rateUsImageView = null;
    target.positiveButton = null;
    target.negativeButton = null;
    target.rootContainer = null;
    target.rateusText = null;
    target.rateusTitle = null;
    target.buttonsContainer = null;
  }
}
