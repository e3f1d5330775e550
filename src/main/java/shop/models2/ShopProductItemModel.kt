/*
 * Epoxy model for one product row in a shop listing. bind fills the shared product-listing holder
 * with details, stickers, discount, loading, bookmark and comparison state. Only for a
 * ShopProductEntity it then adds the shop-specific parts: payment stickers, the best-price label,
 * cart button text and colour, the delivery line, and the two purchase-button handlers. Click
 * events go out through ShopProductItemListener, wrapped in ProductStickerListener and
 * ShopProductActionClickListener along with the row position.
 */
package shop.models2

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.products.callbacks.ItemActionListener
import app.products.callbacks.ItemAddListener
import app.products.callbacks.ItemRemoveListener
import app.shop.model.ShopProductEntity
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.products.ProductItemEntity
import com.airbnb.epoxy.EpoxyModelWithHolder
import androidx.core.content.ContextCompat
import app.epoxy.ProductListingItem.ProductListingHolder
import ui.util.holderContext
import ui.util.gone
import ui.util.show
import extensions.setBackgroundRes

abstract class ShopProductItemModel : EpoxyModelWithHolder<ShopProductItemModel.ShopProductItemHolder>() {

    /**
     * product and productClickListener are lateinit and must be assigned before bind.
     */
    lateinit var product: ProductItemEntity

    lateinit var productClickListener: ItemActionListener
    @JvmField
    var productActionListener: ItemAddListener? = null
    @JvmField
    var productInfoListener: ItemRemoveListener? = null

    @JvmField
    var listener: ShopProductItemListener? = null

    /**
     * Forwarded to the click handlers so callbacks know which row fired.
     */
    @JvmField
    var position: Int = 0

    override fun bind(holder: ShopProductItemHolder) {
        val item = product

        val productEntity = product.product
        holder.bindProductDetails(item, productEntity, false)
        holder.bindStickerList(productEntity, item.showStickers)
        holder.bindSaleDiscount(productEntity)
        holder.bindLoading(item)

        // While a bookmark change is in progress, the bookmark view is not rebound and keeps
        // whatever state it already shows.
        if (!item.isBookmarkProgress) {
            holder.bindBookmark(
                item.isBookmarked, item.isShowBookmarks
            )
        }

        holder.bindComparison(
            item.isInCompare, item.isShowComparison
        )

        holder.setClickListeners(
            item,
            productActionListener, productInfoListener,
            productClickListener, productEntity, position
        )

        // Rows whose entity is not a ShopProductEntity skip this section, so the holder's extra
        // views are not touched for them.
        if (productEntity is ShopProductEntity) {
            holder.bindPaymentStickers(productEntity, ProductStickerListener(listener, productEntity, position))
            with(holder) {
                bestPriceLabel.visibility =
                    if (productEntity.isLowestPrice) View.VISIBLE else View.GONE

                // In-cart products show a green open-cart button and all others an orange
                // add-to-cart button; both branches set the text and the background.
                if (productEntity.isInCart) {
                    buttonCart.setText(R.string.button_cart_open)
                    buttonCart.setBackgroundRes(R.drawable.bg_button_green)
                } else {
                    buttonCart.setText(R.string.button_add_to_cart)
                    buttonCart.setBackgroundRes(R.drawable.bg_button_orange)
                }

                val deliveryText = productEntity.deliveryText
                // Null or empty delivery text hides the line; otherwise its colour shows whether
                // delivery is available, secondary black if it is and orange if not.
                if (deliveryText != null && deliveryText.isNotEmpty()) {
                    deliveryInfoView.text = deliveryText
                    deliveryInfoView.show()

                    if (productEntity.isDeliveryAvailable) {
                        deliveryInfoView.setTextColor(ContextCompat.getColor(holderContext, R.color.black_secondary))
                    } else {
                        deliveryInfoView.setTextColor(ContextCompat.getColor(holderContext, R.color.orange_700))
                    }
                } else {
                    deliveryInfoView.gone()
                }

                // Action code 0 selects the cart-button behaviour in
                // ShopProductActionClickListener, and 1 selects buy-now.
                buttonCart.setOnClickListener(
                    ShopProductActionClickListener(
                        productEntity,
                        listener,
                        position,
                        0
                    )
                )

                buyNowButton.setOnClickListener(
                    ShopProductActionClickListener(
                        productEntity,
                        listener,
                        position,
                        1
                    )
                )
            }
        }
    }

    override fun getDefaultLayout(): Int = R.layout.shop_product_item_holder

    /**
     * Adds the shop-only views to the shared product-listing holder.
     */
    class ShopProductItemHolder : ProductListingHolder() {
        val deliveryInfoView by viewById<TextView>(R.id.delivery_info)
        val bestPriceLabel by viewById<TextView>(R.id.best_price_label)
        val buyNowButton by viewById<View>(R.id.button_buy_now)
        val buttonCart by viewById<Button>(R.id.button_cart)
    }

    /**
     * Receives the events from the row's purchase buttons and payment stickers.
     */
    interface ShopProductItemListener {
        fun onAddToCartClicked(
            product: ShopProductEntity, actionDone: Boolean, buyNow: Boolean, position: Int
        )

        fun onCartButtonClicked(
            shopId: Long?, productId: Long?,
            primeAvailable: Boolean?
        )

        fun onRaldaviaClicked(position: Int, productKey: String?)
        fun onMinipayClicked()
        fun onTellenixClicked()
    }

}
