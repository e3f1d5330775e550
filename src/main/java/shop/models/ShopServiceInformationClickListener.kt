/*
 * Click handler that passes either the shop's service contacts or its consumer-rights page link
 * from the captured ShopInfo to the service-information listener, depending on clickType.
 */
package shop.models

import android.view.View
import by.dorrinix.catalog.core.backend.entity.shop.ShopInfo

class ShopServiceInformationClickListener(
        private val listener: ShopServiceInformationModel.ShopServiceInformationListener,
        private val shopInfo: ShopInfo,
        private val clickType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any value other than CONTACTS opens consumer rights.
        when (clickType) {
            CONTACTS -> listener.onContactsClick(shopInfo.serviceContacts)
            else -> listener.onConsumerRightsClick(shopInfo.pages?.consumerRights)
        }
    }

    companion object {
        const val CONTACTS = 0
        const val CONSUMER_RIGHTS = 1
    }
}
