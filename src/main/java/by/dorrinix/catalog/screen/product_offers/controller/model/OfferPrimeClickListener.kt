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
        // Type 0 (buy now) adds the offer, a prime one too, with true flags; once added, the cart
        // opens on the checkout of the offer's shop, prime for a prime offer. The cart button opens
        // the cart for an offer in the cart and adds any other offer with false flags.
        when (type) {
            0 -> {
                val shopId = offerEntity.shopId
                listener?.onDeliveryOptionSelected(offerEntity.id, shopId, true, true, position + 1)
            }
            else -> {
                if (offerEntity.isInCart)
                    listener?.onDatesChanged(null, null, null)
                else
                    listener?.onDeliveryOptionSelected(offerEntity.id, offerEntity.shopId, false, false, position + 1)
            }
        }
    }
}
