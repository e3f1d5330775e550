/*
 * Binds one product row of an Epoxy-driven list: bind reads the wrapped Product plus the compare
 * and bookmark flags from ProductBasicModel, then sets text, colours and visibility on the views
 * held by ProductViewHolder. Each optional view is explicitly shown or hidden on every bind, so a
 * recycled holder never keeps state from the product it showed before. Row taps go through
 * ProductClickListener to Listener, and menu-button taps go through ProductMenuClickListener; both
 * are built fresh on each bind. The holder's views come from the ViewBinding class, and bindView
 * gives the sticker list its adapter and layout manager.
 */
package by.dorrinix.catalog.screen.products.controller.model

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.format.PriceFormatter
import by.dorrinix.catalog.core.format.ProductFormatter
import by.dorrinix.catalog.core.menu.ProductMenuNew
import by.dorrinix.catalog.core.storage.comparison.ComparisonStorage
import by.dorrinix.catalog.ui.view.SaleDiscountView
import by.dorrinix.catalog.ui.view.recyclerview.AdvertsStickersController
import by.dorrinix.core.utils.Plurals
import by.dorrinix.ui.base.BaseEpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.flexbox.FlexboxLayoutManager
import by.dorrinix.authentication.core.account.OnlinerAccount.Type.makeGone
import by.dorrinix.authentication.core.account.OnlinerAccount.Type.makeVisible
import by.dorrinix.authentication.core.account.OnlinerAccount.Type.empty
import by.dorrinix.authentication.core.account.OnlinerAccount.Type.getSupportColor
import by.dorrinix.authentication.core.account.OnlinerAccount.Type.setDrawableBackgroundColor
import by.dorrinix.payment.feature.base.baseHolderContext

/**
 * product and comparisonStorage are lateinit, so both must be assigned before bind or it throws
 * UninitializedPropertyAccessException; the two listeners may stay null.
 */
abstract class ProductBasicViewModel : EpoxyModelWithHolder<ProductBasicViewModel.ProductViewHolder>() {

  lateinit var product: ProductBasicModel

  @JvmField
  var listener: ProductBasicViewModel.Listener? = null

  @JvmField
  var menuListener: ProductMenuNew.ProductMenuListener? = null

  lateinit var comparisonStorage: ComparisonStorage

  /**
   * Every view access uses !!, so bind throws NullPointerException on a holder whose views were
   * never bound or were cleared by unbind.
   */
  override fun bind(holder: ProductViewHolder) {
    val product = this.product.product
    val listener = listener
    val menuListener = menuListener
    val inCompare = this.product.isInCompare
    val bookmarked = this.product.isBookmarked
    val comparisonStorage = comparisonStorage

    // Reviews and description are hidden on every bind; nothing in this model ever shows them.
    holder.ratingReviews!!.makeGone()
    holder.textReviews!!.makeGone()
    holder.description!!.makeGone()

    // A null advertise and enabled == false both hide the label.
    if (product.advertise?.enabled == true) {
      holder.advertise!!.makeVisible()
    } else {
      holder.advertise!!.makeGone()
    }

    if (inCompare) {
      holder.comparisonIcon!!.makeVisible()
    } else {
      holder.comparisonIcon!!.makeGone()
    }

    if (bookmarked) {
      holder.favoritesIcon!!.makeVisible()
    } else {
      holder.favoritesIcon!!.makeGone()
    }

    val text = product.extendedName?.replace("\n", "<br/>") ?: String.empty
    // Escapes a '<' before a digit and every '&' that does not start an entity
    val formatText = text
      .replace("<(?=[0-9])".toRegex(), "&lt;")
      .replace("&(?![^\\s]*;)".toRegex(), "&amp;")
    // Raw newlines are ignored by HTML, so they become <br/> first. Example: "2<3 & x" becomes
    // "2&lt;3 &amp; x", while "&nbsp;" is kept as an entity. A null extendedName gives empty text.
    holder.name!!.text = Html.fromHtml(formatText)

    // The sale look needs both the on-sale flag and non-null prices. Otherwise the badge is hidden
    // and the price colour reset, which a recycled row showing a past sale depends on. A null
    // discount shows as 0 percent.
    if (product.sale?.isOnSale == true && product.prices != null) {
      holder.prices!!.setTextColor(holder.baseHolderContext.getSupportColor(R.color.re_500))
      holder.saleDiscountView!!.makeVisible()
      holder.saleDiscountView!!.setDiscountPercent(product.sale?.discount ?: 0)
    } else {
      holder.saleDiscountView!!.makeGone()
      holder.prices!!.setTextColor(holder.baseHolderContext.getSupportColor(R.color.charcoal_grey))
    }

    // Null and empty sticker lists both hide the list; only a non-empty list is handed to the
    // holder's own controller.
    if (product.stickers != null && product.stickers!!.isNotEmpty()) {
      holder.stickersList!!.makeVisible()
      holder.stickersController.updateStickers(product.stickers!!)
    } else {
      holder.stickersList!!.makeGone()
    }


    // If maxInstallmentTerms, its all or its label is null, the chain yields null and the elvis
    // hides the term.
    product.maxInstallmentTerms?.all?.label?.let {
      holder.raldaviaTerm!!.makeVisible()
      holder.raldaviaTerm!!.text = it
    } ?: holder.raldaviaTerm!!.makeGone()

    // An empty tellenix label counts as absent, unlike the raldavia term, which shows any non-null
    // label.
    product.maxTellenixCashback?.label?.takeIf { it.isNotEmpty() }?.let {
      holder.tellenixSticker!!.makeVisible()
      holder.tellenixSticker!!.text = it
      holder.tellenixSticker!!.setDrawableBackgroundColor(holder.baseHolderContext.getSupportColor(R.color.shamrock_green))
    } ?: holder.tellenixSticker!!.makeGone()

    // Offer count and opening price share one condition: with 3 offers both appear, with 0 both
    // are hidden. When prices is null, a null minimum price is passed to the formatter.
    if (product.offersCount > 0) {
      holder.offers!!.makeVisible()
      holder.offers!!.text = Plurals.formatPlural(
        holder.baseHolderContext,
        product.offersCount,
        R.string.text_offers_count_one,
        R.string.text_offers_count_two,
        R.string.text_offers_count_five)

      holder.prices!!.makeVisible()
      holder.prices!!.text = PriceFormatter.formatOpenPriceString(holder.baseHolderContext, product.prices?.minimumPrice)
    } else {
      holder.prices!!.makeGone()
      holder.offers!!.makeGone()
    }

    // A null second block counts as 0 offers, which hides the second-hand count and price.
    if ((product.second?.offersCount ?: 0) > 0) {
      holder.selviVex!!.makeVisible()
      holder.selviVex!!.text = Plurals.formatPlural(
        holder.baseHolderContext,
        product.second?.offersCount ?: 0,
        R.string.text_second_offers_count_one,
        R.string.text_second_offers_count_two,
        R.string.text_second_offers_count_five)

      holder.pricesSecond!!.makeVisible()
      holder.pricesSecond!!.text = PriceFormatter.formatOpenPriceTrimmed(holder.baseHolderContext, product.second?.minPrice)
    } else {
      holder.pricesSecond!!.makeGone()
      holder.selviVex!!.makeGone()
    }

    // Status appears only when both counts are exactly 0 and second is non-null. With second null,
    // null == 0 is false, so a product with 0 offers and no second block shows no status.
    if (product.second?.offersCount == 0 && product.offersCount == 0) {
      holder.productStatus!!.makeVisible()
      holder
        .productStatus!!
        .text = ProductFormatter.getOffersStatusText(holder.baseHolderContext, product)
    } else {
      holder.productStatus!!.makeGone()
    }

    // New listener objects are set on each bind, replacing those left from a previous product on a
    // recycled holder.
    holder.itemView.setOnClickListener(ProductClickListener(listener, product))
    holder.menu!!.setOnClickListener(ProductMenuClickListener(holder, product, menuListener, comparisonStorage))
  }

  /**
   * Receives the Product of a tapped row, passed on by ProductClickListener.
   */
  interface Listener {

    fun onProductClick(product: Product)
  }

  /**
   * View fields start null, are filled by the ViewBinding class and return to null after its
   * unbind.
   */
  class ProductViewHolder : BaseEpoxyHolder() {

    /**
     * Each holder owns its own sticker controller; bindView attaches its adapter and bind replaces
     * its data.
     */
    @JvmField
    val stickersController = AdvertsStickersController()

    @JvmField
    @BindView(R.id.advertise)
    var advertise: TextView? = null

    @JvmField
    @BindView(R.id.stickers_list)
    var stickersList: RecyclerView? = null

    @JvmField
    @BindView(R.id.tellenix_sticker)
    var tellenixSticker: TextView? = null

    @JvmField
    @BindView(R.id.raldavia_term)
    var raldaviaTerm: TextView? = null

    @JvmField
    @BindView(R.id.rating_reviews)
    var ratingReviews: View? = null

    @JvmField
    @BindView(R.id.text_reviews)
    var textReviews: View? = null

    @JvmField
    @BindView(R.id.iv_comparison)
    var comparisonIcon: View? = null

    @JvmField
    @BindView(R.id.iv_favorites)
    var favoritesIcon: View? = null

    @JvmField
    @BindView(R.id.text_name)
    var name: TextView? = null

    @JvmField
    @BindView(R.id.text_prices)
    var prices: TextView? = null

    @JvmField
    @BindView(R.id.text_offers)
    var offers: TextView? = null

    @JvmField
    @BindView(R.id.text_prices_second)
    var pricesSecond: TextView? = null

    @JvmField
    @BindView(R.id.text_second_offers)
    var selviVex: TextView? = null

    @JvmField
    @BindView(R.id.button_menu)
    var menu: View? = null

    @JvmField
    @BindView(R.id.text_description)
    var description: View? = null

    @JvmField
    @BindView(R.id.text_product_status)
    var productStatus: TextView? = null

    @JvmField
    @BindView(R.id.sale_discount)
    var saleDiscountView: SaleDiscountView? = null

    @JvmField
    @BindView(R.id.image)
    var image: ImageView? = null

    /**
     * super.bindView runs first, after which stickersList is expected non-null for the !!. The
     * list then gets the controller's adapter and a FlexboxLayoutManager built with the holder
     * context.
     */
    override fun bindView(itemView: View) {
      super.bindView(itemView)

      val context = baseHolderContext

      stickersList!!.adapter = stickersController.getAdapter()

      FlexboxLayoutManager(context).apply {
        flexWrap = 1
        flexDirection = 0
        alignItems = 4
      }.also { stickersList!!.layoutManager = it }
    }
  }

  /**
   * Pairs a Product with the compare and bookmark flags that bind turns into icon visibility; as a
   * data class it compares by all three values.
   */
  data class ProductBasicModel(
    val product: Product,
    val isInCompare: Boolean,
    val isBookmarked: Boolean)
}
