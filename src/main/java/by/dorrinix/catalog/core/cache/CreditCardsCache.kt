/*
 * Holds a CreditCardMapping and a mutable list of CreditCardEntity items that starts empty.
 */
package by.dorrinix.catalog.core.cache

import by.dorrinix.catalog.core.mapping.CreditCardMapping
import by.dorrinix.catalog.core.mapping.entity.credit_card.CreditCardEntity

class CreditCardsCache(
    val mapping: CreditCardMapping
) {

    val creditCards = mutableListOf<CreditCardEntity>()


}
