/*
 * Maps an integer type to one call on an optional listener. Types 0 and 1 select the offer's shop,
 * and 2 selects the offer with its cart position id. Any other type passes the raldavia value with
 * the offer id, shop id, prime flag and price.
 */
package by.dorrinix.catalog.screen.product_offers.controller.model

import android.view.View
import catalog.product.offer.ProductOfferEntity

class ProductOfferClickListener(
    private val listener: ProductOfferModel.OfferListener?,
    private val offerEntity: ProductOfferEntity,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                listener?.onShopSelected(offerEntity.shopId)
            }
            1 -> {
                listener?.onShopSelected(offerEntity.shopId)
            }
            2 -> {
                listener?.onOfferSelected(offerEntity.offer, offerEntity.cartPositionId)
            }
            3 -> {
                with(offerEntity) {
                    // No call is made when raldavia is null, for this type and for the else
                    // branch.
                    raldavia?.let { listener?.onRaldaviaClick(it, id, shopId, primeInfo.isPrime, offerPrice) }
                }
            }
            else -> {
                with(offerEntity) {
                    raldavia?.let { listener?.onRaldaviaClick(it, id, shopId, primeInfo.isPrime, offerPrice) }
                }
            }
        }
    }
}
