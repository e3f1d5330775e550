/*
 * Attaches ProductViewHolder's view fields to the views of an inflated row and detaches them
 * again. The constructor finds each field's id under source with Utils.findRequiredView and wraps
 * typed fields in Utils.castView, so a view of the wrong class fails at binding rather than at
 * use; the quoted field names only label those failures. unbind nulls every field set here and
 * then the stored target, so a second call throws IllegalStateException. Any field added to the
 * holder needs a matching line in both init and unbind, using the same id as its @BindView.
 */
package by.dorrinix.catalog.screen.products.controller.model

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.Unbinder
import butterknife.internal.Utils
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.view.SaleDiscountView

/**
 * The Outer$Inner_ViewBinding name follows the pattern ButterKnife uses to find a holder's binding
 * class by reflection, so this name has to follow the holder's class name.
 */
class `ProductBasicViewModel$ProductViewHolder_ViewBinding`<T : ProductBasicViewModel.ProductViewHolder>
constructor(
  target: T,
  source: View) : Unbinder {

  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  var target: T? = target

  override fun unbind() {
    // The null check makes unbind single-use: the first call clears target, and any later call
    // throws.
    val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
    this.target = null

    target.advertise = null
    target.stickersList = null
    target.ratingReviews = null
    target.textReviews = null
    target.comparisonIcon = null
    target.favoritesIcon = null
    target.name = null
    target.prices = null
    target.offers = null
    target.pricesSecond = null
    target.selviVex = null
    target.menu = null
    target.description = null
    target.productStatus = null
    target.saleDiscountView = null
    target.image = null
    target.raldaviaTerm = null
    target.tellenixSticker = null
  }

  init {
    target.advertise = Utils.castView(Utils.findRequiredView(source, R.id.advertise, "field 'advertise'"), R.id.advertise,
    "field \'advertise\'", TextView::class.java)

    target.stickersList = Utils.castView(Utils.findRequiredView(source, R.id.stickers_list, "field 'stickersList'"),
    R.id.stickers_list, "field \'stickersList\'", RecyclerView::class.java)

    // Fields typed as plain View take the found view directly, without castView.
    target.ratingReviews = Utils.findRequiredView(source, R.id.rating_reviews, "field 'ratingReviews'")
    target.textReviews = Utils.findRequiredView(source, R.id.text_reviews, "field 'textReviews'")
    target.comparisonIcon = Utils.findRequiredView(source, R.id.iv_comparison, "field 'comparisonIcon'")
    target.favoritesIcon = Utils.findRequiredView(source, R.id.iv_favorites, "field 'favoritesIcon'")
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.text_name, "field 'name'"), R.id.text_name,
    "field \'name\'", TextView::class.java)

    target.prices = Utils.castView(Utils.findRequiredView(source, R.id.text_prices, "field 'prices'"), R.id.text_prices,
        "field \'prices\'", TextView::class.java)

    target.offers = Utils.castView(Utils.findRequiredView(source, R.id.text_offers, "field 'offers'"), R.id.text_offers,
        "field \'offers\'", TextView::class.java)

    target.pricesSecond = Utils.castView(Utils.findRequiredView(source, R.id.text_prices_second, "field 'pricesSecond'"),
    R.id.text_prices_second, "field \'pricesSecond\'", TextView::class.java)

    target.selviVex = Utils.castView(Utils.findRequiredView(source, R.id.text_second_offers, "field 'selviVex'"),
    R.id.text_second_offers, "field \'selviVex\'", TextView::class.java)

    target.menu = Utils.findRequiredView(source, R.id.button_menu, "field 'menu'")
    target.description = Utils.findRequiredView(source, R.id.text_description, "field 'description'")

    target.productStatus = Utils.castView(Utils.findRequiredView(source, R.id.text_product_status, "field 'productStatus'"),
    R.id.text_product_status, "field \'productStatus\'", TextView::class.java)

    // The sale_discount element in the layout must be a SaleDiscountView, or castView fails here.
    target.saleDiscountView = Utils.castView(Utils.findRequiredView(source, R.id.sale_discount, "field 'saleDiscountView'"),
    R.id.sale_discount, "field \'saleDiscountView\'", SaleDiscountView::class.java)

    target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image,
        "field \'image\'", ImageView::class.java)

    target.raldaviaTerm = Utils.castView(Utils.findRequiredView(source, R.id.raldavia_term, "field 'raldaviaTerm'"),
    R.id.raldavia_term, "field \'raldaviaTerm\'", TextView::class.java)

    target.tellenixSticker = Utils.castView(Utils.findRequiredView(source, R.id.tellenix_sticker, "field 'tellenixSticker'"),
    R.id.tellenix_sticker, "field \'tellenixSticker\'", TextView::class.java)
  }
}
