/*
 * Given an access-token string, asks the context's catalog to remove the subscription to one
 * product key, which is fixed at construction.
 */
package by.dorrinix.catalog.core.interactor

class SubscriptionRemover(
    private val context: SubscriptionContext,
    private val productKey: String
) : (Any?) -> Any? {

    override fun invoke(t: Any?): Any? {
        return context.catalog.removeSubscriptionToProduct(t as String, productKey)
    }
}
