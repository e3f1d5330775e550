/*
 * Builds a category tile holding an icon and a name: it inflates the layout, checks the required
 * child views in order and exposes the container, icon and name. A missing child makes
 * construction throw a NullPointerException that names the missing view. CategoryClickListener
 * declares the callback for a tapped category.
 */
package app.category

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ShopProductCategoryViewBinding
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.shop.ShopCategory
import views.ViewFinder

class CategoryView(context: Context) : ConstraintLayout(context) {

  lateinit var container: ConstraintLayout
  lateinit var categoryIcon: ImageView
  lateinit var categoryName: TextView

  init {
    val view = LayoutInflater.from(context).inflate(R.layout.shop_product_category_view, this, false)
    addView(view)

    // Binds the inflated layout by hand and reports the first missing child view
    var missingId = R.id.category_background
    val binding = run {
      if (ViewFinder.findChildViewById<View>(view, R.id.category_background) != null) {
        missingId = R.id.category_icon
        val categoryIconView = ViewFinder.findChildViewById<ImageView>(view, R.id.category_icon)
        if (categoryIconView != null) {
          missingId = R.id.category_name
          val categoryNameView = ViewFinder.findChildViewById<TextView>(view, R.id.category_name)
          if (categoryNameView != null) {
            // The root is cast to ConstraintLayout and passed to the binding twice, in the first
            // and last places.
            val root = view as ConstraintLayout
            return@run ShopProductCategoryViewBinding(root, categoryIconView, categoryNameView, root)
          }
        }
      }
      null
    }
    if (binding == null) {
      val resourceName = view.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: $resourceName")
    }
    setUpBinding(binding)
  }

  /**
   * Fills the lateinit fields from the binding; it runs once from init, so all three are set once
   * construction succeeds.
   */
  private fun setUpBinding(binding: ShopProductCategoryViewBinding) {
    container = binding.container

    categoryIcon = binding.categoryIcon
    categoryName = binding.categoryName
  }

  /**
   * Receives the ShopCategory of a tapped tile.
   */
  interface CategoryClickListener {
    fun onCategoryClick(shopCategory: ShopCategory)
  }
}
