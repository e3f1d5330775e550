/*
 * Builds a ShopWarrantyEntity from a shop's contact channels, reading shop.contacts when
 * isActiveOrder is true and shop.warrantyContacts otherwise.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.shop.Shop
import app.shop.model.ShopWarrantyEntity

class ShopContactsSelector(
    private val shopCatalogInteractor: ShopCatalogInteractor,
    private val isActiveOrder: Boolean
) : Function1<Shop, Any> {
    override fun invoke(shop: Shop): Any {
        // A null contacts or warrantyContacts block makes every channel null instead of throwing.
        val phones = if (isActiveOrder) shop.contacts?.phones else shop.warrantyContacts?.phones
        val email = if (isActiveOrder) shop.contacts?.email else shop.warrantyContacts?.email
        val skype = if (isActiveOrder) shop.contacts?.skype else shop.warrantyContacts?.skype
        val viber = if (isActiveOrder) shop.contacts?.viber else shop.warrantyContacts?.viber
        val telegram = if (isActiveOrder) shop.contacts?.telegram else shop.warrantyContacts?.telegram
        val whatsApp = if (isActiveOrder) shop.contacts?.whatsApp else shop.warrantyContacts?.whatsApp

        // Each text channel that is empty becomes null, so an email of "" is passed as null, while
        // phones go through unchanged and the final argument is null.
        return ShopWarrantyEntity(
            phones = phones,
            email = email.takeIf { it.isNullOrEmpty().not() },
            skype = skype.takeIf { it.isNullOrEmpty().not() },
            viber = viber.takeIf { it.isNullOrEmpty().not() },
            telegram = telegram.takeIf { it.isNullOrEmpty().not() },
            whatsApp = whatsApp.takeIf { it.isNullOrEmpty().not() },
            null
        )
    }
}
