/*
 * Binds the views of a shop details layout to fields of a ShopFragment and routes their clicks to
 * its methods. The constructor finds each view by id in the given root and casts it where the
 * fragment field has a specific type. For each clickable view it installs a debouncing listener
 * that calls back into the fragment, and it also keeps that view in a field of this binding.
 * unbind() undoes this: it nulls the fragment's view fields, removes the listeners and drops the
 * kept views. The constructor must run against an inflated layout before the fragment reads its
 * view fields, and unbind() may run only once.
 */
package by.dorrinix.catalog.screen.shop.pages;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.RatingView;
import by.dorrinix.core.common.widget.OnlinerTextView;

/**
 * Keeps the fragment and every view that got a click listener, because unbind() must reach those
 * views after the fragment's own fields are cleared, and one of them, text_checks, has no fragment
 * field at all.
 */
public class ShopFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null here to detect a second call.
   */
  public ShopFragment target;

  public View viewShopRating;

  public View viewShopRatingValue;

  public View viewShopReviewCount;

  public View viewDayMonday;

  public View viewDayTuesday;

  public View viewDayWednesday;

  public View viewDayThursday;

  public View viewDayFriday;

  public View viewDaySaturday;

  public View viewDaySunday;

  public View viewTextChecks;

  /**
   * Every lookup is required: if the root lacks an id or the view has the wrong type, ButterKnife
   * throws with the description string naming the field or method, so a layout that drops or
   * renames an id fails here and does not leave a null field behind.
   */
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    target.logo = Utils.castView(Utils.findRequiredView(source, R.id.shop_icon, "field 'logo'"), R.id.shop_icon, "field 'logo'", ImageView.class);
    // Rating stars, rating value and review count are three separate views that all lead to
    // setUpShopReviewsActivity, so each one is assigned to its field and also gets its own
    // listener.
    view = Utils.findRequiredView(source, R.id.shop_rating, "field 'rating' and method 'setUpShopReviewsActivity'");
    target.rating = Utils.castView(view, R.id.shop_rating, "field 'rating'", RatingView.class);
    viewShopRating = view;
    // The anonymous listener captures the final target parameter, so this view keeps a reference
    // to the fragment until unbind() removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setUpShopReviewsActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_rating_value, "field 'ratingValue' and method 'setUpShopReviewsActivity'");
    target.ratingValue = Utils.castView(view, R.id.shop_rating_value, "field 'ratingValue'", TextView.class);
    viewShopRatingValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setUpShopReviewsActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_review_count, "field 'reviews' and method 'setUpShopReviewsActivity'");
    target.reviews = Utils.castView(view, R.id.shop_review_count, "field 'reviews'", TextView.class);
    viewShopReviewCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setUpShopReviewsActivity();
      }
    });
    target.successRating = Utils.castView(Utils.findRequiredView(source, R.id.success_rating, "field 'successRating'"), R.id.success_rating, "field 'successRating'", TextView.class);
    target.successRatingPeriod = Utils.castView(Utils.findRequiredView(source, R.id.success_rating_period, "field 'successRatingPeriod'"), R.id.success_rating_period, "field 'successRatingPeriod'", TextView.class);
    // All seven day indicators share setUpDay and pass the clicked view v, so the fragment tells
    // the days apart by that view; a tap on text_day_friday, for example, arrives as the same
    // object stored in fridayIndicator.
    view = Utils.findRequiredView(source, R.id.text_day_monday, "field 'mondayIndicator' and method 'setUpDay'");
    target.mondayIndicator = Utils.castView(view, R.id.text_day_monday, "field 'mondayIndicator'", TextView.class);
    viewDayMonday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setUpDay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_day_tuesday, "field 'tuesdayIndicator' and method 'setUpDay'");
    target.tuesdayIndicator = Utils.castView(view, R.id.text_day_tuesday, "field 'tuesdayIndicator'", TextView.class);
    viewDayTuesday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setUpDay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_day_wednesday, "field 'wednesdayIndicator' and method 'setUpDay'");
    target.wednesdayIndicator = Utils.castView(view, R.id.text_day_wednesday, "field 'wednesdayIndicator'", TextView.class);
    viewDayWednesday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setUpDay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_day_thursday, "field 'thursdayIndicator' and method 'setUpDay'");
    target.thursdayIndicator = Utils.castView(view, R.id.text_day_thursday, "field 'thursdayIndicator'", TextView.class);
    viewDayThursday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setUpDay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_day_friday, "field 'fridayIndicator' and method 'setUpDay'");
    target.fridayIndicator = Utils.castView(view, R.id.text_day_friday, "field 'fridayIndicator'", TextView.class);
    viewDayFriday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setUpDay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_day_saturday, "field 'saturdayIndicator' and method 'setUpDay'");
    target.saturdayIndicator = Utils.castView(view, R.id.text_day_saturday, "field 'saturdayIndicator'", TextView.class);
    viewDaySaturday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setUpDay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_day_sunday, "field 'sundayIndicator' and method 'setUpDay'");
    target.sundayIndicator = Utils.castView(view, R.id.text_day_sunday, "field 'sundayIndicator'", TextView.class);
    viewDaySunday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setUpDay(v);
      }
    });
    // From here on, views with no click handling are assigned straight to fragment fields and are
    // not kept in this binding.
    target.status = Utils.castView(Utils.findRequiredView(source, R.id.text_work_status, "field 'status'"), R.id.text_work_status, "field 'status'", TextView.class);
    target.statusTime = Utils.castView(Utils.findRequiredView(source, R.id.text_work_status_time, "field 'statusTime'"), R.id.text_work_status_time, "field 'statusTime'", TextView.class);
    target.description = Utils.castView(Utils.findRequiredView(source, R.id.text_description, "field 'description'"), R.id.text_description, "field 'description'", TextView.class);
    target.payment = Utils.castView(Utils.findRequiredView(source, R.id.text_payment, "field 'payment'"), R.id.text_payment, "field 'payment'", TextView.class);
    target.registrationTitle = Utils.castView(Utils.findRequiredView(source, R.id.text_registration_title, "field 'registrationTitle'"), R.id.text_registration_title, "field 'registrationTitle'", TextView.class);
    target.registrationAddress = Utils.castView(Utils.findRequiredView(source, R.id.text_registration_address, "field 'registrationAddress'"), R.id.text_registration_address, "field 'registrationAddress'", TextView.class);
    target.registrationNumber = Utils.castView(Utils.findRequiredView(source, R.id.text_registration_number, "field 'registrationNumber'"), R.id.text_registration_number, "field 'registrationNumber'", TextView.class);
    target.registrationAgency = Utils.castView(Utils.findRequiredView(source, R.id.text_registration_agency, "field 'registrationAgency'"), R.id.text_registration_agency, "field 'registrationAgency'", TextView.class);
    target.registrationDate = Utils.castView(Utils.findRequiredView(source, R.id.text_registration_date, "field 'registrationDate'"), R.id.text_registration_date, "field 'registrationDate'", TextView.class);
    target.newShop = Utils.castView(Utils.findRequiredView(source, R.id.new_shop, "field 'newShop'"), R.id.new_shop, "field 'newShop'", OnlinerTextView.class);
    // These five are assigned without a cast, so the matching fragment fields must be declared as
    // View, and any view type at these ids is accepted.
    target.workTimeLayout = Utils.findRequiredView(source, R.id.work_time_layout, "field 'workTimeLayout'");
    target.descriptionDivider = Utils.findRequiredView(source, R.id.text_description_divider, "field 'descriptionDivider'");
    target.descriptionTitle = Utils.findRequiredView(source, R.id.text_description_title, "field 'descriptionTitle'");
    target.warrantyTitleView = Utils.findRequiredView(source, R.id.warranty_title, "field 'warrantyTitleView'");
    target.warrantyLinkView = Utils.findRequiredView(source, R.id.warranty_link, "field 'warrantyLinkView'");
    // text_checks only needs a click handler, so it is kept in viewTextChecks and never assigned
    // to the fragment.
    view = Utils.findRequiredView(source, R.id.text_checks, "method 'setUpShopChecks'");
    viewTextChecks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setUpShopChecks();
      }
    });
  }

  /**
   * Can succeed only once per binding; any later call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    ShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A local copy is taken above because the field is nulled right here, which is what makes a
    // repeated call hit the guard.
    this.target = null;

    // After this the fragment no longer reaches the old views through these fields.
    target.logo = null;
    target.rating = null;
    target.ratingValue = null;
    target.reviews = null;
    target.successRating = null;
    target.successRatingPeriod = null;
    target.mondayIndicator = null;
    target.tuesdayIndicator = null;
    target.wednesdayIndicator = null;
    target.thursdayIndicator = null;
    target.fridayIndicator = null;
    target.saturdayIndicator = null;
    target.sundayIndicator = null;
    target.status = null;
    target.statusTime = null;
    target.description = null;
    target.payment = null;
    target.registrationTitle = null;
    target.registrationAddress = null;
    target.registrationNumber = null;
    target.registrationAgency = null;
    target.registrationDate = null;
    target.newShop = null;
    target.workTimeLayout = null;
    target.descriptionDivider = null;
    target.descriptionTitle = null;
    target.warrantyTitleView = null;
    target.warrantyLinkView = null;

    // Removing each listener drops the view's reference to the captured fragment; these fields are
    // non-null here because the constructor assigned all eleven of them.
    viewShopRating.setOnClickListener(null);
    viewShopRating = null;
    viewShopRatingValue.setOnClickListener(null);
    viewShopRatingValue = null;
    viewShopReviewCount.setOnClickListener(null);
    viewShopReviewCount = null;
    viewDayMonday.setOnClickListener(null);
    viewDayMonday = null;
    viewDayTuesday.setOnClickListener(null);
    viewDayTuesday = null;
    viewDayWednesday.setOnClickListener(null);
    viewDayWednesday = null;
    viewDayThursday.setOnClickListener(null);
    viewDayThursday = null;
    viewDayFriday.setOnClickListener(null);
    viewDayFriday = null;
    viewDaySaturday.setOnClickListener(null);
    viewDaySaturday = null;
    viewDaySunday.setOnClickListener(null);
    viewDaySunday = null;
    viewTextChecks.setOnClickListener(null);
    viewTextChecks = null;
  }
}
