/*
 * Placeholder version of the category grid. It reuses the parent holder's rows-of-three layout but
 * builds skeleton tiles that show only the title, passes no click listener, and runs a shimmer
 * animation over the grid.
 */
package shop.models2

import android.view.View
import app.category.CategorySkeletonView
import app.category.CategoryView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.shop.ShopCategory
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.facebook.shimmer.ShimmerFrameLayout
import ui.util.holderContext
import shimmer.ShimmerHelper

abstract class ShopCategoriesSkeletonModel :
    EpoxyModelWithHolder<ShopCategoriesSkeletonModel.ShopCategoriesSkeletonHolder>() {

    lateinit var categories: List<ShopCategory>

    override fun bind(holder: ShopCategoriesSkeletonHolder) {
        // A null listener means the placeholder tiles report no clicks.
        holder.bindCategories(categories, null)
    }

    override fun getDefaultLayout(): Int = R.layout.shop_products_skeleton_categories_holder

    class ShopCategoriesSkeletonHolder : ShopCategoriesModel.ShopCategoriesHolder() {

        private val shimmerContainer by viewById<ShimmerFrameLayout>(R.id.shimmer_container)


        override fun bindView(itemView: View) {
            super.bindView(itemView)
            // The shimmer is prepared when the holder binds its view, and it is started on each
            // model bind.
            ShimmerHelper.prepare(shimmerContainer)
        }

        override fun bindCategories(
            categories: List<ShopCategory>,
            listener: CategoryView.CategoryClickListener?
        ) {
            super.bindCategories(categories, listener)
            // Started after super.bindCategories has rebuilt the tiles.
            shimmerContainer.startShimmer()
        }

        override fun createCategoryView(
            shopCategory: ShopCategory,
            listener: CategoryView.CategoryClickListener?
        ): View {
            // Shows the title only; no icon is loaded and no click handler is set.
            return CategorySkeletonView(holderContext).apply {
                with(this) {
                    categoryName.text = shopCategory.title
                    shimmerContainer.startShimmer()
                }
            }
        }
    }

}
