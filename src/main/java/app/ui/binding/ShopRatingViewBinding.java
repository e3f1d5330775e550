package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The views of the shop rating row (layout view_shop_rating, merged into ShopRatingView), looked
 * up by the view itself.
 */
public final class ShopRatingViewBinding implements ViewBinding {
  private final View rootView;
  public final ImageView shopRatingStar;
  public final TextView shopRatingValue;
  public final TextView shopReviewCount;

  public ShopRatingViewBinding(View rootView, ImageView shopRatingStar, TextView shopRatingValue,
                               TextView shopReviewCount) {
    this.rootView = rootView;
    this.shopRatingStar = shopRatingStar;
    this.shopRatingValue = shopRatingValue;
    this.shopReviewCount = shopReviewCount;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
