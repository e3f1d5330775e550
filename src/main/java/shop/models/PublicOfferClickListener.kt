package shop.models

import android.view.View
import by.dorrinix.catalog.core.backend.entity.shop.ShopLink

/**
 * The shop's public offer link (case 18 of the cart's merged item click listener): the link goes
 * to the row's listener as a services click.
 */
class PublicOfferClickListener(
    private val listener: ShopServiceInformationModel.ShopServiceInformationListener,
    private val publicOffer: ShopLink
) : View.OnClickListener {

    override fun onClick(v: View?) {
        listener.onServicesClick(publicOffer)
    }
}
