package catalog.product.view

/**
 * The product header row as the description page's controller builds it, through the generated
 * ProductDescriptionModel_: the header's attributes under the names that model writes. bind hands
 * them to the header before it binds.
 */
abstract class ProductDescriptionModel : ProductHeaderModel() {
  @JvmField var comparedProduct: Boolean = false
  @JvmField var bookmarkedProduct: Boolean = false
  @JvmField var productImagesPosition: Int = 0
  @JvmField var tellenixValue: Float? = null
  @JvmField var subscribedForUpdate: Boolean = false
  // A fresh value makes the model unequal to the previous build, so the row is bound again.
  @JvmField var forceUpdateValue: Int = 0
  @JvmField var newProduct: Boolean = false

  override fun bind(holder: ProductHeaderHolder) {
    isCompared = comparedProduct
    isBookmarked = bookmarkedProduct
    imagePosition = productImagesPosition
    cashbackPercent = tellenixValue
    isLanriLiaOn = subscribedForUpdate
    // A new product replaces the gallery's images instead of only restoring the position.
    needsImagesUpdate = newProduct
    rowIndex = forceUpdateValue
    super.bind(holder)
  }

  class Holder : ProductHeaderHolder()
}
