/*
 * Epoxy item with the shop's service links: contacts, consumer rights and an optional public
 * offer. bind always attaches ShopServiceInformationClickListener to the first two buttons. The
 * public-offer button and the divider above it are shown only when shopInfo.pages carries a
 * publicOffer. Both attributes are DoNotHash, so neither takes part in Epoxy's diff equality.
 */
package shop.models

import android.view.View
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.shop.ShopContacts
import by.dorrinix.catalog.core.backend.entity.shop.ShopInfo
import by.dorrinix.catalog.core.backend.entity.shop.ShopLink
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import ui.util.gone
import ui.util.show

@EpoxyModelClass
abstract class ShopServiceInformationModel : EpoxyModelWithHolder<ShopServiceInformationModel.ShopServiceInformationHolder>() {

    @EpoxyAttribute(DoNotHash)
    lateinit var shopInfo: ShopInfo
    @EpoxyAttribute(DoNotHash)
    lateinit var listener: ShopServiceInformationListener

    override fun getDefaultLayout(): Int {
        return R.layout.shop_service_information_holder
    }

    override fun bind(holder: ShopServiceInformationHolder) {
        val shopInfo = shopInfo
        val listener = listener
        // The listeners capture shopInfo, so contacts and consumer rights are read from it at
        // click time.
        holder.servicesButton.setOnClickListener(ShopServiceInformationClickListener(listener,
                shopInfo, ShopServiceInformationClickListener.CONTACTS))
        holder.consumerRightsButton.setOnClickListener(ShopServiceInformationClickListener(listener,
                shopInfo, ShopServiceInformationClickListener.CONSUMER_RIGHTS))
        // The outer let yields the inner let's result, which is null when publicOffer is null. So
        // run hides the row when either pages or publicOffer is missing.
        shopInfo.pages?.let { pages ->
            pages.publicOffer?.let {
                show(holder.consumerRightsDivider)
                show(holder.publicOfferButton)
                holder.publicOfferButton.setOnClickListener(PublicOfferClickListener(listener, it))
            }
        } ?: run {
            gone(holder.consumerRightsDivider)
            gone(holder.publicOfferButton)
        }
    }

    class ShopServiceInformationHolder : ViewHolderModel() {
        val servicesButton by viewById<TextView>(R.id.services_button)
        val consumerRightsButton by viewById<TextView>(R.id.consumer_rights_button)
        val consumerRightsDivider by viewById<View>(R.id.consumer_rights_divider)
        val publicOfferButton by viewById<TextView>(R.id.public_offer_button)
    }

    /**
     * Callbacks receive the raw nullable values taken from shopInfo.
     */
    interface ShopServiceInformationListener {
        fun onServicesClick(shopLink: ShopLink?)
        fun onContactsClick(contacts: ShopContacts?)
        fun onConsumerRightsClick(shopLink: ShopLink?)
    }
}
