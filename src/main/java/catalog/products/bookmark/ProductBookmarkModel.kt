/*
 * Epoxy model for one row of the bookmarked products list, where bind copies the model's fields
 * into ProductBookmarkHolder. The holder shows either a selection checkbox or the normal bookmark
 * and compare controls. It then fills in the details, stickers, sale discount, loading state and
 * click listeners through helpers inherited from ProductListingHolder. product and
 * productClickListener are lateinit, so both must be set before bind runs or it throws.
 */
package catalog.products.bookmark

import android.view.View
import android.widget.CheckBox
import app.epoxy.ProductListingItem
import app.products.callbacks.ItemActionListener
import app.products.callbacks.ItemAddListener
import app.products.callbacks.ItemRemoveListener
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.products.ProductItemEntity
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import ui.util.gone
import ui.util.show

internal abstract class ProductBookmarkModel :
  EpoxyModelWithHolder<ProductBookmarkModel.ProductBookmarkHolder>() {
  lateinit var product: ProductItemEntity
  lateinit var productClickListener: ItemActionListener
  @JvmField
  var bookmarkListener: ItemAddListener? = null
  @JvmField
  var compareListener: ItemRemoveListener? = null
  @JvmField
  var position: Int = 0
  @JvmField
  var highlighted: Boolean = false
  @JvmField
  var selectionMode: Boolean = false

  override fun bind(holder: ProductBookmarkHolder) {
    holder.bindProduct(
        product, productClickListener, bookmarkListener, compareListener,
        position, selectionMode, highlighted
    )
  }

  override fun getDefaultLayout() = R.layout.product_bookmark_item_holder

  class ProductBookmarkHolder : ProductListingItem.ProductListingHolder() {
      private val selectArea: View by ViewHolderModel.viewById(R.id.select_area)
      private val selectButton: CheckBox by ViewHolderModel.viewById(R.id.checkbox)
      private val foregroundView: View by ViewHolderModel.viewById(R.id.foreground)

      override fun bindProduct(
        item: ProductItemEntity,
        productClickListener: ItemActionListener,
        bookmarkListener: ItemAddListener?,
        compareListener: ItemRemoveListener?,
        position: Int,
        selectionMode: Boolean,
        highlighted: Boolean
  ) 
      {
           val isSelected = item.isSelected
           val isBookmarked = item.isBookmarked
            
            var product = item.product
            // The checkbox replaces the reaction area only when selection mode is on and the item
            // is bookmarked; for example, selectionMode true with isBookmarked false still takes
            // the else branch.
            if (selectionMode && isBookmarked) {
        gone(reactionArea)
        show(selectArea)
        selectButton.isChecked = isSelected
        // A checkbox tap is not handled here but passed to productClickListener, with the product
        // and position, through ProductClickHandler.
        selectButton.setOnClickListener(
            ProductClickHandler(
                productClickListener, product, position, 0
        )
    )
} else {
        show(reactionArea)
        gone(selectArea)
        // While a bookmark request is in progress bindBookmark is skipped, so the bookmark control
        // keeps whatever it last showed.
        if (!item.isBookmarkProgress) {
            bindBookmark(
                isBookmarked,
                item.isShowBookmarks
            )
        }
        bindComparison(
            item.isInCompare,
            item.isShowComparison
        )
}
    // The foreground overlay follows isSelected in both branches, so a selected item stays covered
    // even outside selection mode.
    foregroundView.visibility = if (isSelected) View.VISIBLE else View.GONE
    bindProductDetails(
        item, product, highlighted
    )
    bindStickerList(
        product,
        item.showStickers
    )
    bindPaymentStickers(
        product, null
    )
    bindSaleDiscount(product)
    bindLoading(item)
    setClickListeners(
        item,
        bookmarkListener,
        compareListener,
        productClickListener,
        product,
        position
    )
}
  }
}
