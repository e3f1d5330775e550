/*
 * Builds a grid of category tiles inside a horizontally scrolling container for an Epoxy list. The
 * model holds the category list and the click listener and hands both to the holder on bind. The
 * holder clears its container and creates one tile per category through an overridable factory. It
 * then chains ConstraintLayout constraints so each tile sits right of its left neighbour and below
 * the row above. Subclasses can swap the tile view and keep the layout.
 */
package shop.models2

import android.view.View
import android.widget.HorizontalScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.category.CategoryView
import app.touch.HorizontalSwipeInterceptor
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.shop.ShopCategory
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import price.util.PriceUtils
import ui.util.holderContext

abstract class ShopCategoriesModel : EpoxyModelWithHolder<ShopCategoriesModel.ShopCategoriesHolder>() {

    /**
     * Must be assigned before bind; reading it earlier throws because it is lateinit.
     */
    lateinit var categories: List<ShopCategory>

    lateinit var listener: CategoryView.CategoryClickListener

    override fun bind(holder: ShopCategoriesHolder) {
        holder.bindCategories(categories, listener)
    }

    override fun getDefaultLayout(): Int = R.layout.shop_products_categories_holder

    open class ShopCategoriesHolder : ViewHolderModel() {

        private val horizontal by viewById<HorizontalScrollView>(R.id.horizontal)
        val container by viewById<ConstraintLayout>(R.id.categories_container)

        open fun bindCategories(
            categories: List<ShopCategory>,
            listener: CategoryView.CategoryClickListener?
        ) {
            // A fresh interceptor is installed on every bind.
            horizontal.setOnTouchListener(HorizontalSwipeInterceptor())
            // Clearing first stops a rebound or recycled holder from stacking tiles left over from
            // an earlier list.
            container.removeAllViews()

            val set = ConstraintSet()
            // categories are laid out in rows of three
            var row = 0
            var column = 0
            for (category in categories) {
                // create child view
                val categoryView = createCategoryView(category, listener)
                // Ids encode the position as row * 10 + column + 1. Row 2, column 1 gets 22; it starts
                // at the end of 21 and sits below 11. This only holds while a row has fewer than
                // ten columns.
                categoryView.id = row * 10 + column + 1
                // add to constraint layout
                container.addView(categoryView)
                // set constraints
                set.clone(container)
                // Id 0 is ConstraintSet.PARENT_ID, so a first-column tile starts at the parent's
                // start; any other tile starts at the end of its left neighbour, e.g. row 1,
                // column 2 (id 13) follows id 12.
                val topLeftId = when (column) {
                    0 -> 0
                    else -> (row * 10) + (column - 1) + 1
                }
                val topLeftType = when (column) {
                    0 -> ConstraintSet.START
                    else -> ConstraintSet.END
                }
                // Every tile in a row is anchored below the first tile of the previous row, so row
                // 2's tiles hang under id 11; row 0 pins to the parent's top.
                val topId = when (row) {
                    0 -> 0
                    else -> (row - 1) * 10 + 1
                }
                val topType = when (row) {
                    0 -> ConstraintSet.TOP
                    else -> ConstraintSet.BOTTOM
                }
                set.connect(
                    categoryView.id,
                    ConstraintSet.START,
                    topLeftId,
                    topLeftType
                )
                set.connect(
                    categoryView.id,
                    ConstraintSet.TOP,
                    topId,
                    topType
                )
                // The set is cloned after addView and applied inside the loop, so each new tile's
                // constraints can reference views already placed.
                set.applyTo(container)
                // After the third column the counter wraps, so five categories get ids 1, 2, 3,
                // 11, 12.
                if (column == 2) {
                    row++
                    column = 0
                } else {
                    column++
                }
            }
        }

        /**
         * Open so the skeleton holder can return a placeholder tile instead of a clickable one.
         */
        open fun createCategoryView(
            shopCategory: ShopCategory,
            listener: CategoryView.CategoryClickListener?
        ): View {
            return CategoryView(holderContext).apply {
                with(this) {
                    // The whole tile reports the category to the listener
                    container.setOnClickListener {
                        listener?.onCategoryClick(shopCategory)
                    }
                    PriceUtils.getGlideImageLoader(context)
                        .load(shopCategory.logo?.logo63x48)
                        .into(categoryIcon)
                    categoryName.text = shopCategory.title
                }
            }
        }
    }

}
