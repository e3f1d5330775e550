/*
 * Subscribes the bound product key to whichever shop id string the function is invoked with.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.interactor.SubscriptionContext

class SubscriptionAdder(private val interactor: SubscriptionContext,
                        private val productKey: String) : ((String) -> Any?) {
	override fun invoke(shopId: String) = interactor.catalog.addSubscriptionToProduct(shopId, productKey)
}
