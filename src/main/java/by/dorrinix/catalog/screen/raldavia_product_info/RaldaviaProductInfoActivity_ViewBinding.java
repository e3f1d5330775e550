/*
 * Connects RaldaviaProductInfoActivity to its product-info views, such as the icon, name, rating,
 * review count, description and instalment texts, the cart button and the progress view. It also
 * routes clicks on the cart and retry buttons to the activity's addToCart and retry. The
 * constructor fills every field from the source view, and each lookup must succeed or binding
 * stops with an exception. unbind reverses this: it nulls each field, detaches both click
 * listeners and refuses to run a second time.
 */
package by.dorrinix.catalog.screen.raldavia_product_info;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.RatingView;

import app.futured.hauler.HaulerView;

public final class RaldaviaProductInfoActivity_ViewBinding implements Unbinder {
  public RaldaviaProductInfoActivity target;

  /**
   * Kept here so unbind can remove the cart click listener even after target.buttonCart has been
   * nulled.
   */
  public View buttonCartView;

  /**
   * The retry button has no field on the activity, so this reference is the only way unbind can
   * reach it.
   */
  public View buttonRetryView;

  public RaldaviaProductInfoActivity_ViewBinding(final RaldaviaProductInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or if the view is not the requested
    // class. Binding therefore stops at the first missing view, and the fields after it stay
    // unset.
    target.dragLayout = Utils.castView(Utils.findRequiredView(source, R.id.drag_layout, "field 'dragLayout'"), R.id.drag_layout, "field 'dragLayout'", HaulerView.class);
    target.snackbarContent = Utils.castView(Utils.findRequiredView(source, R.id.snackbarContent, "field 'snackbarContent'"), R.id.snackbarContent, "field 'snackbarContent'", CoordinatorLayout.class);
    target.productIcon = Utils.castView(Utils.findRequiredView(source, R.id.product_icon, "field 'productIcon'"), R.id.product_icon, "field 'productIcon'", ImageView.class);
    target.productName = Utils.castView(Utils.findRequiredView(source, R.id.product_name, "field 'productName'"), R.id.product_name, "field 'productName'", TextView.class);
    // The rating is cast to the app's own RatingView, so the layout must use that class for this
    // id.
    target.ratingReviews = Utils.castView(Utils.findRequiredView(source, R.id.rating_reviews, "field 'ratingReviews'"), R.id.rating_reviews, "field 'ratingReviews'", RatingView.class);
    target.textReviews = Utils.castView(Utils.findRequiredView(source, R.id.text_reviews, "field 'textReviews'"), R.id.text_reviews, "field 'textReviews'", TextView.class);
    target.productDescription = Utils.castView(Utils.findRequiredView(source, R.id.product_description, "field 'productDescription'"), R.id.product_description, "field 'productDescription'", TextView.class);
    target.raldaviaTerm = Utils.castView(Utils.findRequiredView(source, R.id.raldavia_term, "field 'raldaviaTerm'"), R.id.raldavia_term, "field 'raldaviaTerm'", TextView.class);
    target.raldaviaPricePerMonth = Utils.castView(Utils.findRequiredView(source, R.id.raldavia_price_per_month, "field 'raldaviaPricePerMonth'"), R.id.raldavia_price_per_month, "field 'raldaviaPricePerMonth'", TextView.class);
    target.raldaviaTotalPriceInfo = Utils.castView(Utils.findRequiredView(source, R.id.raldavia_total_price_info, "field 'raldaviaTotalPriceInfo'"), R.id.raldavia_total_price_info, "field 'raldaviaTotalPriceInfo'", TextView.class);
    target.raldaviaTotalPrice = Utils.castView(Utils.findRequiredView(source, R.id.raldavia_total_price, "field 'raldaviaTotalPrice'"), R.id.raldavia_total_price, "field 'raldaviaTotalPrice'", TextView.class);
    // One lookup serves both the field and the click handler; the description names both so that a
    // missing view reports each use.
    view = Utils.findRequiredView(source, R.id.button_cart, "field 'buttonCart' and method 'addToCart'");
    target.buttonCart = Utils.castView(view, R.id.button_cart, "field 'buttonCart'", Button.class);
    buttonCartView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap calls addToCart only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addToCart();
      }
    });
    // addCartProgress is stored without a cast, so any View type works for this id.
    target.addCartProgress = Utils.findRequiredView(source, R.id.add_cart_progress, "field 'addCartProgress'");
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'retry'");
    buttonRetryView = view;
    // Uses the same debouncing as the cart button, so quick repeated taps call retry only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retry();
      }
    });
  }

  @Override
  public void unbind() {
    RaldaviaProductInfoActivity target = this.target;
    // A null target means unbind has already run; throwing here stops the fields from being
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds references to the views after unbinding.
    target.dragLayout = null;
    target.snackbarContent = null;
    target.productIcon = null;
    target.productName = null;
    target.ratingReviews = null;
    target.textReviews = null;
    target.productDescription = null;
    target.raldaviaTerm = null;
    target.raldaviaPricePerMonth = null;
    target.raldaviaTotalPriceInfo = null;
    target.raldaviaTotalPrice = null;
    target.buttonCart = null;
    target.addCartProgress = null;

    // Both listeners capture target, so clearing them removes the remaining references from the
    // buttons to the activity.
    buttonCartView.setOnClickListener(null);
    buttonCartView = null;
    buttonRetryView.setOnClickListener(null);
    buttonRetryView = null;
  }
}
