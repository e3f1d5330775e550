/*
 * Given a token, returns the cart model's checkout state restore for the stored order key.
 */
package by.dorrinix.catalog.core.interactor

class RestoreCheckoutStateLambda(private val accountCartHolder: AccountCartHolder, private val orderKey: String) :
    Function1<String, Any?> {

    override fun invoke(token: String): Any? {
        return accountCartHolder.cartModel.restoreCheckoutState(token, orderKey)
    }
}
