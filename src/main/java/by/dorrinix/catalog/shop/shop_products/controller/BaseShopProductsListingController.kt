/*
 * Base Epoxy controller for shop product listings. It keeps the accumulated products, their
 * animations and an optional footer state, and requests a model rebuild whenever any of these
 * change. append adds a page and clears the footer, while showProgressFooter and showErrorFooter
 * set it. addProgressOrError turns that state into a footer model whose retry calls the listener.
 * The controller also remembers the RecyclerView it is attached to.
 */
package by.dorrinix.catalog.shop.shop_products.controller

import androidx.recyclerview.widget.RecyclerView
import animation.ProductAnimation
import by.dorrinix.catalog.ui.epoxy.models.FooterModel_
import com.airbnb.epoxy.EpoxyController
import progress.ErrorOrProgressModel
import listeners.ProductListingListener
import product.ShopProduct

abstract class BaseShopProductsListingController(
  val baseListener: ProductListingListener
) : EpoxyController() {

  var animation: Map<String, List<ProductAnimation>>? = null

  val products = mutableListOf<ShopProduct>()
  var errorOrProgress: ErrorOrProgressModel? = null

  private var recyclerView: RecyclerView? = null

  /**
   * Nothing is added when no footer state is set. The fixed id keeps a single footer model across
   * rebuilds.
   */
  fun addProgressOrError() {
    errorOrProgress?.let {
      FooterModel_()
        .id("errorOrProgress")
        .errorOrProgress(it)
        .retryClickListener {
          baseListener.onReloadClick()
        }
        .addTo(this)
    }
  }

  /**
   * Products are appended, not replaced, while animation is replaced by the new map.
   */
  open fun append(products: List<ShopProduct>, animation: Map<String, List<ProductAnimation>>) {
    this.errorOrProgress = null
    this.products.addAll(products)
    this.animation = animation

    requestModelBuild()
  }

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
    this.recyclerView = recyclerView
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    super.onDetachedFromRecyclerView(recyclerView)
    // The reference is cleared on detach so the controller does not keep a view that is no longer
    // shown.
    this.recyclerView = null
  }

  fun showProgressFooter() {
    errorOrProgress = ErrorOrProgressModel()
    requestModelBuild()
  }

  fun showErrorFooter(error: String? = null) {
    errorOrProgress = ErrorOrProgressModel(isError = true, errorMessage = error)
    requestModelBuild()
  }
}
