package by.dorrinix.catalog.screen.product_offers.controller.model

import android.view.View
import catalog.product.offer.ProductOfferEntity

class OfferPrimeClickListener(
    private val offerEntity: ProductOfferEntity,
    private val listener: ProductOfferModel.OfferListener?,
    private val position: Int,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Type 0 passes true flags, or for prime offers the shop, the offer's productId and
        // whether primeInfo exists. Other types pass false flags or all nulls.
        when (type) {
            0 -> {
                val offer = offerEntity.offer
                val shopId = offerEntity.shopId
                val productId = offer?.productId

                if (offerEntity.primeInfo.isPrime)
                    listener?.onDatesChanged(shopId, productId, offer?.primeInfo != null)
                else
                    listener?.onDeliveryOptionSelected(offerEntity.id, shopId, true, true, position + 1)
            }
            else -> {
                if (offerEntity.primeInfo.isPrime)
                    listener?.onDatesChanged(null, null, null)
                else
                    listener?.onDeliveryOptionSelected(offerEntity.id, offerEntity.shopId, false, false, position + 1)
            }
        }
    }
}
