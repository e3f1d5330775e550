package paymentcache

import u7.CreditCardEntity

/**
 * The signed-in user's saved cards, loaded by the checkout payment step and shared by its payment
 * fragments. [loaded] tells whether [cards] holds a loaded list; clearing both forces a reload.
 */
class PaymentCache {

    val cards: MutableList<CreditCardEntity> = mutableListOf()

    var loaded: Boolean = false
}
