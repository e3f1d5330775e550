/*
 * Holds the skeleton category row's views as final fields, set once by the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The views of shop_product_category_skeleton_view as CategorySkeletonView binds them by hand;
 * shimmerContainer is the layout root again.
 */
public final class ShopProductCategorySkeletonViewBinding implements ViewBinding {
  public final ShimmerFrameLayout root;
  public final TextView categoryName;
  public final ConstraintLayout container;
  public final ShimmerFrameLayout shimmerContainer;

  /**
   * Root and shimmerContainer are both ShimmerFrameLayout and are stored separately, so the caller
   * may pass the same frame for both; the arguments are not checked.
   */
  public ShopProductCategorySkeletonViewBinding(ShimmerFrameLayout root, TextView categoryName,
                                                ConstraintLayout container,
                                                ShimmerFrameLayout shimmerContainer) {
    this.root = root;
    this.categoryName = categoryName;
    this.container = container;
    this.shimmerContainer = shimmerContainer;
  }

  /**
   * Widens root to View, as ViewBinding requires.
   */
  @Override
  public View getRoot() {
    return root;
  }
}
