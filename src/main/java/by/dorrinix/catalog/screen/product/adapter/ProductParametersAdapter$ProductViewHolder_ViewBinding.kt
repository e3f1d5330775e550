/*
 * Binds the product view holder's fields to views found by id in the source view, and wires click
 * listeners on eight of them to holder methods through ButterKnife's Unbinder pattern. All lookups
 * happen once in the constructor. findRequiredView throws if an id is absent, and castView and
 * findRequiredViewAsType also check the view's type, so a layout mismatch fails at bind time
 * instead of later. Every clickable view is also stored in a field here, so unbind can detach its
 * listener. unbind may run only once: it nulls all holder fields, removes the eight listeners and
 * clears the stored views.
 */
package by.dorrinix.catalog.screen.product.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.view.RatingView
import by.dorrinix.catalog.ui.view.SaleDiscountView

class `ProductParametersAdapter$ProductViewHolder_ViewBinding`(
  target: ProductParametersAdapter.ProductViewHolder,
  source: View,
) : Unbinder {
  /**
   * Nullable so unbind can mark the bindings cleared, and a second unbind sees null and throws.
   */
  var target: ProductParametersAdapter.ProductViewHolder? = target

  /**
   * This and the next seven fields hold clickable views only so unbind can remove their listeners.
   */
  var pagerImagesView: View?

  var addComparisonView: View?

  var addFavoriteView: View?

  var containerReviewView: View?

  var layoutReviewsView: View?

  var offersViewClick: View?

  var pricesChartView: View?

  var addEvlaDorButton: View?

  init {
    // One reusable local is used for each clickable view: it is found untyped, cast for the holder
    // field, stored for unbind, and given its listener, all on the same View.
    var view: View
    view = Utils.findRequiredView(source, R.id.pager_images, "field 'images' and method 'setUpImages'")
    target.images = Utils.castView(view, R.id.pager_images, "field 'images'", ViewPager::class.java)
    pagerImagesView = view
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the previous one
    // has been handled, so a fast double tap calls the handler once.
    view.setOnClickListener(object : DebouncingOnClickListener() {
      override fun doClick(v: View) {
        // The listener captures the constructor parameter, not the nullable field, so it keeps the
        // holder reachable until unbind removes it.
        target.setUpImages()
      }
    })
    // Views with no click handler are found and type-checked in one call. The quoted string is
    // only used in the exception message.
    target.imagesPage = Utils.findRequiredViewAsType(source, R.id.text_images_page, "field 'imagesPage'", TextView::class.java)
    target.stickersList = Utils.findRequiredViewAsType(source, R.id.stickers_list, "field 'stickersList'", RecyclerView::class.java)
    target.rating = Utils.findRequiredViewAsType(source, R.id.rating_reviews, "field 'rating'", RatingView::class.java)
    target.reviews = Utils.findRequiredViewAsType(source, R.id.text_reviews, "field 'reviews'", TextView::class.java)
    target.description = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'description'", TextView::class.java)
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'title'", TextView::class.java)
    view = Utils.findRequiredView(source, R.id.addComparisonView, "field 'ivComparison' and method 'onAddComparisonClick'")
    target.ivComparison = Utils.castView(view, R.id.addComparisonView, "field 'ivComparison'", ImageView::class.java)
    addComparisonView = view
    view.setOnClickListener(object : DebouncingOnClickListener() {
      override fun doClick(v: View) {
        target.onAddComparisonClick()
      }
    })
    view = Utils.findRequiredView(source, R.id.addBookmarkView, "field 'ivFavorites' and method 'onAddFavoriteClick'")
    target.ivFavorites = Utils.castView(view, R.id.addBookmarkView, "field 'ivFavorites'", ImageView::class.java)
    addFavoriteView = view
    view.setOnClickListener(object : DebouncingOnClickListener() {
      override fun doClick(v: View) {
        target.onAddFavoriteClick()
      }
    })
    view = Utils.findRequiredView(source, R.id.container_review, "field 'containerReview' and method 'setUpReview'")
    target.containerReview = Utils.castView(view, R.id.container_review, "field 'containerReview'", ViewGroup::class.java)
    containerReviewView = view
    view.setOnClickListener(object : DebouncingOnClickListener() {
      override fun doClick(v: View) {
        target.setUpReview()
      }
    })
    view = Utils.findRequiredView(source, R.id.layout_reviews, "field 'layoutReviews' and method 'setUpReviews'")
    target.layoutReviews = Utils.castView(view, R.id.layout_reviews, "field 'layoutReviews'", ViewGroup::class.java)
    layoutReviewsView = view
    view.setOnClickListener(object : DebouncingOnClickListener() {
      override fun doClick(v: View) {
        target.setUpReviews()
      }
    })
    // This field uses buttonAddEvlaDorView. The click handler for onButtonAddSelviVexView
    // is attached to the separate id addEvlaDorView.
    target.addEvlaDorView = Utils.findRequiredViewAsType(source, R.id.buttonAddEvlaDorView, "field 'addEvlaDorView'", TextView::class.java)
    // Untyped lookup, so evlaDorDivider accepts any View subclass in the layout.
    target.evlaDorDivider = Utils.findRequiredView(source, R.id.createEvlaDorDivider, "field 'evlaDorDivider'")
    target.offerPriceRangeView = Utils.findRequiredViewAsType(source, R.id.offerPriceRangeView, "field 'offerPriceRangeView'", TextView::class.java)
    view = Utils.findRequiredView(source, R.id.offersView, "field 'offersView' and method 'setUpOffers'")
    target.offersView = Utils.castView(view, R.id.offersView, "field 'offersView'", TextView::class.java)
    offersViewClick = view
    view.setOnClickListener(object : DebouncingOnClickListener() {
      override fun doClick(v: View) {
        target.setUpOffers()
      }
    })
    target.saleOldPrice = Utils.findRequiredViewAsType(source, R.id.sale_old_price, "field 'saleOldPrice'", TextView::class.java)
    target.saleDiscountView = Utils.findRequiredViewAsType(source, R.id.sale_discount_view, "field 'saleDiscountView'", SaleDiscountView::class.java)
    target.addEvlaDorContainer = Utils.findRequiredView(source, R.id.addEvlaDorContainer, "field 'addEvlaDorContainer'")
    target.lanriLiaSwitch = Utils.findRequiredViewAsType(source, R.id.super_price_switch, "field 'lanriLiaSwitch'", SwitchCompat::class.java)
    target.priceSubscriptionTitleView = Utils.findRequiredView(source, R.id.super_price_subscription_title, "field 'priceSubscriptionTitleView'")
    target.priceSubscriptionMessageView = Utils.findRequiredView(source, R.id.super_price_subscription_message, "field 'priceSubscriptionMessageView'")
    // No castView here: the holder receives the raw View found for prices_chart.
    view = Utils.findRequiredView(source, R.id.prices_chart, "field 'pricesChartButton' and method 'onPriceChartClick'")
    target.pricesChartButton = view
    pricesChartView = view
    view.setOnClickListener(object : DebouncingOnClickListener() {
      override fun doClick(v: View) {
        target.onPriceChartClick()
      }
    })
    target.breadcrumbCategory = Utils.findRequiredViewAsType(source, R.id.breadcrumbCategory, "field 'breadcrumbCategory'", TextView::class.java)
    target.breadcrumbIcon = Utils.findRequiredView(source, R.id.breadcrumbIcon, "field 'breadcrumbIcon'")
    target.breadcrumbBrand = Utils.findRequiredViewAsType(source, R.id.breadcrumbBrand, "field 'breadcrumbBrand'", TextView::class.java)
    target.switchMap = Utils.findRequiredViewAsType(source, R.id.switchMap, "field 'switchMap'", ViewGroup::class.java)
    target.switchMapDivider = Utils.findRequiredView(source, R.id.switchMapDivider, "field 'switchMapDivider'")
    target.tellenixSticker = Utils.findRequiredViewAsType(source, R.id.tellenix_sticker, "field 'tellenixSticker'", TextView::class.java)
    // This lookup sets no holder field. The view is kept only so unbind can clear the
    // onButtonAddSelviVexView listener.
    view = Utils.findRequiredView(source, R.id.addEvlaDorView, "method 'onButtonAddSelviVexView'")
    addEvlaDorButton = view
    view.setOnClickListener(object : DebouncingOnClickListener() {
      override fun doClick(v: View) {
        target.onButtonAddSelviVexView()
      }
    })
  }

  /**
   * Clearing target first makes a repeated call throw instead of redoing the work.
   */
  override fun unbind() {
    val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
    this.target = null

    // Each holder field set in the constructor is nulled, so the holder stops referencing this
    // item's views.
    target.images = null
    target.imagesPage = null
    target.stickersList = null
    target.rating = null
    target.reviews = null
    target.description = null
    target.title = null
    target.ivComparison = null
    target.ivFavorites = null
    target.containerReview = null
    target.layoutReviews = null
    target.addEvlaDorView = null
    target.evlaDorDivider = null
    target.offerPriceRangeView = null
    target.offersView = null
    target.saleOldPrice = null
    target.saleDiscountView = null
    target.addEvlaDorContainer = null
    target.lanriLiaSwitch = null
    target.priceSubscriptionTitleView = null
    target.priceSubscriptionMessageView = null
    target.pricesChartButton = null
    target.breadcrumbCategory = null
    target.breadcrumbIcon = null
    target.breadcrumbBrand = null
    target.switchMap = null
    target.switchMapDivider = null
    target.tellenixSticker = null

    // The !! rely on the constructor having finished. Each view first loses its listener, so no
    // later click reaches the holder, and then its reference is dropped.
    pagerImagesView!!.setOnClickListener(null)
    pagerImagesView = null
    addComparisonView!!.setOnClickListener(null)
    addComparisonView = null
    addFavoriteView!!.setOnClickListener(null)
    addFavoriteView = null
    containerReviewView!!.setOnClickListener(null)
    containerReviewView = null
    layoutReviewsView!!.setOnClickListener(null)
    layoutReviewsView = null
    offersViewClick!!.setOnClickListener(null)
    offersViewClick = null
    pricesChartView!!.setOnClickListener(null)
    pricesChartView = null
    addEvlaDorButton!!.setOnClickListener(null)
    addEvlaDorButton = null
  }
}
