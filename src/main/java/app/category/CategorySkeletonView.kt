/*
 * Builds a loading placeholder for a category tile: it inflates a layout, checks that the required
 * child views exist and exposes the name text and the shimmer container. The binding is assembled
 * by hand, so a missing view makes construction throw a NullPointerException naming the first view
 * it could not find.
 */
package app.category

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ShopProductCategorySkeletonViewBinding
import by.dorrinix.catalog.R
import com.facebook.shimmer.ShimmerFrameLayout
import views.ViewFinder

class CategorySkeletonView(context: Context) : ConstraintLayout(context) {

  lateinit var categoryName: TextView
  lateinit var shimmerContainer: ShimmerFrameLayout

  init {
    val view = LayoutInflater.from(context).inflate(R.layout.shop_product_category_skeleton_view, this, false)
    addView(view)

    // Binds the inflated layout by hand and reports the first missing child view
    var missingId = R.id.category_background
    val binding = run {
      if (ViewFinder.findChildViewById<View>(view, R.id.category_background) != null) {
        missingId = R.id.category_name
        val categoryNameView = ViewFinder.findChildViewById<TextView>(view, R.id.category_name)
        if (categoryNameView != null) {
          missingId = R.id.container
          val containerView = ViewFinder.findChildViewById<ConstraintLayout>(view, R.id.container)
          if (containerView != null) {
            // The root is cast to ShimmerFrameLayout and passed to the binding twice, as its root
            // and as the shimmer container.
            val root = view as ShimmerFrameLayout
            return@run ShopProductCategorySkeletonViewBinding(root, categoryNameView, containerView, root)
          }
        }
      }
      null
    }
    if (binding == null) {
      val resourceName = view.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: $resourceName")
    }
    // The container view is checked but not kept; only the name and shimmer views are stored.
    setUpBinding(binding)
  }

  /**
   * Fills the lateinit fields; it runs once from init, so the fields are set once construction
   * succeeds.
   */
  private fun setUpBinding(binding: ShopProductCategorySkeletonViewBinding) {
    categoryName = binding.categoryName

    shimmerContainer = binding.shimmerContainer
  }

}
