/*
 * Click handler for the two purchase buttons of a shop product row. The action code picks the
 * button, and whether the product is already in the cart decides between opening the cart and
 * adding the product.
 */
package shop.models2

import android.view.View
import app.shop.model.ShopProductEntity
import catalog.product.offer.ProductEntity

class ShopProductActionClickListener(
    private val product: ProductEntity,
    private val listener: ShopProductItemModel.ShopProductItemListener?,
    private val position: Int,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // action 0 is the cart button, anything else the buy-now button
        when (action) {
            0 -> {
                // The bare cast smart-casts product for this branch and throws ClassCastException
                // for any other product type.
                product as ShopProductEntity
                when (product.isInCart) {
                    true -> listener?.onCartButtonClicked(null, null, null)
                    else -> listener?.onAddToCartClicked(product, false, false, position)
                }
            }
            else -> {
                product as ShopProductEntity
                val productId = product.id
                if (product.isInCart) {
                    listener?.onCartButtonClicked(
                        product.shopId, productId,
                        product.isPrimeAvailable
                    )
                } else {
                    // Buy-now adds with both flags true, while the cart button passes false,
                    // false.
                    listener?.onAddToCartClicked(product, true, true, position)
                }
            }
        }
    }
}
