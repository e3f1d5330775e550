/*
 * Builds the list of payment options for one product. init stores the product, an optional label,
 * the listener and the best-price flag, then requests a rebuild. buildModels adds one model for
 * each option that applies, in a fixed order: best price, clever label, by parts, raldavia,
 * national goods credit. Until init is called nothing is shown, because product and label are null
 * and the flag is false.
 */
package by.dorrinix.catalog.shop.shop_products.controller

import by.dorrinix.catalog.shop.shop_products.controller.model.BestPriceEpoxyModel_
import by.dorrinix.catalog.shop.shop_products.controller.model.ByPartsEpoxyModel_
import by.dorrinix.catalog.shop.shop_products.controller.model.CleverLabelEpoxyModel_
import by.dorrinix.catalog.shop.shop_products.controller.model.RaldaviaEpoxyModel_
import by.dorrinix.catalog.shop.shop_products.controller.model.NationalGoodsCreditEpoxyModel_
import com.airbnb.epoxy.EpoxyController
import listeners.PaymentListener
import product.ProductInfo

class ProductPaymentController : EpoxyController() {

  private var listener: PaymentListener? = null
  private var product: ProductInfo? = null
  private var showBestPrice: Boolean = false
  private var cleverLabel: String? = null

  /**
   * Each model has a constant id, so a rebuild updates the existing item instead of adding a new
   * one.
   */
  override fun buildModels() {

    if (showBestPrice) {
      BestPriceEpoxyModel_()
          .id("best_price")
          .addTo(this)
    }

    cleverLabel?.let {
      CleverLabelEpoxyModel_()
          .id("clever")
          .label(it)
          .listener(listener)
          .addTo(this)
    }

    // Shown only when a by-parts price exists; its info may still be null.
    product?.byPartsPrice()?.let {
      ByPartsEpoxyModel_()
          .id("by_parts")
          .price(it)
          .info(product?.byPartsInfo())
          .listener(listener)
          .addTo(this)
    }

    product?.raldaviaPrice()?.let {
      RaldaviaEpoxyModel_()
        .id("raldavia")
        .price(it)
        .addTo(this)
    }

    // The credit option and the clever label receive the listener, which may be null.
    product?.nationalGoods()?.let {
      NationalGoodsCreditEpoxyModel_()
          .id("credit_for_national_goods")
          .nationalGoods(it)
          .listener(listener)
          .addTo(this)
    }
  }

  fun init(product: ProductInfo,
           cleverLabel: String?,
           listener: PaymentListener?,
           showBestPrice: Boolean = false) {
    this.product = product
    this.listener = listener
    this.showBestPrice = showBestPrice
    this.cleverLabel = cleverLabel

    // The rebuild is requested after all four fields are set, so the models see one consistent
    // state.
    requestModelBuild()
  }
}
