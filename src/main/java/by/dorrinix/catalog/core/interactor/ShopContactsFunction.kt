/*
 * Turns a shop into a contact entity, taking either its general contacts or its warranty contacts
 * depending on a flag fixed at construction.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.shop.Shop
import by.dorrinix.catalog.core.mapping.entity.shop.ShopWarrantyEntity

import io.reactivex.functions.Function

internal class ShopContactsFunction(private val interactor: GetShopInteractor,
                                    private val useContacts: Boolean) : Function<Shop, ShopWarrantyEntity> {

    @Override
    override fun apply(t: Shop): ShopWarrantyEntity {
        with(interactor.shopMapping) {
            // A true useContacts selects contacts and false selects warrantyContacts; either may
            // be null, which gives an entity whose fields are all null.
            val contacts = if (useContacts) {
                t.contacts
            } else {
                t.warrantyContacts
            }

            // Empty values are treated as missing
            val phones = contacts?.phones
            val email = contacts?.email?.takeIf { it.isNotEmpty() }
            val skype = contacts?.skype?.takeIf { it.isNotEmpty() }
            val viber = contacts?.viber?.takeIf { it.isNotEmpty() }
            val telegram = contacts?.telegram?.takeIf { it.isNotEmpty() }
            val whatsApp = contacts?.whatsApp?.takeIf { it.isNotEmpty() }

            return ShopWarrantyEntity(
                    phones = phones,
                    email = email,
                    skype = skype,
                    viber = viber,
                    telegram = telegram,
                    whatsApp = whatsApp
            )
        }
    }
}
