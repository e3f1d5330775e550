/*
 * Holds the category row's root, icon, name and container as final fields, stored exactly as
 * passed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of shop_product_category_view as CategoryView binds them by hand; container is the
 * layout root again.
 */
public final class ShopProductCategoryViewBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final ImageView categoryIcon;
  public final TextView categoryName;
  public final ConstraintLayout container;

  /**
   * Nothing is looked up or checked here; root and container share a type, so their order is up to
   * the caller.
   */
  public ShopProductCategoryViewBinding(ConstraintLayout root, ImageView categoryIcon,
                                        TextView categoryName, ConstraintLayout container) {
    this.root = root;
    this.categoryIcon = categoryIcon;
    this.categoryName = categoryName;
    this.container = container;
  }

  /**
   * Answers with root typed only as View.
   */
  @Override
  public View getRoot() {
    return root;
  }
}
